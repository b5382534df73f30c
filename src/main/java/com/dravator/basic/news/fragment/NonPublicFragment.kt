/*
 * Shows a full-screen notice for content that is not public here and points the user to another
 * site's app. initData injects the route values otherSite and type through ARouter, then shows a
 * loading state, asks the presenter for the site's info and picks an article or media message.
 * handleOtherSiteInfo shows the site name and loads its logo, then replaces the logo with a QR
 * code of the download URL built around that logo; handleError shows a network error. The QR
 * bitmap is kept in logoBitmap and recycled in onDestroyView, and a long press on the logo opens
 * the download URL in a viewer.
 */
package com.dravator.basic.news.fragment

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition
import com.dravator.basic.common.utils.BitmapUtils2
import com.dravator.basic.common.utils.ImageLoader
import com.dravator.basic.common.widget.EmptyLayout
import com.dravator.basic.core.base.BasePresenterFragment
import com.dravator.basic.dao.model.params.news.OtherSiteParams
import com.dravator.basic.dao.model.response.news.OtherSiteResult
import com.dravator.basic.dao.presenter.news.OtherSitePersenter
import com.dravator.basic.dao.wrapper.news.OtherSiteWrapper
import com.dravator.basic.news.R
import com.dravator.luck.picture.lib.tools.ScreenUtils

@Route(path = "/news/NonPublicFragment")
open class NonPublicFragment : BasePresenterFragment<OtherSitePersenter>(),
    OtherSiteWrapper.View  {

    lateinit var emptyLayout: EmptyLayout
    lateinit var backButton: ImageButton
    lateinit var contentLayout: FrameLayout
    lateinit var closeButton: ImageView
    lateinit var appLogoView: ImageView
    lateinit var appNameText: TextView
    lateinit var contentText: TextView

    /**
     * Site identifier injected by ARouter and sent as the otherSite request parameter.
     */
    @JvmField
    @Autowired
    var otherSite: String? = null
    private lateinit var actionBarLayout: FrameLayout
    /**
     * QR code bitmap held by this fragment, recycled and cleared in onDestroyView.
     */
    private var logoBitmap: Bitmap? = null

    /**
     * Injected route value; TYPE_ARTICLE selects the article message, and any other value selects
     * the media message.
     */
    @JvmField
    @Autowired
    var type = 0

    /**
     * Last non-null result; the logo long-press reads its download URL.
     */
    private var siteResult: OtherSiteResult? = null

    private fun bindViews(root: View) {
        emptyLayout = root.findViewById(R.id.empty_view)
        backButton = root.findViewById(R.id.left_btn)
        contentLayout = root.findViewById(R.id.base_layout)
        closeButton = root.findViewById(R.id.ic_other_close)
        appLogoView = root.findViewById(R.id.other_app_logo)
        appNameText = root.findViewById(R.id.other_app_name)
        contentText = root.findViewById(R.id.tv_content)
        actionBarLayout = root.findViewById(R.id.fl_action_bar)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_non_public
    }

    override fun setPresenter(presenter: OtherSiteWrapper.Presenter) {
        this.presenter = presenter as OtherSitePersenter
    }

    /**
     * bindViews must run first because every later step uses the lateinit views, and the ARouter
     * injection must come before otherSite and type are read.
     */
    override fun initData() {
        bindViews(contentView)
        ARouter.getInstance().inject(this)
        // Pushes the action bar down by the status bar height so it is not drawn under the status
        // bar.
        val rp = actionBarLayout.layoutParams as FrameLayout.LayoutParams
        rp.setMargins(0, ScreenUtils.getStatusBarHeight(activity), 0, 0)
        actionBarLayout.layoutParams = rp
        emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING)
        // Creates the presenter here only when setPresenter has not supplied one.
        if (presenter == null) {
            presenter = OtherSitePersenter(context, this)
        }
        val params = OtherSiteParams()
        params.setOtherSite(otherSite)
        presenter.requestOtherSiteInfo(params)
        backButton.setOnClickListener { v: View? -> activity.finish() }
        closeButton.setOnClickListener { v: View? -> activity.finish() }
        // Returns true only when a download URL exists and an ACTION_VIEW intent was started;
        // otherwise it returns false, so the long press is not consumed.
        appLogoView.setOnLongClickListener {
            if (siteResult != null && !TextUtils.isEmpty(siteResult!!.getDownloadUrl())) {
                val url = siteResult!!.getDownloadUrl()
                val uri = Uri.parse(url)
                val intent = Intent()
                intent.action = Intent.ACTION_VIEW
                intent.data = uri
                startActivity(intent)
                true
            } else {
                false
            }
        }
        if (type == TYPE_ARTICLE) {
            contentText.setText(R.string.string_non_public_article)
        } else {
            contentText.setText(R.string.string_non_public_media)
        }
    }

    override fun handleOtherSiteInfo(result: OtherSiteResult?) {
        // A null result skips the content and sets the empty layout to error type 9 instead.
        if (null != result) {
            siteResult = result
            contentLayout.setVisibility(View.VISIBLE)
            emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT)
            // Loads the logo as a Bitmap into a target bound to appLogoView; when it arrives it is
            // embedded in a QR code of result.downloadUrl, and only a non-null code replaces the
            // view's image, while a failed load leaves the view unchanged.
            ImageLoader.loadImage(
                Bitmap::class.java,
                1,
                context,
                result.logo,
                object : CustomViewTarget<ImageView?, Bitmap?>(appLogoView) {
                    override fun onLoadFailed(errorDrawable: Drawable?) {
                    }

                    override fun onResourceCleared(placeholder: Drawable?) {}
                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap?>?
                    ) {
                        logoBitmap = BitmapUtils2.createQrCode(
                            context,
                            result.downloadUrl,
                            resource
                        )
                        if (logoBitmap != null) {
                            appLogoView.setImageBitmap(logoBitmap)
                        }
                    }
                })
            appNameText.text = result.name
        } else {
            emptyLayout.setErrorType(9)
        }
    }

    override fun handleError(
        hideLayout: Boolean,
        requestType: String?,
        errorCode: Int,
        message: String?
    ) {
        emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR)
    }

    /**
     * Returns false, leaving back handling to the caller.
     */
    override fun onBackPressed(): Boolean {
        return false
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Recycling frees the bitmap's pixels, and setting the field to null prevents a second
        // recycle.
        if (logoBitmap != null) {
            logoBitmap!!.recycle()
            logoBitmap = null
        }
    }

    companion object {
        /**
         * Values for type; only TYPE_ARTICLE is checked here, so TYPE_MEDIA falls into the else
         * branch.
         */
        const val TYPE_ARTICLE = 1
        const val TYPE_MEDIA = 2
    }
}
