/*
 * Binds a live-news card whose styleCardBean.contentList holds one to three items, laid out over
 * three fixed view groups. bindData chooses the layout by list size: three items fill groups first
 * to third, two items fill second and third, and one item fills only the second. showData fills
 * one group and wires its click to the live page. The first group's operate icon reflects the
 * subscription state that LocalDataManager holds, and bindDataPayloads refreshes just that icon
 * when payload 666 arrives.
 */
package com.dravator.basic.core.holder

import app.adapter.LiveNewsAdapter
import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.utils.DeviceUtils2
import com.dravator.basic.core.R
import com.dravator.basic.dao.manager.LocalDataManager
import com.dravator.basic.dao.model.response.news.LiveNewBean
import com.dravator.basic.dao.model.response.news.NewsItemBean
import app.image.ImageLoader
import app.channel.RouteNavigator

class NewsSTLiveHolder constructor(
    baseAdapter: LiveNewsAdapter?
) : BaseItemHolder<LiveNewsAdapter, XYBaseViewHolder, NewsItemBean>(
    baseAdapter
) {
    /**
     * Built from the app context, so the holder does not keep a reference to any Activity.
     */
    private var localDataManager = LocalDataManager(DeviceUtils2.getAppContext())
    /**
     * Fills one group's title, cover (16:9 placeholder and error image) and state icon. Clicking
     * the cover opens the live page for that bean.
     */
    private fun showData(
        tvTitle: TextView,
        ivImg: ImageView,
        ivState: ImageView,
        newLiveBean: LiveNewBean,
        context: Context
    ) {
        ivImg.setOnClickListener {
            RouteNavigator.openLiveNewPage(context, newLiveBean)
        }
        tvTitle.text = newLiveBean.title
        ImageLoader.with(context)
            .load(newLiveBean.coverImg)
            .placeholder(R.drawable.vc_default_image_16_9)
            .error(R.drawable.vc_default_image_16_9)
            .into(ivImg)
        // liveState 1, 2 and 3 pick the notice, living and review icons. Any other value clears
        // the image.
        when (newLiveBean.liveState) {
            1 -> {
                ivState.setImageResource(R.drawable.ic_live_notice)
            }
            2 -> {
                ivState.setImageResource(R.drawable.ic_live_living2)
            }
            3 -> {
                ivState.setImageResource(R.drawable.ic_live_review)
            }
            else -> {
                ivState.setImageDrawable(null)
            }
        }
    }

    /**
     * Shows the subscribed icon when LocalDataManager reports the id as appointed, otherwise the
     * not-subscribed icon.
     */
    private fun showSubscribeData(ivOperate: ImageView, id: String) {
        if (localDataManager != null && localDataManager.isAppointed(id)) {
            ivOperate.setImageResource(R.drawable.ic_live_subscribe)
        } else {
            ivOperate.setImageResource(R.drawable.ic_live_no_subscribe)
        }
    }

    /**
     * A null holder returns before any view is touched.
     */
    override fun bindData(holder: XYBaseViewHolder, bean: NewsItemBean?, position: Int) {
        if (holder == null) {
            return
        }
        // The "more" link always goes to the live-news list, whatever the item count.
        val tvMore = holder.getTextView(R.id.tv_more)
        tvMore?.setOnClickListener {
            RouteNavigator.navigateTo("/news/activity/LiveNewActivity")
        }
        // A null list or a size other than 1, 2 or 3 matches no branch, so the card keeps its
        // previous bindings.
        var countSize = bean?.styleCardBean?.contentList?.size
        var contentList = bean?.styleCardBean?.contentList
        when (countSize) {
            3 -> {
                // Groups are made VISIBLE only for items that have a newLiveBean. A skipped item
                // leaves its group's visibility as a recycled holder last set it.
                contentList?.forEachIndexed { index, newsItemBean ->
                    val newLiveBean = newsItemBean.newLiveBean
                    if (newLiveBean == null) {
                        return@forEachIndexed
                    }
                    //第一屏有 默认第一个数据
                    if (index == 0) {
                        holder.getView<View>(R.id.group_first).visibility = View.VISIBLE
                        val tvTitle = holder.getTextView(R.id.group_tv_title_first)
                        val ivImg = holder.getImageView(R.id.group_iv_image_first)
                        val ivState = holder.getImageView(R.id.group_iv_state_first)

                        showData(tvTitle, ivImg, ivState, newLiveBean, holder.context)
                        // Only the first group has an operate icon, and it is shown only for
                        // liveState 1 so the user can subscribe before the live starts.
                        val ivOperate = holder.getImageView(R.id.group_iv_operate_first) ?: return@forEachIndexed
                        if (newLiveBean.liveState == 1) {
                            ivOperate.visibility = View.VISIBLE
                            // This reads the same bean as newLiveBean, since index is 0 here. A
                            // null id leaves the icon visible but with its old image.
                            val id = bean?.styleCardBean?.contentList?.get(0)?.newLiveBean?.id
                                ?: return@forEachIndexed
                            showSubscribeData(ivOperate, id)
                        } else {
                            ivOperate.visibility = View.GONE
                        }

                    }
                    if (index == 1) {
                        holder.getView<View>(R.id.group_second).visibility = View.VISIBLE
                        val tvTitle = holder.getTextView(R.id.group_tv_title_second)
                        val ivImg = holder.getImageView(R.id.group_iv_image_second)
                        val ivState = holder.getImageView(R.id.group_iv_state_second)
                        showData(tvTitle, ivImg, ivState, newLiveBean, holder.context)

                    }
                    if (index == 2) {
                        holder.getView<View>(R.id.group_third).visibility = View.VISIBLE
                        val tvTitle = holder.getTextView(R.id.group_tv_title_third)
                        val ivImg = holder.getImageView(R.id.group_iv_image_third)
                        val ivState = holder.getImageView(R.id.group_iv_state_third)
                        showData(tvTitle, ivImg, ivState, newLiveBean, holder.context)
                    }
                }

            }
            //图片2个的样式B  有两个Item
            2 -> {
                // With two items the first group is hidden and items 0 and 1 go to the second and
                // third groups. Visibility is set inside the loop, so if neither item has a
                // newLiveBean the groups stay as they were.
                contentList?.forEachIndexed { index, newsItemBean ->
                    val newLiveBean = newsItemBean.newLiveBean ?: return@forEachIndexed
                    holder.getView<View>(R.id.group_first).visibility = View.GONE
                    holder.getView<View>(R.id.group_second).visibility = View.VISIBLE
                    holder.getView<View>(R.id.group_third).visibility = View.VISIBLE
                    // The operate icon belongs to the hidden first group, so it is hidden too.
                    holder.getImageView(R.id.group_iv_operate_first).visibility = View.GONE
                    when (index) {
                        0 -> {
                            val tvTitle = holder.getTextView(R.id.group_tv_title_second)
                            val ivImg = holder.getImageView(R.id.group_iv_image_second)
                            val ivState = holder.getImageView(R.id.group_iv_state_second)
                            showData(tvTitle, ivImg, ivState, newLiveBean, holder.context)
                        }
                        1 -> {
                            val tvTitle = holder.getTextView(R.id.group_tv_title_third)
                            val ivImg = holder.getImageView(R.id.group_iv_image_third)
                            val ivState = holder.getImageView(R.id.group_iv_state_third)
                            showData(tvTitle, ivImg, ivState, newLiveBean, holder.context)
                        }
                    }
                }
            }
            //图片1个C样式 只有一个Item
            1 -> {
                // Only item 0 is used. A missing bean returns before the groups are changed.
                val newLiveBean = contentList?.get(0)?.newLiveBean ?: return

                holder.getView<View>(R.id.group_first).visibility = View.GONE
                holder.getView<View>(R.id.group_second).visibility = View.VISIBLE
                // INVISIBLE rather than GONE keeps the third group's space, so the single item
                // keeps the same width as in the two-item layout.
                holder.getView<View>(R.id.group_third).visibility = View.INVISIBLE
                holder.getImageView(R.id.group_iv_operate_first).visibility = View.GONE

                val tvTitle = holder.getTextView(R.id.group_tv_title_second)
                val ivImg = holder.getImageView(R.id.group_iv_image_second)
                val ivState = holder.getImageView(R.id.group_iv_state_second)
                showData(tvTitle, ivImg, ivState, newLiveBean, holder.context)
            }
        }

    }

    /**
     * A partial rebind that, for payload 666, refreshes only the subscription icon of the first
     * item without reloading images. Other payloads are ignored here.
     */
    override fun bindDataPayloads(
        holder: XYBaseViewHolder,
        data: NewsItemBean,
        position: Int,
        payloads: List<Any>
    ) {
        super.bindDataPayloads(holder, data, position, payloads)
        if (payloads.isNullOrEmpty()) {
            return
        }

        payloads.forEach {
            // The id comes from contentList[0], matching the item whose operate icon bindData set
            // up.
            if (it is Int && it == 666) {
                if (holder == null) {
                    return
                }
                val ivOperate = holder.getImageView(R.id.group_iv_operate_first) ?: return
                val id =
                    data.styleCardBean?.contentList?.get(0)?.newLiveBean?.id ?: return
                showSubscribeData(ivOperate, id)
            }
        }
    }
}
