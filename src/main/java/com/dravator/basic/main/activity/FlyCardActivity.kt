/*
 * Hosts FlyCardFragment in a full-screen container with a transparent status bar, passing this
 * activity's intent extras on as the fragment's arguments. onCreate reads an optional "channel"
 * parcelable. onResume and onPause then report page entry and exit to AnalyticsInfoManager under
 * the channel's name, or under defaultName when that name is null or empty.
 */
package com.dravator.basic.main.activity

import android.os.Bundle
import android.text.TextUtils
import app.channel.StatusBarUtils
import com.alibaba.android.arouter.facade.annotation.Route
import com.dravator.basic.core.base.BaseViewBindingActivity
import com.dravator.basic.dao.model.response.ChannelBean
import com.dravator.basic.dao.utils.AnalyticsInfoManager
import com.dravator.xinhuasdk.databinding.XinhuaActivityFragmentContainerBinding
import app.main.ui.FlyCardFragment

@Route(path = "/main/FlyCardActivity")
class FlyCardActivity : BaseViewBindingActivity<XinhuaActivityFragmentContainerBinding>() {

    private var channelBean: ChannelBean? = null
    val defaultName = "飞卡阅读"

    override fun initData2() {
        super.initData2()
        StatusBarUtils.applyTransparent(this)
        switchFragment(com.dravator.basic.main.R.id.fl_content, FlyCardFragment().apply {
            arguments = intent.extras
        })

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate, which runs before onResume, so the first report already sees the
        // channel name.
        channelBean = intent.extras?.getParcelable("channel")
    }

    override fun onPause() {
        super.onPause()
        // The pause report (false) uses the same fallback rule as the resume report (true), so
        // each visible period starts and ends under the same name.
        if (TextUtils.isEmpty(channelBean?.name)) {
            AnalyticsInfoManager.getInstance()
                .reportPageOrMiniAppWhenReady(defaultName, false)
        } else {
            AnalyticsInfoManager.getInstance()
                .reportPageOrMiniAppWhenReady(channelBean?.name, false)
        }
    }

    override fun onResume() {
        super.onResume()
        if (TextUtils.isEmpty(channelBean?.name)) {
            AnalyticsInfoManager.getInstance().reportPageOrMiniAppWhenReady(defaultName, true)
        } else {
            AnalyticsInfoManager.getInstance().reportPageOrMiniAppWhenReady(channelBean?.name, true)
        }
    }

    override fun isFullScreenStatus(): Boolean {
        return true
    }

}
