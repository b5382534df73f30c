/*
 * Hosts RftVodDetailHaveCommentFragment in fl_content and hands it the launching intent's extras
 * unchanged as its arguments. The window keeps the screen on and the status bar is black.
 */
package com.dravator.basic.rft.activity

import android.os.Bundle
import android.view.WindowManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.dravator.basic.core.base.BaseViewBindingActivity
import com.dravator.basic.rft.R
import com.dravator.basic.rft.fragment.RftVodDetailHaveCommentFragment
import com.dravator.xinhuasdk.databinding.XinhuaActivityFragmentContainerBinding

@Route(path = "/rft/RftVodDetailHaveCommentActivity")
class RftVodDetailHaveCommentActivity : BaseViewBindingActivity<XinhuaActivityFragmentContainerBinding>() {

    override fun initWidgets(savedInstanceState: Bundle?) {
        super.initWidgets(savedInstanceState)
        switchFragment(R.id.fl_content, RftVodDetailHaveCommentFragment().apply {
            // The fragment reads whatever the launcher put into the intent, so any route extras
            // reach it without being copied one by one.
            arguments = intent.extras
        })
    }



    override fun setWindowStyle() {
        super.setWindowStyle()
        // Keeps the display awake for as long as this activity's window is shown.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }


    override fun getStatusBarColor(): String = "#000000"

}
