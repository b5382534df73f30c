/*
 * Shows a hot-rank page for one StyleCardBean, read from the launch extras. The card's channel
 * fields become a ChannelBean that is handed to an embedded NewsListFragment, and a header image
 * is fetched for the card's channel code. The activity also reports its visibility under the
 * card's title on each resume and pause. It draws under a translucent, light-mode status bar.
 */
package com.dravator.basic.news.detail

import android.os.Bundle
import android.text.TextUtils
import androidx.constraintlayout.widget.ConstraintLayout
import com.alibaba.android.arouter.facade.annotation.Route
import com.bumptech.glide.Glide
import com.dravator.basic.core.base.BaseViewBindingActivity
import com.dravator.basic.dao.model.response.ChannelBean
import com.dravator.basic.dao.model.response.news.StyleCardBean
import com.dravator.basic.dao.utils.AnalyticsInfoManager
import com.dravator.basic.dao.utils.ChannelUtil
import com.dravator.basic.dao.utils.IconLoader
import com.dravator.basic.dao.utils.RxLifecycleUtils
import com.dravator.basic.news.databinding.ActivityFlashHotRankBinding
import app.channel.StatusBarUtils
import app.news.fragment.NewsListFragment
import androidx.core.os.bundleOf
import org.jetbrains.anko.sdk27.coroutines.onClick
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers

@Route(path = "/news/FlashHotRankActivity")
class FlashHotRankActivity : BaseViewBindingActivity<ActivityFlashHotRankBinding>() {

    /**
     * Set from the launch extras in initArguments and stays null if the key "styleCardBean" is
     * absent. In that case the fragment gets a ChannelBean with null fields.
     */
    var styleCardBean: StyleCardBean? = null

    /**
     * Sends the visibility change to analytics, keyed by the card title. Nothing is reported when
     * the card or its title is null or empty, so a page without a titled card is never tracked.
     */
    private fun reportVisibility(visible: Boolean) {
        if (styleCardBean == null || TextUtils.isEmpty(styleCardBean?.title)) return
        val title = styleCardBean?.title ?: return
        AnalyticsInfoManager.getInstance().reportPageOrMiniAppWhenReady(title, visible)
    }

    override fun initArguments(extras: Bundle?): Boolean {
        extras?.run {
            styleCardBean = getParcelable("styleCardBean")
        }
        return super.initArguments(extras)
    }

    override fun initWidgets(rootView: Bundle?) {
        super.initWidgets(rootView)
        (binding.ivBack.layoutParams as ConstraintLayout.LayoutParams).run {
            topMargin = StatusBarUtils.getStatusBarHeight(this@FlashHotRankActivity)
            binding.ivBack.layoutParams = this
        }
        binding.ivBack.onClick {
            finish()
        }
        val fragment = NewsListFragment()
        // Builds the fragment's channel from the card: alias takes the channel code, and jsonPath
        // is filled from the URL template only when that code is non-empty. The channel is passed
        // under the key "channel" and replaces whatever the container currently holds.
        ChannelBean(styleCardBean?.channelId, styleCardBean?.fromChannelName).run {
            alias = styleCardBean?.channelCode
            if (!TextUtils.isEmpty(styleCardBean?.channelCode)) {
                jsonPath = String.format("https://www.channel-host.example/json/channel/%s/list.json", styleCardBean?.channelCode)
            }
            val bundle: Bundle? = bundleOf(Pair("channel", this))
            fragment.arguments = bundle
            supportFragmentManager.beginTransaction()
                    .replace(binding.flFragmentContainer.id, fragment)
                    .commit()
        }
    }

    /**
     * Fetches channel info for the card's code on the io scheduler and shows its thumb in ivText
     * on the main thread. An empty thumb or any error falls back to the bundled asset image.
     * Requires styleCardBean to be set, because the !! throws otherwise.
     */
    fun loadThumb() {
        ChannelUtil.fetchChannelInfo(styleCardBean!!.channelCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle<ChannelBean>(this))
                .subscribe(object : Observer<ChannelBean> {
                    override fun onSubscribe(d: Disposable) {}
                    override fun onNext(channelBean: ChannelBean) {
                        if (!TextUtils.isEmpty(channelBean.thumb)) {
                            Glide.with(binding.ivText)
                                    .load(channelBean.thumb)
                                    .into(binding.ivText)
                        } else {
                            IconLoader.loadAssetImage(binding.ivText, "icon_hot_top_text.png")
                        }
                    }

                    override fun onError(e: Throwable) {
                        e.printStackTrace()
                        IconLoader.loadAssetImage(binding.ivText, "icon_hot_top_text.png")
                    }

                    override fun onComplete() {}
                })
    }

    override fun initData(extras: Bundle?) {
        super.initData(extras)
        loadThumb()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtils.setTranslucentStatus(this)
        StatusBarUtils.setStatusBarLightMode(this)
    }

    override fun onPause() {
        super.onPause()
        reportVisibility(false)
    }

    override fun onResume() {
        super.onResume()
        reportVisibility(true)
    }
}
