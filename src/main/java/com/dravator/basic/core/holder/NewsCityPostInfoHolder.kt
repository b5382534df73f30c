/*
 * Base binder for city posts. It binds the author avatar, name, time, title, the optional plate
 * name and address, and the comment and praise counts. Subclasses call it first and then add their
 * media. The follow button is bound in bindUserInfo, so a partial update carrying
 * PAYLOAD_USER_INFO can refresh only that button without a full rebind. Follow state is read from
 * the local database on each bind.
 */
package com.dravator.basic.core.holder

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.annotation.CallSuper
import app.adapter.NewsAdapter
import app.state.UserManager
import com.dravator.basic.common.utils.ImageLoader
import com.dravator.basic.common.utils.NumberFormatUtils
import com.dravator.basic.core.R
import com.dravator.basic.core.widget.FollowButton
import com.dravator.basic.dao.db.AppDataBase
import com.dravator.basic.dao.model.response.news.NewsItemBean
import com.dravator.basic.dao.utils.AppFeatureConfig
import com.dravator.basic.dao.utils.DateUtils
import dao.AttentionUserDao
import ui.visibility.setGone
import ui.visibility.setVisible

/**
 * title/userInfo
 */
open class NewsCityPostInfoHolder(adapter: NewsAdapter) : RecyclerItemBinder<NewsAdapter, XYBaseViewHolder, NewsItemBean>(adapter) {
    /**
     * Subclasses must call super so the shared header and counts are filled before they bind their
     * own views.
     */
    @CallSuper
    override fun bindData(holder: XYBaseViewHolder, data: NewsItemBean, i: Int) {
        bindUserInfo(holder, data, i)
        val cityPostBean = data.cityPostBean
        ImageLoader.loadAvatar(ImageLoader.TYPE_CIRCLE,
                holder.context, holder.getImageView(R.id.groupAvatar),
                cityPostBean.userImg)
        // A null or empty user name falls back to a fixed default label.
        holder.setText(R.id.groupName, if (cityPostBean.userName.isNullOrEmpty()) "客户端网友" else cityPostBean.userName)
        holder.setText(R.id.groupTime, DateUtils.formatTime(cityPostBean.createtime))
        holder.setText(R.id.groupTitle, cityPostBean.title)

        val tvPlateName: TextView = holder.getTextView(R.id.cityPlate)
        // Both branches set visibility, because a recycled view may still show the previous post's
        // plate or address.
        if (TextUtils.isEmpty(cityPostBean.plateName)) {
            setGone(tvPlateName)
        } else {
            setVisible(tvPlateName)
            tvPlateName.text = cityPostBean.plateName
        }
        val tvPostAddress: TextView = holder.getTextView(R.id.cityAddress)
        if (TextUtils.isEmpty(cityPostBean.address)) {
            setGone(tvPostAddress)
        } else {
            setVisible(tvPostAddress)
            tvPostAddress.text = cityPostBean.address
        }
        holder.setText(R.id.cityComment, NumberFormatUtils.formatCount(cityPostBean.commentCount))
        holder.setText(R.id.cityPraise, NumberFormatUtils.formatCount(cityPostBean.praiseCount))

    }

    @CallSuper
    override fun bindDataPayloads(holder: XYBaseViewHolder, data: NewsItemBean, i: Int, payloads: List<Any>) {
        super.bindDataPayloads(holder, data, i, payloads)
        // Only Int payloads equal to PAYLOAD_USER_INFO trigger work here, and every other payload
        // is ignored.
        if (payloads.isNotEmpty()) {
            for (payload in payloads) {
                if (payload is Int) {
                    if (payload == NewsAdapter.PAYLOAD_USER_INFO) {
                        bindUserInfo(holder, data, i)
                    }
                }
            }
        }
    }

    fun bindUserInfo(holder: XYBaseViewHolder, data: NewsItemBean, i: Int) {
        //update follow button visibility and state
        val cityPostBean = data.cityPostBean
        val followBtn = holder.getView<FollowButton>(R.id.followBtn)
        val myself = TextUtils.equals(cityPostBean.userId, UserManager.getInstance().userId)
        // The button is hidden on the user's own posts and whenever isFirstBasicFunctionLaunch
        // returns true.
        if (AppFeatureConfig.isFirstBasicFunctionLaunch(holder.context) || myself) {
            followBtn.visibility = View.GONE
        } else {
            followBtn.visibility = View.VISIBLE
        }
        // The lookup runs synchronously inside the bind, once for every bind or user-info payload.
        val db: AppDataBase = AppDataBase.getInstance(holder.context)
        val followDao: AttentionUserDao = db.attentionUserDao()

        // The author counts as followed when find returns a record for the first argument 5 and
        // this author's id.
        followBtn.setFollowed(followDao.find(5, cityPostBean.userId) != null)
    }
}
