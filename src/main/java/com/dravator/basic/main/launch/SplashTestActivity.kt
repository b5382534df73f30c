/*
 * Test launch screen: it sets AppSettings mode 1 before super.onCreate runs, then shows the base
 * launch layout.
 */
package com.dravator.basic.main.launch

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.dravator.basic.common.utils.AppSettings
import com.dravator.basic.main.R

class SplashTestActivity : FragmentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        AppSettings.getInstance().setMode(1)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_base_launch)
    }
}
