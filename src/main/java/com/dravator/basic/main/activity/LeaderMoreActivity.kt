/*
 * Hosts LeaderListNthhFragment.getInstance(0) in fl_content under a title bar. The title bar shows
 * the title injected from the launch extras and a back button that finishes the screen.
 */
package com.dravator.basic.main.activity

import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.dravator.basic.core.base.BaseActivity
import com.dravator.basic.main.R
import com.dravator.basic.main.fragment.LeaderListNthhFragment

@Route(path = "/main/LeaderMoreActivity")
class LeaderMoreActivity : BaseActivity<Nothing>() {

    lateinit var leftButton: ImageButton
    lateinit var titleView: TextView

    @JvmField
    @Autowired(name = "title")
    var title: String? = null

    private fun bindViews(root: View) {
        leftButton = root.findViewById(R.id.left_btn)
        titleView = root.findViewById(R.id.title_tv)

    }

    override fun initData2() {
        // Injection comes first because setupTitleBar reads title.
        ARouter.getInstance().inject(this)
        // Views are lateinit, so they must be bound before setupTitleBar uses them.
        bindViews(floatView)
        setupTitleBar()
        switchFragment(R.id.fl_content, LeaderListNthhFragment.getInstance(0))
    }

    override fun getLayoutId2(): Int {
        return R.layout.activity_more_leader
    }

    fun setupTitleBar() {
        titleView.visibility = View.VISIBLE
        // If no title extra was sent, title is null and the title view shows no text.
        titleView.text = title
        leftButton.visibility = View.VISIBLE
        leftButton.setImageResource(R.drawable.ic_left_back_black)
        leftButton.setOnClickListener { onBackClick(it) }
    }

    fun onBackClick(v: View) {
        finish()
    }

}
