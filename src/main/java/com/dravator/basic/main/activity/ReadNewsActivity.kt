/*
 * Hosts the e-paper ReadNewsFragment in fl_body_search. initData2 builds the fragment through
 * createReadNewsFragment, which runs ARouter injection so the "lastPeriod" extra lands in
 * lastPeriodBean before the arguments are built.
 */
package com.dravator.basic.main.activity

import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.dravator.basic.core.base.BaseActivity
import com.dravator.basic.dao.model.response.paper.LastPeriodBean
import com.dravator.basic.main.R
import com.dravator.basic.main.fragment.ReadNewsFragment

@Route(path = "/main/epaperActivity")
class ReadNewsActivity : BaseActivity<Nothing>() {

    @JvmField
    @Autowired(name = "lastPeriod")
    var lastPeriodBean: LastPeriodBean? = null

    override fun getLayoutId2(): Int {
        // 电子报
        return R.layout.activity_read_news
    }

    override fun initData2() {
        switchFragment(
            R.id.fl_body_search,
            createReadNewsFragment()
        )
    }

    fun createReadNewsFragment(): ReadNewsFragment {
        ARouter.getInstance().inject(this)
        val fragment: ReadNewsFragment =
            ReadNewsFragment()
        // The fragment receives a copy of every intent extra, plus the bean under the different
        // key "lastPeriodBean" and SHOW_LEFT_BACK set true.
        val bundle = Bundle(intent.extras)
        bundle.putParcelable("lastPeriodBean", lastPeriodBean)
        bundle.putBoolean("SHOW_LEFT_BACK", true)
        fragment.setArguments(bundle)
        return fragment
    }
}
