package com.dravator.basic.main.utils

import android.view.ViewGroup
import androidx.fragment.app.Fragment

/**
 * Stack cards of the main page's first foot tab. Nothing in this program supplies stack-card
 * items for the main page (no request, setting or data names them), so attaching leaves the root
 * layout as it is.
 */
object StackCardsMainUtil {
    fun attach(fragment: Fragment, rootLayout: ViewGroup) {
    }
}
