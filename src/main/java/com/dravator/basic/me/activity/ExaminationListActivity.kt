/*
 * Hosts one exam list screen whose mode comes from the routed integer examType. ARouter injection
 * copies the "type" extra into examType. initData2 then passes it on as "type" to a fragment
 * fetched by route and places that fragment in fl_content. onCreate afterwards pushes the header
 * below the translucent status bar and sets the title from the same value. A night mode event
 * recreates the activity.
 */
package com.dravator.basic.me.activity

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.dravator.basic.common.utils.ScreenUtils2
import app.channel.StatusBarUtils
import com.dravator.basic.core.base.BaseActivity
import com.dravator.basic.dao.presenter.BasePresenter
import com.dravator.basic.dao.model.events.NightModeEvent
import com.dravator.basic.me.R
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Route(path = "/me/activity/ExaminationListActivity")
open class ExaminationListActivity : BaseActivity<BasePresenter<*>>() {

    lateinit var backIcon: View
    lateinit var titleView: TextView
    lateinit var headLayout: View

    lateinit var backButton: View

    @JvmField
    @Autowired
    var examType = 0

    /**
     * backIcon and backButton both point at iv_back; only backButton gets the click handler.
     */
    private fun initViews(view: View) {
        backIcon = view.findViewById(R.id.iv_back)
        titleView = view.findViewById(R.id.tv_title)
        headLayout = view.findViewById(R.id.cl_head);
        backButton = view.findViewById(R.id.iv_back)
        backButton.setOnClickListener { v -> onBackButtonClick(v) }
    }

    private fun onViewClick(v: View?) {
        if (v!!.id == R.id.iv_back) {
            finish()
        }
    }

    private fun onBackButtonClick(v: View?) {
        onViewClick(v)
    }

    override fun initData2() {
        initViews(floatView)
        // Must run before the fragment is built, otherwise examType is still 0 when passed on.
        ARouter.getInstance().inject(this)
        val mCurrentFragment: Fragment = ARouter.getInstance().build("/me/activity/ExaminationListFragment")
            .withInt("type", examType).navigation() as Fragment
        switchFragment(R.id.fl_content, mCurrentFragment)
    }

    fun getTitleText(): String {
        // Maps 1 to 5 to fixed titles; any other value, including the default 0, yields an empty
        // title.
        return when (examType) {
            1 ->
                "固定答题"
            2 ->
                "随机答题"
            3 ->
                "闯关答题"
            4 ->
                "专项答题"
            5 ->
                "答题记录"
            else -> ""
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun changeNightMode(event: NightModeEvent?) {
        recreate()
    }

    override fun getLayoutId2(): Int {
        return R.layout.activity_list_examination
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtils.setTranslucent(this)
        // headLayout and titleView are lateinit fields set by initViews, so this relies on
        // initData2 having run inside super.onCreate. The cast also requires the header's parent
        // to be a LinearLayout.
        val layoutParams = headLayout.layoutParams as LinearLayout.LayoutParams
        // Adding rather than setting keeps the margin from the layout file, e.g. 10px plus a 60px
        // status bar gives 70px.
        layoutParams.topMargin += ScreenUtils2.getStatusBarHeight(this)
        headLayout.layoutParams = layoutParams
        titleView.text = getTitleText()
    }
}
