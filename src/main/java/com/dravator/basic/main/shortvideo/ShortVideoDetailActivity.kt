package com.dravator.basic.main.shortvideo

import com.alibaba.android.arouter.facade.annotation.Route
import com.dravator.basic.core.base.BaseViewBindingActivity
import com.dravator.basic.main.R
import com.dravator.xinhuasdk.databinding.XinhuaActivityFragmentContainerBinding

/**
 * Full-screen vertical short-video page opened from a list (RouteNavigator.openShortVideoDetail):
 * hosts [ShortVideoListFragment] with this page's extras (position, page, channel, short video
 * type; the list itself is handed over through NewsListHolder).
 */
@Route(path = "/main/ShortVideoDetailActivity")
class ShortVideoDetailActivity : BaseViewBindingActivity<XinhuaActivityFragmentContainerBinding>() {

    override fun isFullScreenStatus(): Boolean = true

    override fun initData2() {
        switchFragment(R.id.fl_content, ShortVideoListFragment.newInstance(intent.extras ?: android.os.Bundle()))
    }
}
