/*
 * Shows a web page in a fragment and sets up its toolbar, share buttons, status bar and an
 * optional mini-program navigation bar from the WebBean argument and from query parameters in its
 * URL. initBundle reads the arguments first. initWidget then binds the views, builds the toolbar
 * through setupWebToolbar (which runs applyUrlParams) and loads the page through loadInitialUrl.
 * Callbacks from the base class drive the progress bar, title, back link and empty layout, and
 * EventBus subscriptions reload the page, swap its URL, queue a URL for onResume or handle account
 * cancellation. Sharing takes its data from a page script, a stored ShareInfo or the WebView
 * title, and passes it to ShareHelper with a listener that notifies the page after a WEIXIN share.
 */
package com.dravator.basic.main.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import bm.MiniProgramHelper;

import am.LiveUrlHelper;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.igexin.sdk.PushManager;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebView;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.dravator.basic.common.base.CommonResponse;
import com.dravator.basic.common.http.RetrofitManager;
import com.dravator.basic.common.utils.AppStatisticUtils;
import com.dravator.basic.common.utils.NetWorkUtil;
import com.dravator.basic.common.utils.ToastUtils2;
import com.dravator.basic.common.utils.ThrottleMarker;
import com.dravator.basic.common.utils.ClickThrottle;
import com.dravator.basic.common.widget.EmptyLayout;
import com.dravator.basic.core.base.BaseWebViewFragment;
import com.dravator.basic.core.widget.web.miniprogram.AppBean;
import com.dravator.basic.core.widget.web.miniprogram.MiniProgramNavBar;
import com.dravator.basic.dao.appConfig.AppThemeInstance;
import com.dravator.basic.dao.model.events.CancellationEvent;
import com.dravator.basic.dao.model.events.LoadUrlEvent;
import com.dravator.basic.dao.model.events.LoginSuccessEvent;
import com.dravator.basic.dao.model.events.RefreshEvent;
import com.dravator.basic.dao.model.events.RefreshUrlEvent;
import com.dravator.basic.dao.model.others.ShareInfo;
import com.dravator.basic.dao.model.others.WebBean;
import com.dravator.basic.dao.model.params.user.ReporterUploadParams;
import com.dravator.basic.dao.model.response.user.TokenInfoBean;
import com.dravator.basic.dao.utils.SiteConfig;
import com.dravator.basic.dao.utils.AnalyticsInfoManager;
import com.dravator.basic.dao.utils.AppFeatureConfig;
import com.dravator.basic.dao.utils.FontManager;
import com.dravator.basic.main.R;
import com.dravator.basic.main.activity.NewsActivity;
import com.dravator.basic.main.guide.UrlActivity;
import com.dravator.basic.main.launch.SplashMainActivity;

import app.dialog.CommonDialog;

import app.state.UserManager;

import location.LocationHelper;

import app.route.UrlRouter;

import app.network.ApiService;

import app.channel.RouteNavigator;
import app.channel.ShareHelper;
import app.channel.SoftInputAdjuster;
import app.channel.StatusBarUtils;
import app.channel.UrlChecker;
import app.channel.UrlUtils;

import app.main.ui.UrlFragmentListener;

import app.startup.AppInitializer;

import app.ui.LinkSpan;

import app.navigation.NavigationCallback;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.android.schedulers.AndroidSchedulers;

import kotlin.Unit;

import io.reactivex.Observable;
import io.reactivex.Observer;

import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import preference.PreferenceStore;

import java.util.HashMap;
import java.util.Set;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registered under the route "/main/UrlFragment", so both newInstance overloads get their instance
 * from ARouter rather than a constructor, with arguments taken from the route builder.
 */
@Route(path = "/main/UrlFragment")
public class UrlFragment extends BaseWebViewFragment {

    public RelativeLayout toolbarContainer;
    public ImageButton leftButton;

    public TextView titleView;
    public ImageButton rightButton;
    public TextView rightTextView;
    public ProgressBar progressBar;
    public FrameLayout titleLayout;
    public ImageButton shareButton;
    /**
     * Set once in initBundle from the "web_bean" argument. Its URL can later be rewritten by
     * removeUrlParam, by the hideTopView rule and by RefreshUrlEvent, and every later retry or
     * share reads that rewritten value.
     */
    public WebBean webBean;
    /**
     * Guards the one-time part of initWidget. onDestroyView resets it, so a recreated view finds a
     * new WebView and loads again.
     */
    public boolean initialized;
    /**
     * Only LoadUrlEvent sets this. onResume loads it and then clears it.
     */
    public String pendingUrl;

    /**
     * Share data used ahead of the WebView title. It starts null, updateShareData fills it from
     * the mini-program bar, and the share click may add a URL to it.
     */
    public ShareInfo shareInfo;
    public EmptyLayout emptyLayout;
    /**
     * Comes from the "getHtmlTitle" argument. When true, each page title from onTitleChanged
     * replaces the toolbar title and the mini-program bar title.
     */
    public boolean htmlTitleMode;
    /**
     * Kept in a field so the dialog's OnShowListener can reach its content TextView after build()
     * returns.
     */
    public CommonDialog privacyDialog;
    public MiniProgramNavBar miniProgramNavBar;


    public FrameLayout videoContainer;
    /**
     * Invoked at the start of every onWebViewPageFinished when it is set.
     */
    public Function0<Unit> onLoadFinished;
    /**
     * Floating back button that is created lazily. addBackLinkButton returns early while this is
     * non-null, so at most one is added per reference.
     */
    public ImageView backLinkView;

    /**
     * Read from "SHOW_LEFT_BACK" in initBundle's bundle, with false when the key is missing.
     */
    public boolean showLeftBack;
    public boolean hideMiniCapsule;
    /**
     * These mini-program flags come from URL parameters in applyUrlParams or from
     * configNavigationCapsule, and both paths pass them to MiniProgramNavBar.setCapsuleStyle.
     */
    public boolean hideMiniClose;
    public boolean hideMiniShare;
    public boolean disableMiniShare;
    /**
     * Created only for the data-run URL prefix in initWidget. The same instance is handed to
     * AppStatisticUtils again in onDestroyView.
     */
    public ThrottleMarker statsListener;

    /**
     * Set from the hgWebShareTitle URL parameter. When it is non-empty it replaces the WebView
     * title in a share built on the spot.
     */
    public String shareTitleOverride;
    public String shareImageOverride;

    /**
     * Becomes true when the bean has no title, so the first page title that arrives later is
     * reported from onTitleChanged.
     */
    public boolean titleFromPage;
    /**
     * Last non-empty page title, captured only while the bean title is empty.
     */
    public String pageTitle = "";
    public String lastFinishedUrl = "";
    /**
     * Read once when the instance is built. It chooses between the capsule right layout and the
     * plain right layout for every visibility helper below.
     */
    public boolean isCapsuleStyle = AppFeatureConfig.isTopNavRightCapsuleEnabled();
    public LinearLayout rightLayout;
    public LinearLayout capsuleRightLayout;
    public View capsuleLine;
    public ImageView capsuleShareButton;
    public ImageView capsuleRightButton;

    /**
     * Only the web bean is passed, so "getHtmlTitle" is absent and htmlTitleMode ends up false.
     */
    public static UrlFragment newInstance(WebBean bean) {
        return (UrlFragment) ARouter.getInstance().build("/main/UrlFragment").withParcelable("web_bean", bean).navigation();
    }

    /**
     * Updates the bar only while a network is present and the bar is visible. At 100 the bar is
     * hidden, and later calls skip it for as long as it stays hidden.
     */
    @Override
    public void onProgressChanged(int newProgress) {
        if (NetWorkUtil.getNetType(activity) != NetWorkUtil.NetType.NONE) {
            if (progressBar.getVisibility() == View.VISIBLE) {
                progressBar.setProgress(newProgress);
                progressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
            }
        }
    }

    /**
     * Finds the views on the given root. It runs on every initWidget, not just the first. Every
     * toolbar and capsule button goes to onToolbarClick, and the method ends by choosing which
     * right layout to show.
     */
    private void bindViews(View view) {
        toolbarContainer = view.findViewById(R.id.container);
        leftButton = view.findViewById(R.id.left_btn);
        titleView = view.findViewById(R.id.title_tv);
        rightButton = view.findViewById(R.id.right_btn);
        rightTextView = view.findViewById(R.id.right_tv);
        progressBar = view.findViewById(R.id.progress_bar);
        titleLayout = view.findViewById(R.id.ll_top_title);
        shareButton = view.findViewById(R.id.share_btn);
        rightLayout = view.findViewById(R.id.right_layout);
        capsuleRightLayout = view.findViewById(R.id.right_layout_capsule);
        capsuleLine = view.findViewById(R.id.right_line_capsule);
        capsuleShareButton = view.findViewById(R.id.share_btn_capsule);
        capsuleRightButton = view.findViewById(R.id.right_btn_capsule);
        videoContainer = view.findViewById(R.id.fl_video);

        rightButton.setOnClickListener(this::onToolbarClick);
        rightTextView.setOnClickListener(this::onToolbarClick);
        leftButton.setOnClickListener(this::onToolbarClick);
        shareButton.setOnClickListener(this::onToolbarClick);
        capsuleShareButton.setOnClickListener(this::onToolbarClick);
        capsuleRightButton.setOnClickListener(this::onToolbarClick);
        updateRightLayoutVisibility();
    }

    /**
     * Dispatches by view id. Both close ids finish the host activity and the left button steps
     * back through history. The share ids, including R.id.rightMore, which reaches this method
     * through the mini-program bar's share listener, pick a share source in priority order. The
     * right text view opens the privacy confirmation.
     */
    private void onToolbarClick(View v) {
        Context context = attachedContext;
        int id = v.getId();
        if (id == R.id.right_btn || id == R.id.right_btn_capsule) {
            activity.finish();
        } else if (id == R.id.left_btn) {
            goBackUntilFinish();
        } else if (id == R.id.share_btn || id == R.id.rightMore || id == R.id.share_btn_capsule) {
            // On cloud-share sites, share info supplied by the native bridge wins over every other
            // source and ends the click.
            if (SiteConfig.isCloudShareSite()) {
                if (nativeBridge != null && nativeBridge.getShareInfo() != null) {
                    ShareHelper.getInstance().showShareDialogDefault(activity, nativeBridge.getShareInfo(), false);
                    return;
                }
            }
            // For pages the config marks, the share data comes from the page's getShareParams()
            // function. The JSON string it returns is parsed on the UI thread before the dialog is
            // shown.
            if (AppFeatureConfig.shouldShareWebPage(webBean.getUrl())) {
                if (activity != null) {
                    webView.evaluateJavascript("javascript:getShareParams()", new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String value) {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (!TextUtils.isEmpty(value)) {
                                        try {
                                            // optString returns "" for a missing key, so absent
                                            // fields reach ShareInfo as empty strings, not null. A
                                            // result that is not a JSON object ends in the catch,
                                            // and no dialog appears.
                                            JSONObject shareParams = new JSONObject(value);
                                            String shareLink = shareParams.optString("shareLink");
                                            String shareTitle = shareParams.optString("shareTitle");
                                            String description = shareParams.optString("description");
                                            String shareImage = shareParams.optString("shareImage");
                                            //调用sdk分享组件
                                            ShareInfo shareInfo = new ShareInfo();
                                            shareInfo.setShareUrl(shareLink);
                                            shareInfo.setShareTitle(shareTitle);
                                            shareInfo.setShareSummary(description);
                                            shareInfo.setSharePic(shareImage);
                                            ShareHelper.getInstance().setShareListener(umShareListener);
                                            ShareHelper.getInstance().showShareDialogDefault(activity, shareInfo, false);
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            });

                        }
                    });
                }
            } else {
                // Nothing is shared before the bean is read or while no activity is attached.
                if (webBean == null || activity == null) {
                    return;
                }
                // A stored shareInfo is used as it is. Only when none exists is one built from the
                // current URL and a title.
                ShareInfo dialogShareInfo = shareInfo;
                if (dialogShareInfo == null) {
                    dialogShareInfo = new ShareInfo();
                    String shareUrl = getShareUrl();
                    dialogShareInfo.setShareUrl(shareUrl);
                    if (TextUtils.isEmpty(shareTitleOverride)) {
                        String webTitle = webView.getTitle();
                        if (TextUtils.isEmpty(webTitle) || shareUrl.contains(webTitle)) {
                            webTitle = webBean.getTitle();
                        }
                        dialogShareInfo.setShareTitle(webTitle);
                    } else {
                        dialogShareInfo.setShareTitle(shareTitleOverride);
                    }
                } else if (TextUtils.isEmpty(dialogShareInfo.getShareUrl())) {
                    // In this branch dialogShareInfo is the same object as the field, so the filled-in
                    // URL persists for later shares.
                    shareInfo.setShareUrl(webBean.getUrl());
                }
                // The listener is set before the dialog opens, so a completed share reaches
                // umShareListener.onResult.
                ShareHelper.getInstance().setShareListener(umShareListener);
                ShareHelper.getInstance().showShareDialogDefault(activity, dialogShareInfo, false);
            }
        } else if (v.getId() == R.id.right_tv) {
            // R.id.right_tv is shown only by toolbar type 13 in setupWebToolbar.
            showPrivacyDialog(context);
        }
    }

    /**
     * Only onResult acts. After a share to WEIXIN or WEIXIN_CIRCLE it calls the page's
     * shareSuccessCallback(). The script result goes to onJsResult, which ignores it. Start, error
     * and cancel do nothing, and so do results for other platforms.
     */
    public UMShareListener umShareListener = new UMShareListener() {

        private void onJsResult(String s) {
        }

        @Override
        public void onStart(SHARE_MEDIA shareMedia) {

        }

        @Override
        public void onResult(SHARE_MEDIA shareMedia) {
            if (SHARE_MEDIA.WEIXIN == shareMedia || SHARE_MEDIA.WEIXIN_CIRCLE == shareMedia) {
                webView.evaluateJavascript("javascript:shareSuccessCallback()", s -> onJsResult(s));
            }
        }

        @Override
        public void onError(SHARE_MEDIA shareMedia, Throwable throwable) {

        }

        @Override
        public void onCancel(SHARE_MEDIA shareMedia) {

        }
    };

    /**
     * Reports the bean title when it has one. Otherwise it sets titleFromPage and reports
     * pageTitle only if it is already known. For example, with no bean title and no page loaded
     * yet, nothing is reported; when onTitleChanged("News") arrives, pageTitle becomes "News" and
     * this runs again and reports it.
     */
    private void saveTitleHistory(boolean isLoginUser) {
        if (webBean != null && !TextUtils.isEmpty(webBean.getTitle())) {
            String webBeanTitle = webBean.getTitle();
            AnalyticsInfoManager.getInstance().reportPageOrMiniAppWhenReady(webBeanTitle, isLoginUser);
        } else {
            titleFromPage = true;
            if (!TextUtils.isEmpty(pageTitle)) {
                AnalyticsInfoManager.getInstance().reportPageOrMiniAppWhenReady(pageTitle, isLoginUser);
            }
        }

    }

    /**
     * Prefers the bean's original URL and falls back to its current URL. It returns null when
     * there is no bean, and updateTitleDelayed then falls back to saveTitleHistory.
     */
    private String getShareableUrl() {
        if (webBean == null) {
            return null;
        }
        if (TextUtils.isEmpty(webBean.getOriginalUrl())) {
            return webBean.getUrl();
        } else {
            return webBean.getOriginalUrl();
        }

    }

    /**
     * Called when the page asks to share to one platform. It skips the dialog and sends the link
     * straight to that platform with the same success listener.
     */
    @Override
    public void jsBridgeSingleShare(ShareInfo shareInfo, SHARE_MEDIA platform) {
        super.jsBridgeSingleShare(shareInfo, platform);
        ShareHelper.getInstance().setShareListener(umShareListener);
        ShareHelper.getInstance().shareWebLink(activity, shareInfo, platform);
    }

    /**
     * Always answers false, so the page is told that no poster is needed.
     */
    @Override
    public void jsBridgeShareNeedPoster(Function1<Boolean, Unit> callback) {
        callback.invoke(false);
    }

    @Override
    public void jsBridgeSharePoster() {
        super.jsBridgeSharePoster();
    }

    public final void showTopTitleBar() {
        titleLayout.setVisibility(View.VISIBLE);
    }

    /**
     * True when there is no bean or its title is empty. It decides whether page titles are
     * captured in onTitleChanged.
     */
    public boolean isTitleEmpty() {
        return webBean == null || TextUtils.isEmpty(webBean.getTitle());
    }

    /**
     * show true makes the title layout visible and false hides it. applyUrlParams and
     * applyGazeControl call it with false.
     */
    @Override
    public void hideTitleBar(boolean show) {
        super.hideTitleBar(show);
        titleLayout.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * In capsule style the divider line is hidden together with the share icon. The close button
     * hides the same line, so hiding either one removes the divider.
     */
    public final void hideShareButtons() {
        if (isCapsuleStyle) {
            capsuleShareButton.setVisibility(View.GONE);
            capsuleLine.setVisibility(View.GONE);
        } else {
            shareButton.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the divider line again even if the close button was hidden before.
     */
    public final void showShareIcons() {
        if (isCapsuleStyle) {
            capsuleShareButton.setVisibility(View.VISIBLE);
            capsuleLine.setVisibility(View.VISIBLE);
        } else {
            shareButton.setVisibility(View.VISIBLE);
        }
    }

    public final void hideCloseButton() {
        if (isCapsuleStyle) {
            capsuleRightButton.setVisibility(View.GONE);
            capsuleLine.setVisibility(View.GONE);
        } else {
            rightButton.setVisibility(View.GONE);
        }
    }

    /**
     * Only codes -2 and -6 swap the page for the network-error layout and hide the progress bar.
     * Any other code leaves the page showing.
     */
    @Override
    public void onPageError(int errorCode) {
        super.onPageError(errorCode);
        if (errorCode == -2 || errorCode == -6) {
            webView.setVisibility(View.GONE);
            emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * The early return when no activity is attached also skips the pageTitle capture below, not
     * just the toolbar update.
     */
    @Override
    public void onTitleChanged(String title) {
        super.onTitleChanged(title);
        if (htmlTitleMode) {
            if (getActivity() == null) {
                return;
            }
            titleView.setText(title);
            if(miniProgramNavBar!=null) {
                miniProgramNavBar.setTitle(title);
            }
        }
        // The captured title is reported right away only after saveTitleHistory has set
        // titleFromPage; before that it is just stored for the next report.
        if (isTitleEmpty() && !TextUtils.isEmpty(title)) {
            pageTitle = title;

            if (titleFromPage) {
                saveTitleHistory(true);
            }

        }
    }

    /**
     * Both the floating back link and the mini-program back button follow the WebView's ability to
     * go back. Each is skipped while it has not been created.
     */
    @Override
    public void onBackStateChanged(boolean canBeBack) {
        super.onBackStateChanged(canBeBack);
        if (backLinkView != null) {
            backLinkView.setVisibility(canBeBack ? View.VISIBLE : View.GONE);
        }
        if (miniProgramNavBar != null) {
            miniProgramNavBar.setBackVisibility(canBeBack ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * EventBus delivers the event to every subscriber, so the fragment identity check makes sure
     * only the targeted instance reloads.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void reload(RefreshEvent event) {
        if (event != null) {
            if (event.getFragment() == this) {
                webView.reload();
            }
        }
    }

    /**
     * The new URL is written into the bean before loading, so later retries, shares and title
     * lookups use it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loadNewUrl(RefreshUrlEvent event) {
        if (event != null) {
            if (event.getFragment() == this) {
                webBean.setUrl(event.getUrl());
                onRefresh(webBean);
            }
        }
    }

    /**
     * Has no fragment check, so every subscribed instance stores the URL. Loading is deferred to
     * onResume, where a login check comes first.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loadNewUrl(LoadUrlEvent event) {
        if (event != null) {
            pendingUrl = event.getUrl();
        }

    }

    /**
     * Never finishes a SplashMainActivity host. Every other host is finished by the base
     * implementation.
     */
    @Override
    public void finishActivity() {
        if (!(activity instanceof SplashMainActivity)) {
            super.finishActivity();
        }
    }

    @Override
    public int getContentView() {
        return R.layout.fragment_url;
    }

    /**
     * Used only as the doFinally action of the report request in uploadReporterInfo.
     */
    public static void noOp() throws Exception {
    }

    private static void onCancelDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * For URLs containing "t1.a-map.link" the "jsInterface" bridge is removed before loading. It
     * runs before each loadUrl(url, true) in loadInitialUrl and in the retry click.
     */
    public final void removeJsInterface() {
        if (webBean != null) {
            if (!TextUtils.isEmpty(webBean.getUrl())) {
                if (webBean.getUrl().contains("t1.a-map.link")) {
                    webView.removeJavascriptInterface("jsInterface");
                }
            }
        }
    }

    /**
     * Returns the AppBean of the mini-program bar, or null when no bar has been created.
     */
    @Override
    public Object getMiniProgramInfo() {
        if (miniProgramNavBar != null) {
            return miniProgramNavBar.getAppBean();
        }
        return null;
    }

    /**
     * Reports the mini-program bar's right container in dp. Top and bottom include the status bar
     * height, while left and right do not. For example, at density 3 a container top of 10px with
     * a 60px status bar gives (10+60)/3 ≈ 23dp, and a width of 240px gives 80dp. Without a bar the
     * base result is returned.
     */
    @Override
    public JSONObject getMenuButtonBoundingClientRect() {
        if (miniProgramNavBar != null) {
            View rightContainer = miniProgramNavBar.getRightContainer();
            JSONObject info = new JSONObject();
            try {
                info.put("width", SizeUtils.px2dp(rightContainer.getWidth()));
                info.put("height", SizeUtils.px2dp(rightContainer.getHeight()));
                info.put("top", SizeUtils.px2dp(rightContainer.getTop() + StatusBarUtils.getStatusBarHeight(attachedContext)));
                info.put("right", SizeUtils.px2dp(rightContainer.getRight()));
                info.put("bottom", SizeUtils.px2dp(rightContainer.getBottom() + StatusBarUtils.getStatusBarHeight(attachedContext)));
                info.put("left", SizeUtils.px2dp(rightContainer.getLeft()));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return info;
        } else {
            return super.getMenuButtonBoundingClientRect();
        }

    }

    /**
     * The web bean and the html-title flag come from getArguments(), and showLeftBack comes from
     * the bundle passed in. The "web_bean" argument must be present, because its URL is read at
     * once to seed lastUrl.
     */
    @Override
    public void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        showLeftBack = bundle.getBoolean("SHOW_LEFT_BACK", false);
        webBean = getArguments().getParcelable("web_bean");
        htmlTitleMode = getArguments().getBoolean("getHtmlTitle");
        lastUrl = webBean.getUrl();
    }

    /**
     * Every resume path schedules a title report with true, and onPauseLoaded passes false.
     */
    @Override
    public void onLazyLoadResume() {
        super.onLazyLoadResume();
        updateTitleDelayed(true);
    }

    @Override
    public void onResumeLoaded() {
        super.onResumeLoaded();
        updateTitleDelayed(true);
    }

    /**
     * Exactly one of the two right layouts is visible, chosen by isCapsuleStyle.
     */
    public final void updateRightLayoutVisibility() {
        if (isCapsuleStyle) {
            rightLayout.setVisibility(View.GONE);
            capsuleRightLayout.setVisibility(View.VISIBLE);
        } else {
            rightLayout.setVisibility(View.VISIBLE);
            capsuleRightLayout.setVisibility(View.GONE);
        }

    }

    @Override
    public void onPauseLoaded() {
        super.onPauseLoaded();
        updateTitleDelayed(false);
    }

    /**
     * Waits 100 ms on the root view and then looks up a target for the shareable URL
     * asynchronously. When a target is found it is applied with the flag. When there is no target,
     * or no URL, the report falls back to saveTitleHistory.
     */
    public void updateTitleDelayed(boolean isLoginUser) {
        rootView.postDelayed(new Runnable() {
            @Override
            public void run() {
                String gUrl = getShareableUrl();
                if (!TextUtils.isEmpty(gUrl)) {
                    AnalyticsInfoManager.getInstance().findTargetAsync(gUrl, target -> {
                        if (target == null) {
                            saveTitleHistory(isLoginUser);
                        } else {
                            AnalyticsInfoManager.getInstance().applyTarget(target, isLoginUser);
                        }
                    });
                } else {
                    saveTitleHistory(isLoginUser);
                }
            }
        }, 100);

    }

    @Override
    public void initWidget(Bundle bundle) {
        // bindViews runs on every call. Everything inside the initialized check runs once per view
        // lifetime.
        super.initWidget(bundle);

        bindViews(rootView);
        if (!initialized) {
            initialized = true;
            webView = rootView.findViewById(R.id.webView);
            emptyLayout = rootView.findViewById(R.id.empty_view);
            // The retry tap does nothing without a URL. It shows the network error again while
            // offline, and otherwise hides the empty layout and reloads.
            emptyLayout.setOnLayoutClickListener(view -> {
                if (webView != null) {
                    if (TextUtils.isEmpty(webBean.getUrl())) {
                        return;
                    }
                    if (NetWorkUtil.getNetType(activity) == NetWorkUtil.NetType.NONE) {
                        webView.setVisibility(View.GONE);
                        emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                        progressBar.setVisibility(View.GONE);
                    } else {

                        webView.setVisibility(View.VISIBLE);
                        emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                        removeJsInterface();
                        webView.loadUrl(webBean.getUrl(), true);

                    }
                }
            });
            // The floating back link is added when requested, unless the URL contains the
            // "MediaConvergenceXinhua-ykb" marker.
            if (showLeftBack && webBean != null) {
                if (!TextUtils.isEmpty(webBean.getUrl())) {
                    if (!webBean.getUrl().contains("MediaConvergenceXinhua-ykb")) {
                        addBackLinkButton();
                    }

                }

            }

            // setupWebToolbar must run before loadInitialUrl. Its applyUrlParams call can rewrite
            // the bean URL, through removeUrlParam or the hideTopView rule, and loadInitialUrl
            // reads that rewritten URL.
            setupWebToolbar();
            // The progress drawable is blue in solemn mode and red otherwise.
            progressBar.setProgressDrawable(ContextCompat.getDrawable(attachedContext, AppThemeInstance.getInstance().isSolemnMode() ? R.drawable.layer_web_color_progressbar_blue : R.drawable.layer_web_color_progressbar_red));
            initFontSize();
            loadInitialUrl();

            if (activity instanceof UrlActivity || activity instanceof NewsActivity) {
                SoftInputAdjuster.adjustForSoftInput(activity);
            }
            // The statistics callback is installed only for pages under this data-run URL prefix.
            if (webBean != null) {
                if (webBean.getUrl()!=null){
                    if(webBean.getUrl().contains("https://www.media-portal.example/h5/data-run/index.html#/")){
                        statsListener = new UrlFragmentListener(this);
                        AppStatisticUtils.getInstance().setDataCallback(statsListener);
                    }
                }

            }
        }

    }

    /**
     * 不同活动url对接各有不同，绕开公共代码落地
     *
     * @param url
     */
    public void applyUrlParams(String url) {
        // An empty URL skips every rule, including the parameter loop.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (LiveUrlHelper.INSTANCE.isLiveUrl(url)) {
            hideShareButtons();
            progressBar.setVisibility(View.GONE);
            // Live URLs containing "-LIVE" get black backgrounds and a 220 dp loading GIF under
            // error type 24. onWebViewPageFinished hides that layout 2 s after the page finishes.
            if (url.contains("-LIVE")) {
                webView.setBackgroundColor(Color.BLACK);
                emptyLayout.setBackgroundColor(Color.BLACK);
                ImageView imgView = emptyLayout.getImg();
                ViewGroup.LayoutParams layoutParams = imgView.getLayoutParams();
                layoutParams.width = SizeUtils.dp2px(220);
                imgView.setLayoutParams(layoutParams);
                Glide.with(attachedContext).asGif().load(R.drawable.client_loading_new_live).into(imgView);
                emptyLayout.setErrorType(24);
            }
        }
        // For mini-program URLs the regular title bar and loading view are hidden. The navigation
        // bar is built later, in setupMiniProgramBar, when the page start listener supplies an
        // AppBean.
        if (MiniProgramHelper.INSTANCE.isMiniProgramUrl(url)) {
            titleLayout.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
            emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
            webView.setMiniProgramPageStartListener(new Function1<AppBean, Unit>() {
                @Override
                public Unit invoke(AppBean appBean) {
                    setupMiniProgramBar(appBean);
                    return null;
                }
            });
        }
        // The loop reads the parsed map of the url argument. removeUrlParam changes only the bean
        // URL, so removing a key does not disturb this iteration.
        HashMap<String, String> paramsInfo = UrlRouter.router.parseParams(url);
        Set<String> keys = paramsInfo.keySet();
        for (String key : keys) {
            String value = paramsInfo.get(key);
            // The status-bar rules below run only inside the hideTopView branch, so showStatusBar
            // and statusBarStyle have no effect unless hideTopView is present. The value is
            // trimmed, so " 1" also hides the bar.
            if (TextUtils.equals(key, "hideTopView")) {
                if (value != null) {
                    value = value.trim();
                }
                if (TextUtils.equals("1", value)) {
                    hideTitleBar(false);
                    if (SiteConfig.disablesMallImmersiveNav() && url.contains("https://shop.points-mall.example/h5/index?unshow_tab=-1")) {
                        //该站点不需要积分商城的沉浸式导航
                        webBean.setUrl(webBean.getUrl().replace("hideTopView=1", "hideTopView=0"));
                    }
                } else {
                    showTopTitleBar();
                }
                // The lower-case "showstatusbar=1" counts too, except on sites configured to
                // ignore it.
                if (url.contains("showStatusBar=1") || (!SiteConfig.ignoresLowerCaseStatusBarParam() && url.contains("showstatusbar=1"))) {
                    StatusBarUtils.showStatusBar(attachedContext, toolbarContainer);
                }
                if (url.contains("statusBarStyle")) {
                    // "statusBarStyle=2" selects the light status bar, and any other value of the
                    // parameter selects the dark one.
                    if (url.contains("statusBarStyle=2")) {
                        //light色值
                        StatusBarUtils.setLightStatusBar(getActivity());
                    } else {
                        StatusBarUtils.setDarkStatusBar(getActivity());
                    }
                }
            } else if (TextUtils.equals(key, "showOutlinkMenu")) {
                // Any value other than "1", including an empty one, hides the share buttons.
                if (!TextUtils.equals("1", value)) {
                    hideShareButtons();
                }
            } else if (SiteConfig.isCloudShareSite() && TextUtils.equals(key, "gaze_control")) {
                applyGazeControl(value);
            } else if (TextUtils.equals(key, "showXHBack")) {
                // A value other than "1" only drops the reference, so a later addBackLinkButton
                // call can create a new view.
                if (TextUtils.equals("1", value)) {
                    addBackLinkButton();
                } else {
                    backLinkView = null;
                }
                removeUrlParam(key);
            } else if (TextUtils.equals(key, "hgWebShareTitle")) {
                //定义url活动分享标题
                if (!TextUtils.isEmpty(value)) {
                    shareTitleOverride = value;
                }
                removeUrlParam(key);
            } else if (TextUtils.equals(key, "xhWebShareImage")) {
                //定义url活动分享图片
                if (!TextUtils.isEmpty(value)) {
                    shareImageOverride = value;
                }
                removeUrlParam(key);
            } else if (TextUtils.equals(key, "hideCloseButton")) {
                if (TextUtils.equals("1", value)) {
                    hideCloseButton();
                }
            } else if (TextUtils.equals(key, "hideProgressBar")) {
                if (TextUtils.equals("1", value)) {
                    hideProgressBar();
                }
            } else if (TextUtils.equals(key, "show_attention")) {
                if (TextUtils.equals("1", value)) {
                    showAttentionDialog(url);
                }
            } else if (TextUtils.equals(key, "hideMiniCapsule")) {
                // These flags are only stored here. setupMiniProgramBar passes them to the bar
                // when it is created.
                hideMiniCapsule = TextUtils.equals("1", value);

            } else if (TextUtils.equals(key, "hideMiniClose")) {
                hideMiniClose = TextUtils.equals("1", value);
            } else if (TextUtils.equals(key, "hideMiniShare")) {
                hideMiniShare = TextUtils.equals("1", value);
            } else if (TextUtils.equals(key, "disableMiniShare")) {
                disableMiniShare = TextUtils.equals("1", value);
            }

        }
    }

    public final void removeUrlParam(String key) {
        if (webBean != null && SiteConfig.stripsCustomUrlParams()) {
            String newUrl = UrlUtils.removeParams(webBean.getUrl(), key);
            if (newUrl.indexOf("?&") > 0) {
                newUrl = newUrl.replace("?&", "?");
            }
            // 去掉末尾多余的"?"
            String trimmedUrl = newUrl.indexOf("?") == newUrl.length() - 1 ? newUrl.substring(0, newUrl.length() - 1) : newUrl;
            webBean.setUrl(trimmedUrl);
        }
    }

    public final void showAttentionDialog(String webUrl) {
        // The consent is stored per full page URL, so a URL that differs only in its parameters
        // asks again. Once confirmed, the dialog never shows again for that exact URL.
        String flag = "openPage-" + webUrl;
        boolean openWebPage = new PreferenceStore().getBoolean(flag, false);
        if (!openWebPage) {
            String appName = getString(R.string.app_name);
            String dialogContent = String.format("信息共享：当您使用服务板块里面的第三方链接时，%sapp仅提供第三方服务功能，不会收集您的相关信息，但不排除第三方服务链接存在收集个人信息的行为，您可以拒绝访问。 详见《隐私政策》。", appName);
            privacyDialog = new CommonDialog.CommonDialogBuilder(activity)
                    .setTitle("温馨提示")
                    .setMessage(dialogContent)
                    .setConfirmText("同意")
                    .setListener(new CommonDialog.DialogActionListener() {
                        @Override
                        public void onConfirm() {
                            new PreferenceStore().putBoolean(flag, true);
                        }

                        @Override
                        public void onCancel() {
                            // Declining consent closes the page through finishActivity, which
                            // leaves a SplashMainActivity host open.
                            finishActivity();
                        }

                        @Override
                        public void onInput(String inputText) {

                        }
                    })
                    .setOnShowListener(new DialogInterface.OnShowListener() {
                        @Override
                        public void onShow(DialogInterface dialog) {
                            // The link span is attached in onShow because the content TextView
                            // exists only once the dialog is shown.
                            TextView dialogMessage = privacyDialog.getContentTextView();
                            SpannableString spanableInfo = new SpannableString(dialogContent);
                            int indexStart = dialogContent.lastIndexOf("隐私政策");
                            LinkSpan linkSpan = new LinkSpan(attachedContext, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (ClickThrottle.isFastClick()) {
                                        return;
                                    }
                                    // The check result decides between the plain privacy page and
                                    // the one carrying a siteId parameter. Either one opens in the
                                    // url route with its HTML title.
                                    UrlChecker.checkUrl("https://www.media-portal.example/html/privacyStatement.html", isHk -> {
                                        String url = isHk ? "https://www.media-portal.example/html/privacyStatement.html"
                                                : "https://www.media-portal.example/html/privacyStatement.html?siteId=YOUR_SITE_ID";
                                        WebBean webBean = new WebBean(13, null, url);
                                        ARouter.getInstance()
                                                .build("/main/url")
                                                .withParcelable("web_bean", webBean)
                                                .withBoolean("getHtmlTitle", true)
                                                .withTransition(R.anim.activity_open, R.anim.activity_un_anim)
                                                .navigation(getContext());
                                    });
                                }
                            });
                            // The span starts one character before the last "隐私政策" and ends one
                            // character after its four characters, so the enclosing brackets are
                            // clickable too.
                            spanableInfo.setSpan(linkSpan, indexStart - 1, indexStart + 5, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                            //这里是显示内容
                            dialogMessage.setText(spanableInfo);
                            //使链接可点击
                            dialogMessage.setMovementMethod(LinkMovementMethod.getInstance());
                            dialogMessage.setHighlightColor(Color.TRANSPARENT);
                        }
                    }).build();
            privacyDialog.show();
        }

    }

    /**
     * Reads up to three digit positions. Position 0 equal to "0" hides sharing, and anything else
     * shows it. Position 1 equal to "2" hides the title bar, and anything else shows it. Position
     * 2 equal to "2" gives a transparent status bar in light mode, "3" gives a transparent bar
     * without light mode, and anything else gives a white bar in light mode. For example, "013"
     * hides share, shows the title and gives a transparent bar without light mode. Any exception
     * is only logged.
     */
    public final void applyGazeControl(String gaze) {
        // 按位解析：分享按钮、标题栏、状态栏样式
        try {
            if (!TextUtils.isEmpty(gaze)) {
                showShareButton(!String.valueOf(gaze.charAt(0)).equals("0"));
                if (gaze.length() > 1) {
                    if (String.valueOf(gaze.charAt(1)).equals("2")) {
                        hideTitleBar(false);
                    } else {
                        showTopTitleBar();
                    }
                }
                if (gaze.length() > 2) {
                    String statusBarColor = String.valueOf(gaze.charAt(2));
                    if (statusBarColor.equals("2")) {
                        BarUtils.setStatusBarColor(requireActivity(), Color.TRANSPARENT);
                        BarUtils.setStatusBarLightMode(requireActivity(), true);
                    } else if (statusBarColor.equals("3")) {
                        BarUtils.setStatusBarColor(requireActivity(), Color.TRANSPARENT);
                        BarUtils.setStatusBarLightMode(requireActivity(), false);
                    } else {
                        BarUtils.setStatusBarColor(requireActivity(), Color.WHITE);
                        BarUtils.setStatusBarLightMode(requireActivity(), true);
                    }
                }


            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reports device or address data, clears the stored user, and after 1 s returns to the main
     * screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void cancellation(CancellationEvent event) {
        if (event != null) {
            uploadReporterInfo();
            UserManager.getInstance().updateUserInfo(null);
            webView.postDelayed(() -> navigateToMain(), 1000);
        }
    }

    /**
     * The bar is detached from its current parent first, because a view can have only one parent,
     * and it is re-added below to either the title layout or the toolbar container.
     */
    @Override
    public void configNavigationCapsule(JSONObject params) {
        super.configNavigationCapsule(params);
        if (miniProgramNavBar == null) {
            return;
        }
        ViewGroup parentView = (ViewGroup) (miniProgramNavBar.getParent());
        if (parentView != null) {
            parentView.removeView(miniProgramNavBar);
        }
        // The flags are re-read only when "capsuleStyle" is present. A missing flag key gives ""
        // and so resets that flag to false.
        if (params.has("capsuleStyle")) {
            hideMiniCapsule = TextUtils.equals("1", params.optString("hideMiniCapsule"));
            hideMiniClose = TextUtils.equals("1", params.optString("hideMiniClose"));
            hideMiniShare = TextUtils.equals("1", params.optString("hideMiniShare"));
            disableMiniShare = TextUtils.equals("1", params.optString("disableMiniShare"));
            miniProgramNavBar.setCapsuleStyle(params.optInt("capsuleStyle"),
                    hideMiniCapsule,
                    hideMiniClose,
                    hideMiniShare, disableMiniShare);
        }
        if (params.has("showNav") && params.optInt("showNav") == 1) {
            try {
                // A color that cannot be parsed is ignored and keeps the current background.
                int color = Color.parseColor(params.optString("bgColor"));
                if (color != 0) {
                    titleLayout.setBackgroundColor(color);
                }
            } catch (Exception e) {
            }
            // The status bar padding is hidden only when the bar is taller than 44 dp. In the
            // other branch it is shown again only at exactly 44 dp.
            if (miniProgramNavBar.getHeight() > SizeUtils.dp2px(44)) {
                StatusBarUtils.hideStatusBar(attachedContext, miniProgramNavBar);
            }
            titleLayout.addView(miniProgramNavBar);
            titleLayout.setVisibility(View.VISIBLE);
        } else {
            titleLayout.setVisibility(View.GONE);
            if (miniProgramNavBar.getHeight() == SizeUtils.dp2px(44)) {
                StatusBarUtils.showStatusBar(attachedContext, miniProgramNavBar);
            }
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            toolbarContainer.addView(miniProgramNavBar, lp);
        }
    }

    /**
     * Runs only when a site reports on cancellation. The device request is built from the map as
     * it stands before the address fields are set. On address sites a second request, built after
     * adding address and lessee id, replaces it, so only one request is sent.
     */
    public final void uploadReporterInfo() {
        if (SiteConfig.reportsDeviceOnCancellation() || SiteConfig.reportsAddressOnCancellation()) {
            ReporterUploadParams params = new ReporterUploadParams();
            params.setDeviceToken(PushManager.getInstance().getClientid(attachedContext));
            LocationHelper locationHelper = LocationHelper.INSTANCE;
            params.setLatitude(String.valueOf(locationHelper.getLatitude()));
            params.setLongitude(String.valueOf(locationHelper.getLongitude()));
            TokenInfoBean tokenInfo = UserManager.getInstance().getUserInfo().getTokenInfo();
            if (tokenInfo != null) {
                params.setToken(tokenInfo.getToken());
            }
            Observable<CommonResponse> requestObservable = RetrofitManager.getInstance().create(ApiService.class)
                    .reportDeviceInfo(params.getMap());
            if (SiteConfig.reportsAddressOnCancellation()) {
                params.setAddress(locationHelper.getAddress());
                params.setLesseeId(AppThemeInstance.getInstance().getLesseeId());
                requestObservable = RetrofitManager.getInstance().create(ApiService.class)
                        .reportAddressInfo(params.getMap());
            }
            // The request runs on the IO scheduler and answers on the main thread. The response is
            // ignored and errors are only logged.
            requestObservable.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doFinally(() -> noOp())
                    .subscribe(new Observer<CommonResponse>() {
                        @Override
                        public void onNext(CommonResponse response) {

                        }

                        @Override
                        public void onComplete() {

                        }

                        @Override
                        public void onError(Throwable error) {
                            error.printStackTrace();
                        }

                        @Override
                        public void onSubscribe(Disposable disposable) {

                        }
                    });
        }

    }

    /**
     * Returns true only when the WebView consumed the press by going back. Without a WebView or
     * any history the host handles the press.
     */
    @Override
    public boolean onBackPressed() {
        if (webView == null) {
            return false;
        } else {
            if (webView.canGoBack()) {
                webView.goBack();
                return true;
            }
            return false;
        }
    }

    /**
     * The button is added to the toolbar container 16 dp from the left and 20 dp above the bottom,
     * and starts hidden. onBackStateChanged shows it once history exists, and a tap with no
     * history left hides it.
     */
    public void addBackLinkButton() {
        if (backLinkView != null) {
            return;
        }
        backLinkView = new ImageView(attachedContext);
        backLinkView.setImageResource(R.drawable.ic_back_link_channel);
        backLinkView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (webView.canGoBack()) {
                    webView.goBack();

                } else {
                    if (backLinkView != null) {
                        backLinkView.setVisibility(View.GONE);
                    }
                }
            }
        });
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(SizeUtils.dp2px(16), 0, 0, SizeUtils.dp2px(20));
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        toolbarContainer.addView(backLinkView, params);
        backLinkView.setVisibility(View.GONE);
    }

    @Override
    public void hideProgressBar() {
        super.hideProgressBar();
        progressBar.setVisibility(View.GONE);
    }

    /**
     * Routes through showShareIcons or hideShareButtons, so capsule style also toggles the divider
     * line.
     */
    @Override
    public void showShareButton(boolean show) {
        super.showShareButton(show);
        if (show) {
            showShareIcons();
        } else {
            hideShareButtons();
        }
    }

    @Override
    public void hideLoadingView() {
        super.hideLoadingView();
        if (emptyLayout != null) {
            emptyLayout.setVisibility(View.GONE);
        }
    }


    /**
     * The left button starts INVISIBLE, and each bean type then sets its own button mix. Types not
     * listed keep these defaults with the close and share visibility from the layout. A non-empty
     * bean title is shown, and the titles "安全中心" and "积分排行" also hide sharing. applyUrlParams runs
     * last, so URL parameters override the type defaults.
     */
    public void setupWebToolbar() {
        StatusBarUtils.showStatusBar(attachedContext, titleLayout);
        leftButton.setVisibility(View.INVISIBLE);
        leftButton.setImageResource(R.drawable.ic_back_black);
        int type = webBean.getType();
        switch (type) {
            case 1:
                leftButton.setVisibility(View.VISIBLE);
                hideCloseButton();
                break;
            case 3:
                titleLayout.setVisibility(View.GONE);
                break;
            case 4:
                leftButton.setVisibility(View.VISIBLE);
                rightButton.setImageResource(R.drawable.icon_close_black);
                rightButton.setVisibility(View.VISIBLE);
                shareButton.setVisibility(View.VISIBLE);
                break;
            case 18:
                leftButton.setVisibility(View.VISIBLE);
                rightButton.setImageResource(R.drawable.icon_close_black);
                rightButton.setVisibility(View.VISIBLE);
                hideShareButtons();
                break;
            case 19:
            case 21:
                titleLayout.setVisibility(View.GONE);
                break;
            case 20:
                rightButton.setImageResource(R.drawable.icon_close_black);
                rightButton.setVisibility(View.VISIBLE);
                leftButton.setVisibility(View.VISIBLE);
                shareButton.setVisibility(View.VISIBLE);
                break;
            case 13:
                leftButton.setVisibility(View.VISIBLE);
                rightTextView.setVisibility(View.VISIBLE);
                // Type 13 widens the title to 320 dp and shows the right text view that opens the
                // privacy confirmation.
                ViewGroup.LayoutParams lp = titleView.getLayoutParams();
                lp.width = SizeUtils.dp2px(320);
                titleView.setLayoutParams(lp);
                hideShareButtons();
                break;
            case 14:
                leftButton.setVisibility(View.GONE);
                hideCloseButton();
                hideShareButtons();
                break;
        }
        if (!TextUtils.isEmpty(webBean.getTitle())) {
            titleView.setText(webBean.getTitle());
            titleView.setVisibility(View.VISIBLE);
            if (TextUtils.equals(webBean.getTitle(), "安全中心") || TextUtils.equals(webBean.getTitle(), "积分排行")) {
                hideShareButtons();
            }
        }
        applyUrlParams(webBean.getUrl());
    }

    /**
     * With no URL a toast is shown and the host is finished, unless it is SplashMainActivity.
     * While offline the network-error layout is shown and nothing is loaded.
     */
    public void loadInitialUrl() {
        //无链接且不是开屏广告直接关闭页面
        String url = webBean.getUrl();
        if (TextUtils.isEmpty(url)) {
            ToastUtils2.showMessageRes(R.string.url_empty);
            if (!(activity instanceof SplashMainActivity)) {
                activity.finish();
            }
        } else {
            if (NetWorkUtil.getNetType(activity) == NetWorkUtil.NetType.NONE) {
                webView.setVisibility(View.GONE);
                emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                progressBar.setVisibility(View.GONE);
            } else {
                webView.setVisibility(View.VISIBLE);
                removeJsInterface();
                webView.loadUrl(url, true);
                // In the special layout variant, non-mini-program pages other than type 21 get
                // loading type 25 on white, but only while the empty layout is gone.
                // onWebViewPageFinished hides it once the page finishes.
                if (AppFeatureConfig.isSpecialLayoutVariant() && !MiniProgramHelper.INSTANCE.isMiniProgramUrl(url) && webBean.getType()!=21 && emptyLayout.getVisibility()==View.GONE) {
                    progressBar.setVisibility(View.GONE);
                    emptyLayout.setErrorType(25);
                    emptyLayout.setBackgroundColor(Color.WHITE);
                }
            }
        }
    }

    /**
     * Creates a new bar on every call. A null AppBean or a detached fragment is skipped.
     */
    public final void setupMiniProgramBar(AppBean appBean) {
        if (appBean == null || attachedContext == null) {
            return;
        }
        miniProgramNavBar = new MiniProgramNavBar(attachedContext);

        miniProgramNavBar.setBackClickListener(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                goBackUntilFinish();
                return null;
            }
        });
        miniProgramNavBar.setHomeClickListener(new Function1<String, Unit>() {
            @Override
            public Unit invoke(String url) {
                // Home clears history before loading, so the home page cannot go back into the
                // previous pages.
                webView.clearHistory();
                webView.loadUrl(url);
                return null;
            }
        });
        miniProgramNavBar.setAppBean(appBean);
        // Seeds or refreshes shareInfo from the bar before its share button can be tapped.
        updateShareData(miniProgramNavBar.getShareInfo());
        miniProgramNavBar.setShareClickListener(new Function1<View, Unit>() {

            @Override
            public Unit invoke(View view) {
                onToolbarClick(view);
                return null;
            }
        });
        miniProgramNavBar.setCapsuleStyle(appBean.getCapsuleStyle(),
                hideMiniCapsule,
                hideMiniClose,
                hideMiniShare, disableMiniShare);
        // When showNav is 1 the bar replaces every child of the title layout. Otherwise it
        // overlays the toolbar container at full width with status bar padding.
        if (appBean.getShowNav() == 1) {
            try {
                int color = Color.parseColor(appBean.getBgColor());
                if (color != 0) {
                    titleLayout.setBackgroundColor(color);
                }
            } catch (Exception e) {
            }
            titleLayout.removeAllViews();
            titleLayout.addView(miniProgramNavBar);
            titleLayout.setVisibility(View.VISIBLE);
        } else {
            StatusBarUtils.showStatusBar(attachedContext, miniProgramNavBar);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            toolbarContainer.addView(miniProgramNavBar, lp);
        }
    }

    /**
     * Posts LoginSuccessEvent with null before routing. The main screen opens with the
     * "cancellation" flag and CLEAR_TOP|SINGLE_TOP, so activities above it are closed.
     */
    public final void navigateToMain() {
        EventBus.getDefault().post(new LoginSuccessEvent(null));
        ARouter.getInstance()
                .build("/main/main")
                .withBoolean("cancellation", true)
                .withTransition(R.anim.fade_in, R.anim.fade_out)
                .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .navigation(activity, new NavigationCallback(activity));

    }

    /**
     * The first call keeps the given object itself. Later calls copy the picture, title, summary
     * and URL into the existing one, and copy the mini icon and introduction only when the type is
     * 55.
     */
    public void updateShareData(ShareInfo info) {
        if (shareInfo == null) {
            shareInfo = info;
        } else {
            shareInfo.sharePic = info.sharePic;
            shareInfo.shareTitle = info.shareTitle;
            shareInfo.shareSummary = info.shareSummary;
            shareInfo.shareUrl = info.shareUrl;
            if (info.type == 55) {
                shareInfo.miniIcon = info.miniIcon;
                shareInfo.miniIntroduction = info.miniIntroduction;
            }
        }
    }

    /**
     * Prefers the WebView's current URL and falls back to the bean URL. A live URL that starts
     * with the "MediaConvergenceXinhua-LIVE" prefix has that prefix replaced by the live page
     * address.
     */
    public final String getShareUrl() {


        String webUrl = webView.getUrl();
        if (TextUtils.isEmpty(webUrl)) {
            webUrl = webBean.getUrl();
        }
        if (LiveUrlHelper.INSTANCE.isLiveUrl(webUrl) && webUrl.startsWith("MediaConvergenceXinhua-LIVE")) {
            webUrl = webUrl.replace("MediaConvergenceXinhua-LIVE", "https://www.media-portal.example/statics/live-h5/index.html");
        }
        return webUrl;
    }

    @Override
    public void onWebViewPageFinished(WebView view, String url) {
        // The font is injected and the callback runs before any view changes, on every finished
        // load.
        FontManager.getInstance().injectFont(view);
        if (onLoadFinished != null) {
            onLoadFinished.invoke();
        }

        progressBar.setVisibility(View.GONE);
        // While offline the empty layout is left as it is, so a network error stays visible. Type
        // 24 hides it after 2 s, type 25 hides it at once if visible, and any other state hides it
        // unconditionally.
        if (NetWorkUtil.getNetType(activity) != NetWorkUtil.NetType.NONE) {
            if (emptyLayout.getErrorState() == 24) {
                view.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (emptyLayout.getVisibility() == View.VISIBLE) {
                            emptyLayout.setVisibility(View.GONE);
                        }
                    }
                }, 2000);
            } else if (emptyLayout.getErrorState() == 25) {
                if (emptyLayout.getVisibility() == View.VISIBLE) {
                    emptyLayout.setVisibility(View.GONE);
                }
            } else {
                emptyLayout.setVisibility(View.GONE);
            }

        }

        if (activity instanceof UrlActivity) {
            KeyboardUtils.hideSoftInput(getActivity());
        }
        // Records the URL of the last finished load.
        lastFinishedUrl = url;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Lets the next initWidget run the full setup again for the new view.
        initialized = false;
        if (statsListener != null) {
            AppStatisticUtils.getInstance().setResultCallback(statsListener);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Forces the text zoom back to 100% on every resume.
        resetTextZoom();
        // pendingUrl is only set by LoadUrlEvent and is cleared once loaded, so it is loaded a
        // single time. A user not logged in or without a bound phone is sent to login instead.
        if (!TextUtils.isEmpty(pendingUrl) && webView != null) {
            if (!UserManager.getInstance().isLoggedIn()) {
                RouteNavigator.openLoginPage(activity);
                return;
            }
            if (!UserManager.getInstance().isPhoneBound()) {
                RouteNavigator.openLoginPage(activity);
                return;
            }
            webView.loadUrl(pendingUrl);
            pendingUrl = null;
        }


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public final void resetTextZoom() {
        //设置字体不随系统改变
        webView.getSettings().setTextZoom(100);
    }

    /**
     * The dialog cannot be cancelled by tapping outside it. Cancel only dismisses, and confirm
     * continues in onPrivacyAgreed.
     */
    public final void showPrivacyDialog(Context context) {
        new AlertDialog.Builder(context)
                .setMessage(R.string.disagree_privacy_agreement_tip)
                .setCancelable(false)
                .setNegativeButton("取消", (dialog, which) -> onCancelDialog(dialog, which))
                .setPositiveButton("确定", (dialog, which) -> onPrivacyAgreed(context, dialog, which))
                .show();
    }

    /**
     * The first-install privacy flag is cleared and the dialog dismissed. Navigation then waits
     * 300 ms on the main looper.
     */
    public final void onPrivacyAgreed(Context context, DialogInterface dialog, int which) {
        AppInitializer.INSTANCE.setFirstInstallPrivacy(context, false);
        dialog.dismiss();
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                navigateToMainSkipAd();
            }
        }, 300);
    }

    /**
     * Opens the main screen with "KEY_SKIP_ADVERT" set and CLEAR_TOP|SINGLE_TOP, fading out
     * without an enter animation.
     */
    public final void navigateToMainSkipAd() {
        ARouter.getInstance()
                .build("/main/main")
                .withTransition(0, com.dravator.basic.core.R.anim.fade_out)
                .withBoolean("KEY_SKIP_ADVERT", true)
                .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .navigation(getContext(), new NavigationCallback(getContext()));
    }

    /**
     * Same as the single-argument factory, but also sets "getHtmlTitle", which initBundle reads
     * into htmlTitleMode.
     */
    public static UrlFragment newInstance(WebBean webBean, boolean isHtmlTitle) {
        return (UrlFragment) ARouter.getInstance().build("/main/UrlFragment").withParcelable("web_bean", webBean).withBoolean("getHtmlTitle", isHtmlTitle).navigation();
    }


    public void setOnLoadFinished(Function0<Unit> callback) {
        onLoadFinished = callback;
    }

    /**
     * Loads the given bean's URL again. A null bean or an empty URL is ignored, and the
     * JS-interface removal done by other load paths is not applied here.
     */
    public void onRefresh(WebBean webBean) {
        if (webBean != null && !TextUtils.isEmpty(webBean.getUrl())) {
            webView.loadUrl(webBean.getUrl(), true);
        }
    }
}
