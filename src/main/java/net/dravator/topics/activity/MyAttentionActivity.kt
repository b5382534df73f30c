/*
 * Hosts the user's followed items as tabbed pages. A pager driven by MyAttentionPagerAdapter is
 * linked to the tab strip through TabLayoutMediator, which names each tab from a string array. The
 * title bar and divider are hidden, and the layout's own back button takes their place. Two result
 * codes are declared for callers.
 */
package net.dravator.topics.activity

import android.os.Bundle
import android.view.View
import adapters.MyAttentionPagerAdapter
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.StringUtils
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.dravator.basic.core.base.BaseTitleActivity
import net.dravator.topics.R
import net.dravator.topics.databinding.ScActivityMyAttentionBinding

/**
 * @desc 我关注的
 */
@Route(path = "/topics/MyAttentionActivity")
class MyAttentionActivity : BaseTitleActivity<ScActivityMyAttentionBinding>() {
    private lateinit var pagerAdapter: MyAttentionPagerAdapter

    companion object {
        const val RESULT_CANCEL_ATTENTION_SUC = 100     //取消关注成功
        const val RESULT_ATTENTION_SUC = 101     //关注成功
    }

    private fun onBackClicked(view: View) {
        finish()
    }

    override fun initWidgets(savedInstanceState: Bundle?) {
        super.initWidgets(savedInstanceState)
        titleBar.visibility = View.GONE
        dividerView.visibility = View.GONE
        binding.ivBack.setOnClickListener(::onBackClicked)
        pagerAdapter = MyAttentionPagerAdapter(this)
        binding.viewPager.adapter = pagerAdapter
        // attach() must come after the adapter is set, because the mediator throws if the pager
        // has no adapter.
        TabLayoutMediator(binding.tlTabs, binding.viewPager) { tab, position ->
            bindTabTitle(tab, position)
        }.attach()
    }

    private fun bindTabTitle(tab: TabLayout.Tab, position: Int) {
        // Tab titles come from attention_tabs by position, so the array needs an entry for every
        // page the adapter reports. Fewer entries throw when tabs are created.
        tab.text = StringUtils.getStringArray(R.array.attention_tabs)[position]
    }
}
