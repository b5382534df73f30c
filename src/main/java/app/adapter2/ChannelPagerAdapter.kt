/*
 * Supplies a ViewPager2 with one FlyCardListFragment per entry of channelList, so the page count
 * equals the list size. createFragment first tidies flycard channels in place, then passes the
 * channel, a channel id and a top padding through the fragment's arguments Bundle. Every page gets
 * the same onDetailDataCallback.
 */
package app.adapter2

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.main.ui.FlyCardListFragment
import com.blankj.utilcode.util.SizeUtils
import com.dravator.basic.dao.model.response.ChannelBean
import com.dravator.basic.dao.utils.SiteConfig

/**
 * 频道 ViewPager2 适配器
 *
 * 为频道页提供子频道内容的 Fragment。
 * 继承 [FragmentStateAdapter]，通过 [createFragment] 为每个频道位置
 * 实例化对应的 [FlyCardListFragment]。
 */
class ChannelPagerAdapter(
    fragment: Fragment,
    private val isCompact: Boolean,
    private val channelList: List<ChannelBean>,
    private val singleChannelId: String?,
    private val onDetailDataCallback: (Any?) -> Unit,
) : FragmentStateAdapter(fragment) {

    override fun getItemCount(): Int = channelList.size

    /**
     * 为指定位置的频道项创建 [FlyCardListFragment] 实例。
     *
     * 处理逻辑：
     * - 对于 alias 中包含 "flycard" 的频道，重置 id 和 jsonPath 为 null，
     *   并去掉 alias 中的 "flycard_"
     * - 传递频道信息、Padding 高度、数据回调给 FlyCardListFragment
     */
    override fun createFragment(position: Int): Fragment {
        // channelBean is the list element itself, not a copy, so the clean-up below changes the
        // entry held in channelList. For example, alias flycard_news becomes news, and that
        // entry's id and jsonPath stay null afterwards.
        var channelBean = channelList[position]
        if (channelBean.alias?.contains("flycard") == true) {
            channelBean.id = null
            channelBean.jsonPath = null
            channelBean.alias = channelBean.alias.replace("flycard_", "")
        }
        val fragment = FlyCardListFragment()
        fragment.apply {
            // channelId is singleChannelId only on a single-channel site whose list holds exactly
            // one channel; otherwise it is the bean's id, which is null for flycard channels.
            Bundle().also { bundle ->
                bundle.putString(
                    "channelId",
                    if (SiteConfig.isSingleChannelSite() && channelList.size == 1) singleChannelId else channelBean.id
                )
                bundle.putParcelable("channel", channelBean)
                // The top padding is 72dp in compact mode and 126dp otherwise, converted to pixels
                // for the screen density.
                bundle.putInt("KEY_PADDING_TOP", if (isCompact) SizeUtils.dp2px(72f) else SizeUtils.dp2px(126f))
                arguments = bundle
            }
            setDataCallback(onDetailDataCallback)
        }
        return fragment
    }
}
