/*
 * Shows the full list behind a style card: a back button, the card title as plain text and a body
 * fragment chosen by card type. initData2 injects styleCardBean first and only then reads it. Card
 * types 2 and 5 open a news list for the card's channel, type 3 opens a short-video list, and any
 * other type leaves the body empty. A main-thread EventBus subscriber opens the default share
 * dialog for a video's article.
 */
package com.dravator.basic.main.activity

import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.dravator.basic.core.base.BaseActivity
import com.dravator.basic.dao.model.events.VideoShareEvent
import com.dravator.basic.dao.model.others.ShareInfo
import com.dravator.basic.dao.model.response.ChannelBean
import com.dravator.basic.dao.model.response.news.StyleCardBean
import com.dravator.basic.main.R
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.channel.ShareHelper

@Route(path = "/main/styleCardMoreActivity")
open class StyleCardMoreActivity : BaseActivity<Nothing>() {
    //通过注解实现自动化依赖注入（ARouter中的各个Activity实现）
    @Autowired
    lateinit var styleCardBean: StyleCardBean

    lateinit var leftButton: ImageButton
    lateinit var titleView: TextView

    override fun getLayoutId2(): Int {
        return R.layout.activity_style_card
    }

    private fun bindViews(view: View) {
        leftButton = view.findViewById(R.id.left_btn)
        titleView = view.findViewById(R.id.title_tv)
    }

    public override fun initData2() {
        bindViews(floatView)
        // Must run before styleCardBean is read, since reading the lateinit field while it is
        // unset throws UninitializedPropertyAccessException.
        ARouter.getInstance().inject(this)
        leftButton.visibility = View.VISIBLE
        leftButton.setImageResource(R.drawable.ic_left_back_black)
        var title = styleCardBean.title
        if (!TextUtils.isEmpty(title)) {
            // Strips markup and decodes entities, so <b>A&amp;B</b> shows as A&B. Null or empty
            // titles skip this step.
            title = Html.fromHtml(title).toString()
        }
        titleView.text = title
        titleView.visibility = View.VISIBLE
        leftButton.setOnClickListener { this.finish() }
        var fragment: Fragment?
        if (styleCardBean.cardType == 2 || styleCardBean.cardType == 5) {
            //新闻列表
            val bundle = Bundle()
            val channelBean = ChannelBean()
            channelBean.id = styleCardBean.channelId
            channelBean.jsonPath = styleCardBean.jsonPath
            // Card type 2 maps to channel type 2, while card type 5 maps to 0.
            channelBean.channelType =
                if (styleCardBean.cardType == 2) 2 else 0
            // The news fragment receives both the derived channel and the whole card.
            bundle.putParcelable("channel", channelBean)
            bundle.putParcelable("styleCardBean", styleCardBean)
            fragment = ARouter.getInstance().build("/news/fragment/NewsFragment")
                .with(bundle)
                .navigation() as Fragment
            switchFragment(R.id.fl_body_search, fragment)
        } else if (styleCardBean.cardType == 3) {
            //视频聚合列表
            fragment = ARouter.getInstance().build("/main/NewsShortVideoFragment")
                .withParcelable("styleCardBean", styleCardBean)
                .navigation() as Fragment
            switchFragment(R.id.fl_body_search, fragment)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: VideoShareEvent?) {
        // A null event is ignored. Otherwise the share info is built from the article, and its
        // type and id are then set from the article's contentType and id.
        if (event != null) {
            val articleBean = event.bean.articleBean
            val shareInfo = ShareInfo.getShareInfo(articleBean)
            shareInfo.type = articleBean.contentType
            shareInfo.id = articleBean.id
            ShareHelper.getInstance()
                .showShareDialogDefault(activity, shareInfo, false)
        }
    }
}
