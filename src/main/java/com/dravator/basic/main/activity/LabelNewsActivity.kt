/*
 * Shows the news list for one label inside a screen with a transparent status bar. The initData2
 * hook binds the views, has ARouter fill newsLabel, pads the container below the status bar and
 * shows a back button. It then builds a bundle with the label and a ChannelBean, and routes to
 * "/news/fragment/LabelNewsFragment" to get the fragment placed in fl_content. On destroy, every
 * player held by VideoPlayerManager is released.
 */
package com.dravator.basic.main.activity

import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.dravator.basic.core.base.BaseActivity
import com.dravator.basic.dao.model.response.ChannelBean
import com.dravator.basic.main.R
import app.channel.StatusBarUtils
import app.player.VideoPlayerManager

@Route(path = "/main/LabelNewsActivity")
class LabelNewsActivity : BaseActivity<Nothing>() {

    lateinit var container: LinearLayout
    lateinit var leftButton: ImageButton

    @JvmField
    @Autowired(name = "KEY_NEWS_LABEL")
    var newsLabel: String? = null

    private fun bindViews(root: View) {
        container = root.findViewById(R.id.container)
        leftButton = root.findViewById(R.id.left_btn)
    }

    override fun initData2() {
        // container and leftButton are lateinit, so they must be bound here before the steps below
        // touch them.
        bindViews(floatView)
        // Injection has to run before the bundle is built at the putString call; otherwise the
        // fragment always receives a null label.
        ARouter.getInstance().inject(this)
        StatusBarUtils.setTransparent(this)
        StatusBarUtils.addStatusBarPadding(this, container)
        leftButton.visibility = View.VISIBLE
        leftButton.setImageResource(R.drawable.ic_left_back_black)
        leftButton.setOnClickListener { onBackClick(it) }
        val args = Bundle()
        args.putString("KEY_NEWS_LABEL", newsLabel)
        val channelBean = ChannelBean()
        // The channel id is the activity's simple class name, which is "LabelNewsActivity".
        channelBean.id = javaClass.simpleName
        channelBean.channelType = 1
        args.putParcelable("channel", channelBean)
        // The cast throws if the route yields null or something that is not a Fragment.
        switchFragment(
            R.id.fl_content, ARouter.getInstance()
                .build("/news/fragment/LabelNewsFragment")
                .with(args)
                .navigation() as Fragment
        )
    }

    override fun isFullScreenStatus(): Boolean {
        return true
    }

    override fun getLayoutId2(): Int {
        return R.layout.activity_news
    }

    override fun onDestroy() {
        super.onDestroy()
        // This runs after the superclass teardown, so players opened by the hosted fragment are
        // released when the screen closes.
        VideoPlayerManager.releaseAll()
    }

    fun onBackClick(v: View) {
        finish()
    }
}
