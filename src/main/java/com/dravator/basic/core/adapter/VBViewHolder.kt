package com.dravator.basic.core.adapter

import android.view.View
import androidx.viewbinding.ViewBinding
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * A list row that keeps the view binding it was inflated through, so an adapter's convert can
 * reach the row's typed views.
 */
class VBViewHolder<VB : ViewBinding>(val binding: VB, view: View) : BaseViewHolder(view)
