/*
 * Adds channel-specific behaviour around the WebView page inherited from the parent class. Bundle
 * arguments give the channel and its position. Position 0 marks the first channel, the only one
 * that shows the pop-up advert dialog and the single-image float card. Other channels get a
 * draggable two-image float when that feature is on. The URL passed to applyUrlParams decides
 * whether the page is preloaded early and paused or loaded on the lazy resume, and whether a side
 * share button is added. Both floats share one animator, whose sideways nudge stops at its turning
 * point until a tap resumes it.
 */
package com.dravator.basic.main.fragment;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.SizeUtils;
import com.dravator.basic.common.http.RetrofitManager;
import com.dravator.basic.common.utils.AppStatisticUtils;
import com.dravator.basic.common.utils.ImageLoader;
import com.dravator.basic.core.base.TouchEventListener;
import com.dravator.basic.dao.model.events.FloatEvent;
import com.dravator.basic.dao.model.events.PopEvent;
import com.dravator.basic.dao.model.events.RefreshEvent;
import com.dravator.basic.dao.model.others.ShareInfo;
import com.dravator.basic.dao.model.others.WebBean;
import com.dravator.basic.dao.model.params.rft.VodProgramListParams;
import com.dravator.basic.dao.model.response.ChannelBean;
import com.dravator.basic.dao.model.response.news.PopDataBean;
import com.dravator.basic.dao.model.response.rtf.VodProgramBean;
import com.dravator.basic.dao.model.response.rtf.VodProgramListResult;
import com.dravator.basic.dao.utils.AdStatsManager;
import com.dravator.basic.dao.utils.AppFeatureConfig;
import com.dravator.basic.dao.utils.RxLifecycleUtils;
import com.dravator.basic.dao.utils.SiteConfig;
import com.dravator.basic.main.R;

import app.webview.WebViewTouchHandler;
import app.network.VodApiService;
import app.channel.DragHelper;
import app.channel.RouteNavigator;
import app.channel.ShareHelper;
import location.LocationHelper;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import app.dialog.PopAdvertDialog;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/main/LinkChannelFragment")
public class UrlChannelFragment extends UrlFragment {
    /**
     * Side share button, created by applyUrlParams only when the URL asks for it; a WebView touch
     * shows it and hideIconsRunnable hides it.
     */
    public ImageView shareButton2;
    /**
     * Channel read from the "channel" bundle entry; when null, onLazyLoadResume skips page
     * tracking and the float lookup by channel id.
     */
    public ChannelBean channel;
    /**
     * Index of this channel from the "mPosition" entry; -1 when absent, so only an explicit 0
     * counts as the first channel.
     */
    public int position = -1;
    /**
     * Animator for whichever float is current; each start*Animation call replaces it, and
     * PauseOnRepeatListener pauses it on every repeat.
     */
    public ObjectAnimator floatAnimator;
    public View floatView;
    /**
     * True from the start of a nudge until a tap resumes it or a new HZ float is shown. While
     * true, new nudges are refused and a tap resumes instead of opening the advert.
     */
    public boolean floatAnimating;
    /**
     * Set by applyUrlParams. When true, loadInitialUrl loads the page ahead of display; otherwise
     * onLazyLoadResume loads it.
     */
    public boolean preloadEnabled;
    /**
     * Kept once shown, so a repeated PopEvent never opens a second dialog for this fragment.
     */
    public PopAdvertDialog popAdvertDialog;

    /**
     * Posted on the WebView with a 5 s delay; hides the back link and side share icons.
     */
    public final Runnable hideIconsRunnable = () -> hideIcons();
    /**
     * Posted on the float view with a 5 s delay to start the looping nudge; the touch paths remove
     * any pending post before queuing a new one.
     */
    public final Runnable floatAnimRunnable = () -> startLoopAnimation();

    private void hideIcons() {
        if (backLinkView != null) backLinkView.setVisibility(View.GONE);
        if (shareButton2 != null) shareButton2.setVisibility(View.GONE);
    }

    @Override
    public void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        channel = bundle.getParcelable("channel");
        position = bundle.getInt("mPosition", -1);
    }

    public boolean isFirstChannel() {
        return position == 0;
    }

    /**
     * Sticky handler, also called directly with a null bean from onLazyLoadResume, and skipped
     * whenever SiteConfig.isFlagLowerM0 or isFlagO is true. A null bean with a channel set means
     * use the list stored for this channel's id; otherwise the event's bean is shown alone. The
     * first channel, when the toolbar container exists, gets the first item as the simple card.
     * Every other case shows the two-image HZ float, but only when
     * AppFeatureConfig.isFloatViewDrag is true.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void handleFloatNews(FloatEvent event) {
        if (!SiteConfig.isFlagLowerM0() && !SiteConfig.isFlagO()) {
            List<PopDataBean> list = new ArrayList<>();
            PopDataBean popDataBean = event.getBean();
            if (popDataBean == null && channel != null) {
                list = AdStatsManager.getInstance().getPopDataList(channel.getId());
            } else {
                list.add(popDataBean);
            }


            if (list == null || list.isEmpty()) {
                return;
            }

            if (isFirstChannel() && toolbarContainer != null) {
                showFloatNewsList(list);
            } else {
                // 启用HZ浮窗时显示HZ浮窗
                if (AppFeatureConfig.isFloatViewDrag()) {
                    showHZFloatView(list);
                }
            }
        }
    }

    /**
     * Shows the pop-up advert only on the first channel and only once per fragment; events without
     * a bean are ignored.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void handlePopAdvert(PopEvent popEvent) {
        PopDataBean popDataBean = popEvent.getBean();
        if (popDataBean == null) {
            return;
        }

        if (popAdvertDialog == null && isFirstChannel()) {
            popAdvertDialog = PopAdvertDialog.newInstance(popDataBean);
            popAdvertDialog.show(getChildFragmentManager(), PopAdvertDialog.class.getSimpleName());
        }
    }

    /**
     * Builds the first-channel float: inflates the card, loads its image with the 1:1 default
     * drawable, and anchors it bottom-end, 100 dp above the container bottom. Any view already in
     * the container with the card's id is removed before the new card is added. floatView becomes
     * the card body that the nudge animations move, and clicks go through DragHelper to
     * onFloatClicked.
     */
    public void showFloatNews(PopDataBean bean) {
        LayoutInflater inflater = LayoutInflater.from(attachedContext);
        View view = inflater.inflate(R.layout.layout_news_first, null);
        floatView = view.findViewById(R.id.cl_mid_news);
        String floatUrl = bean.getFloatUrl();
        ImageView iv = view.findViewById(R.id.iv_news);
        ImageLoader.load(0, attachedContext, iv, floatUrl, 3.0F, null, R.drawable.vc_default_image_1_1, R.drawable.vc_default_image_1_1);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_END, RelativeLayout.TRUE);
        layoutParams.bottomMargin = SizeUtils.dp2px(100);
        View oldView = toolbarContainer.findViewById(com.dravator.basic.main.R.id.cl_mid_news);
        if (oldView != null) {
            toolbarContainer.removeView(oldView);
        }
        toolbarContainer.addView(view, layoutParams);
        View close = toolbarContainer.findViewById(com.dravator.basic.main.R.id.iv_news_close);
        close.setOnClickListener(this::onFloatCloseClicked);
        DragHelper.setupBottomDraggable(floatView, clicked -> onFloatClicked(bean, clicked));
    }

    /**
     * Only the first bean is used; a null or empty list shows nothing.
     */
    public void showFloatNewsList(List<PopDataBean> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        PopDataBean bean = list.get(0);
        showFloatNews(bean);
    }


    /**
     * Runs when the page becomes visible: an optional program lookup, the non-preload load,
     * tracking and the float, then the icon timer and touch hooks.
     */
    @Override
    public void onLazyLoadResume() {
        super.onLazyLoadResume();
        if (SiteConfig.isFlagLowerT()) {
            // For the T flag and the channel alias "lb", fetches one program (page 1, size 1). On
            // success it switches the page to that program's share URL; failures are only printed.
            if (channel != null && TextUtils.equals(channel.getAlias(), "lb")) {
                VodProgramListParams params = new VodProgramListParams();
                params.setPageNum(1);
                params.setPageSize(1);
                params.setProgramId("38cd433fa20640d79b3e633ac2d33545");
                VodApiService service = RetrofitManager.getInstance().createService(VodApiService.class);
                // The request runs on the IO scheduler, results arrive on the main thread, and the
                // subscription is bound to the context's lifecycle through RxLifecycleUtils.
                service.getVodProgramList(params.getMapNotNull())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .compose(RxLifecycleUtils.bindLifecycle(attachedContext))
                        .subscribe(new Observer<VodProgramListResult>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                            }

                            @Override
                            public void onNext(VodProgramListResult response) {
                                if (response != null && response.isSuccess()) {
                                    List<VodProgramBean> list = response.getList();
                                    if (list != null && !list.isEmpty()) {
                                        VodProgramBean bean = list.get(0);
                                        if (bean != null && !TextUtils.isEmpty(bean.getShareUrl())) {
                                            // The URL is also stored in webBean, so later reads of
                                            // webBean.getUrl, such as the key check in
                                            // loadInitialUrl, see the program page.
                                            webBean.setUrl(bean.getShareUrl());
                                            loadUrl(bean.getShareUrl());
                                        }
                                    }
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                e.printStackTrace();
                            }

                            @Override
                            public void onComplete() {
                            }
                        });
            }
        }
        // 未开启预加载时直接加载
        if (!preloadEnabled) {
            // Calls the parent's loader directly, because this class's loadInitialUrl override
            // only loads when preloading.
            super.loadInitialUrl();
        }
        if (channel != null) {
            trackPageEnter();
            // A null bean makes handleFloatNews fall back to the float list stored for this
            // channel.
            handleFloatNews(new FloatEvent(null));
        }

        // The back link and side share icons disappear 5 s after the page resumes unless a touch
        // cancels the timer.
        webView.postDelayed(hideIconsRunnable, 5000L);
        // Touch hooks are installed only when the WebView's callback client is a
        // WebViewTouchHandler.
        if (webView.mWebViewCallbackClient instanceof WebViewTouchHandler) {
            ((WebViewTouchHandler) webView.mWebViewCallbackClient).setTouchListener(new TouchEventListener() {
                @Override
                public boolean onInterceptTouchEvent(MotionEvent event) {
                    // Each intercepted touch queues another hide and plays the hint nudge on the
                    // float; returning false leaves the event to the WebView.
                    webView.postDelayed(hideIconsRunnable, 5000L);
                    startHintAnimation();

                    return false;
                }

                @Override
                public boolean onTouchEvent(MotionEvent event) {
                    // A touch that reaches the WebView updates the back state, shows the share
                    // icon and removes every pending hide.
                    onBackStateChanged(webView.canGoBack());
                    if (shareButton2 != null) {
                        shareButton2.setVisibility(View.VISIBLE);
                    }
                    webView.removeCallbacks(hideIconsRunnable);
                    return false;
                }
            });
        }
    }

    /**
     * Enter passes true to setOptOut with the page title and trackPageExit passes false;
     * onLazyLoadResume and onResumeLoaded pair with onPauseLoaded to call them.
     */
    private void trackPageEnter() {
        if (webBean != null) {
            AppStatisticUtils.getInstance().setOptOut(true, webBean.getTitle());
        }
    }

    private void trackPageExit() {
        if (webBean != null) {
            AppStatisticUtils.getInstance().setOptOut(false, webBean.getTitle());
        }
    }


    @Override
    public void onPauseLoaded() {
        super.onPauseLoaded();
        if (channel != null) {
            trackPageExit();
        }
    }

    @Override
    public void onResumeLoaded() {
        super.onResumeLoaded();
        if (channel != null) {
            trackPageEnter();
        }
        // Goes through this class's reload override, so the extra V0 reload below also applies on
        // every resume.
        reload(null);
    }

    @Override
    public void reload(RefreshEvent refreshEvent) {
        super.reload(refreshEvent);
        // Besides the parent's reload, a WebView showing the h5-smart-information index page is
        // reloaded when SiteConfig.isFlagLowerV0 is true.
        if (SiteConfig.isFlagLowerV0() && webView != null && !TextUtils.isEmpty(webView.getUrl()) &&
                webView.getUrl().contains("h5-smart-information/index.html#/?")) {
            webView.reload();
        }

    }

    @Override
    public void addBackLinkButton() {
        // Under the T flag, builds its own back icon once, placed top-start with 16 dp and 20 dp
        // margins and hidden at first. A second call returns early because the field is already
        // set. Other sites use the parent's button.
        if (SiteConfig.isFlagLowerT()) {
            if (backLinkView != null) {
                return;
            }
            backLinkView = new ImageView(attachedContext);
            backLinkView.setImageResource(R.drawable.ic_back_link_channel);
            backLinkView.setOnClickListener(this::onBackClicked);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );
            params.setMargins(SizeUtils.dp2px(16), SizeUtils.dp2px(20), 0, 0);
            params.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
            toolbarContainer.addView(backLinkView, params);
            backLinkView.setVisibility(View.GONE);
        } else {
            super.addBackLinkButton();
        }
    }

    /**
     * Steps back in the WebView history; when there is none, the back icon is hidden instead.
     */
    public final void onBackClicked(View v) {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            if (backLinkView != null) {
                backLinkView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void applyUrlParams(String url) {
        // Decides preloadEnabled from the page URL, which loadInitialUrl and onLazyLoadResume read
        // later. With the L flag, a cloud-application-o2o-user-h5 URL preloads only with location
        // permission. Other sites need "xhPreload=1" in the URL.
        super.applyUrlParams(url);
        // 检测URL是否开启预加载
        if (SiteConfig.isFlagLowerL()) {
            preloadEnabled = isPreloadUrl(url);
        } else {
            preloadEnabled = !TextUtils.isEmpty(url) && url.contains("xhPreload=1");
        }

        // innerModule: 开头的链接隐藏WebView和进度条
        if (!TextUtils.isEmpty(url) && url.startsWith("innerModule:")) {
            webView.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
        }


        // The share button needs both the showSideShareMenu=1 URL flag and the showLeftBack
        // option.
        if (!TextUtils.isEmpty(url) && url.contains("showSideShareMenu=1") && showLeftBack) {
            shareButton2 = new ImageView(attachedContext);
            shareButton2.setImageResource(R.drawable.ic_share_home_channel);
            shareButton2.setOnClickListener(this::onShareClicked);
            int width = ViewGroup.LayoutParams.WRAP_CONTENT;
            int height = ViewGroup.LayoutParams.WRAP_CONTENT;
            if (SiteConfig.isFlagLowerI()) {
                width = SizeUtils.dp2px(42);
                height = SizeUtils.dp2px(93);
            }
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
            // Vertical placement is the top with a 20 dp margin for T, the bottom with 30 dp for
            // I, and the bottom with 20 dp otherwise; every case aligns to the end edge.
            if (SiteConfig.isFlagLowerT()) {
                params.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
                params.setMargins(0, SizeUtils.dp2px(20), 0, 0);
            } else if (SiteConfig.isFlagLowerI()) {
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
                params.setMargins(0, 0, 0, SizeUtils.dp2px(30));
            } else {
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
                params.setMargins(0, 0, 0, SizeUtils.dp2px(20));
            }
            params.addRule(RelativeLayout.ALIGN_PARENT_END, RelativeLayout.TRUE);
            toolbarContainer.addView(shareButton2, params);
        }
    }

    /**
     * Without a prepared shareInfo, shares the current WebView URL with shareTitleOverride, or
     * with the page title when that is empty. A prepared shareInfo is reused, and its URL is
     * filled from the WebView only when empty, which changes the stored object. When a channel is
     * set, its logo replaces the picture in either case.
     */
    public final void onShareClicked(View v) {
        ShareInfo shareInfo;
        if (this.shareInfo == null) {
            shareInfo = new ShareInfo();
            shareInfo.setShareUrl(webView.getUrl());
            if (TextUtils.isEmpty(shareTitleOverride)) {
                shareInfo.setShareTitle(webView.getTitle());
            } else {
                shareInfo.setShareTitle(shareTitleOverride);
            }
        } else {
            shareInfo = this.shareInfo;
            if (TextUtils.isEmpty(this.shareInfo.getShareUrl())) {
                this.shareInfo.setShareUrl(webView.getUrl());
            }
        }
        if (channel != null) {
            shareInfo.setSharePic(channel.getLogo());
        }
        ShareHelper.getInstance().setShareListener(umShareListener);
        ShareHelper.getInstance().showShareDialogDefault(activity, shareInfo, false);
    }


    /**
     * Hides the first-channel card and clears the touch listener on floatView.
     */
    public final void onFloatCloseClicked(View view) {
        floatView.setVisibility(View.GONE);
        floatView.setOnTouchListener(null);
    }

    /**
     * While a nudge is paused (floatAnimating), a click resumes it and clears the flag instead of
     * opening the advert; the next click opens it.
     */
    public final void onFloatClicked(PopDataBean bean, View view) {
        if (floatAnimating && floatAnimator != null) {
            floatAnimator.resume();
            floatAnimating = false;
        } else {
            RouteNavigator.openPopData(attachedContext, bean);
        }
    }

    /**
     * One-shot hint that slides the float right by half its width and back, 500 ms each way.
     * PauseOnRepeatListener pauses it at the far end, so it stays shifted until a tap resumes it.
     * For a 200 px wide float, translationX goes from 0 to 100 px.
     */
    public final void startHintAnimation() {
        if (floatAnimating) {
            return;
        }
        // No float, or a hidden one, means nothing to nudge.
        if (floatView == null || floatView.getVisibility() != View.VISIBLE) {
            return;
        }

        PropertyValuesHolder translationAnimator = PropertyValuesHolder.ofFloat(
                "translationX",
                0f,
                (float) (floatView.getRight() - floatView.getLeft()) / 2
        );
        floatAnimator = ObjectAnimator.ofPropertyValuesHolder(floatView, translationAnimator);
        floatAnimator.setDuration(500);
        floatAnimator.setRepeatMode(ObjectAnimator.REVERSE);
        floatAnimator.setRepeatCount(1);
        floatAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        floatAnimator.start();
        // The listener is added after start; it acts only on repeat, which comes once the first
        // 500 ms leg ends.
        floatAnimator.addListener(new PauseOnRepeatListener(this));
        // Set after start so that WebView touches arriving during the nudge do not start another.
        floatAnimating = true;
    }

    /**
     * Looping form run by floatAnimRunnable: the same 500 ms half-width slide, repeating forever
     * in reverse. Because the listener pauses every repeat, it stops at each end, and each resume
     * moves it one more leg.
     */
    public final void startLoopAnimation() {
        if (floatAnimating) {
            return;
        }
        if (floatView.getVisibility() != View.VISIBLE) {
            return;
        }


        // Here the half width uses integer division, so a 201 px float moves 100 px, where
        // startHintAnimation would move 100.5 px.
        PropertyValuesHolder translationAnimator = PropertyValuesHolder.ofFloat(
                "translationX",
                0f,
                (floatView.getRight() - floatView.getLeft()) / 2
        );
        floatAnimator = ObjectAnimator.ofPropertyValuesHolder(floatView, translationAnimator);
        floatAnimator.setDuration(500);
        floatAnimator.setRepeatMode(ObjectAnimator.REVERSE);
        floatAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        floatAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        floatAnimator.start();
        floatAnimator.addListener(new PauseOnRepeatListener(this));
        floatAnimating = true;
    }

    /**
     * Shorthand for the three-argument form with showLeftBack false.
     */
    public static UrlChannelFragment newInstance(WebBean webBean, int position) {
        return newInstance(webBean, position, false);
    }

    public static UrlChannelFragment newInstance(WebBean webBean, int position, boolean showLeftBack) {
        return (UrlChannelFragment) ARouter.getInstance().build("/main/LinkChannelFragment")
                .withParcelable("web_bean", webBean)
                .withInt("mPosition", position)
                .withBoolean("SHOW_LEFT_BACK", showLeftBack)
                .navigation();
    }

    /**
     * 判断是否为预加载链接
     */
    public final boolean isPreloadUrl(String url) {
        // Null or empty URLs never preload.
        if (TextUtils.isEmpty(url)) return false;
        // The o2o user page preloads only with location permission; without it this returns false
        // and the lazy resume loads the page.
        if (url.contains("cloud-application-o2o-user-h5")) {
            return LocationHelper.INSTANCE.hasLocationPermission(attachedContext);
        }
        // 默认：带有 xhPreload=1
        return url.contains("xhPreload=1");
    }

    /**
     * 满足预加载条件时加载初始链接
     */
    @Override
    public void loadInitialUrl() {
        // Only acts when preloadEnabled; otherwise this override does nothing and onLazyLoadResume
        // loads the page.
        if (webView == null || webBean == null) return;

        // 满足预加载条件
        if (preloadEnabled) {
            String cloudServeKey = AppFeatureConfig.getHomeServeKey();
            // A URL containing the home serve key loads at once, and the WebView is paused
            // straight after, leaving the page loaded but paused.
            if (!TextUtils.isEmpty(cloudServeKey) && webBean.getUrl().contains(cloudServeKey)) {
                super.loadInitialUrl();
                webView.onPause();
            } else {
                // 延迟执行
                webView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The qualified super call reaches the parent's loader from inside the
                        // Runnable; a plain loadInitialUrl() would re-enter this override and post
                        // again.
                        UrlChannelFragment.super.loadInitialUrl();
                        if (!isResumeLoaded()) {
                            webView.onPause();
                        }
                    }
                }, 200L);
            }
        }
    }

    // HZ项目浮窗
    public void showHZFloatView(List<PopDataBean> list) {
        // Shows up to two adverts in the HZ layout, bottom-end and 40 dp up. Each image carries
        // its bean as a tag, which the tap handler reads to find the advert that was hit. The
        // nudge flag is reset and the loop is scheduled 5 s after the float is shown.
        if (list == null || list.isEmpty()) {
            return;
        }
        PopDataBean bean1 = list.get(0);
        PopDataBean bean2 = null;
        if (list.size() > 1) {
            bean2 = list.get(1);
        }
        View constraintLayout = LayoutInflater.from(attachedContext).inflate(R.layout.layout_news_float_advert_hz,
                null);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_END, RelativeLayout.TRUE);
        layoutParams.bottomMargin = SizeUtils.dp2px(40);
        View oldView = toolbarContainer.findViewById(R.id.cl_mid_news);
        if (oldView != null) {
            toolbarContainer.removeView(oldView);
        }
        toolbarContainer.addView(constraintLayout, layoutParams);
        floatView = constraintLayout.findViewById(R.id.cl_mid_news);
        ImageView iv1 = constraintLayout.findViewById(R.id.iv_news);
        iv1.setTag(bean1);
        ImageLoader.load(1, iv1.getContext(), iv1, bean1.getFloatUrl(), 3.0F, null, 0, R.drawable.vc_default_image_1_1);
        // A one-item list leaves the second image without a bean, so taps on it open nothing.
        if (bean2 != null) {
            ImageView iv2 = constraintLayout.findViewById(R.id.iv_news2);
            iv2.setTag(bean2);
            ImageLoader.load(1, iv2.getContext(), iv2, bean2.getFloatUrl(), 3.0F, null, 0, R.drawable.vc_default_image_1_1);
        }
        // Closing cancels the animator, removes its listeners so no repeat callback acts on the
        // hidden view, and removes any queued loop start.
        constraintLayout.findViewById(R.id.iv_news_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (floatAnimator != null) {
                    floatAnimator.cancel();
                    floatAnimator.removeAllListeners();
                }
                floatView.removeCallbacks(floatAnimRunnable);
                floatView.setVisibility(View.GONE);
            }
        });
        // attachTouchHandler returns early for a view without a parent, so it must run after the
        // float is added to the container.
        attachTouchHandler(floatView);
        // Reset so the loop scheduled below can start even if an earlier float left the flag set.
        floatAnimating = false;
        floatView.postDelayed(floatAnimRunnable, 5000);
    }

    /**
     * Makes the HZ float draggable up and down by changing its bottom margin, and routes taps
     * through a GestureDetector to the advert under the finger. The touch view's layout params
     * must be RelativeLayout.LayoutParams; the same params object is edited and reapplied on each
     * move.
     */
    private void attachTouchHandler(final View touchView) {

        final GestureDetector gestureDetector;
        final RelativeLayout.LayoutParams layoutParams;
        if (touchView == null) {
            return;
        }
        if (touchView.getParent() == null) {
            return;
        }

        layoutParams = (RelativeLayout.LayoutParams) touchView.getLayoutParams();

        // The detector sees every event first; onDown returns true so that it keeps tracking the
        // gesture and can report onSingleTapUp.
        gestureDetector = new GestureDetector(
                touchView.getContext(),
                new GestureDetector.SimpleOnGestureListener() {
                    @Override
                    public boolean onDown(MotionEvent e) {
                        return true;
                    }

                    @Override
                    public boolean onSingleTapUp(MotionEvent e) {
                        // Tap coordinates are relative to touchView, which matches the children's
                        // hit rects. A tagged child either resumes a paused nudge and restarts the
                        // 5 s loop countdown, or opens its advert. Any child hit counts as
                        // handled.
                        View touchedChild = findChildAt((ViewGroup) touchView, e.getX(), e.getY());
                        if (touchedChild != null) {
                            Object tag = touchedChild.getTag();
                            if (tag instanceof PopDataBean) {
                                PopDataBean popDataBean = (PopDataBean) tag;
                                if (floatAnimating && floatAnimator != null) {
                                    floatAnimator.resume();
                                    floatAnimating = false;
                                    touchView.removeCallbacks(floatAnimRunnable);
                                    touchView.postDelayed(floatAnimRunnable, 5000);
                                } else {
                                    RouteNavigator.openPopData(attachedContext, popDataBean);
                                }
                            }
                            return true;
                        }
                        return false;
                    }
                }
        );

        touchView.setOnTouchListener(new View.OnTouchListener() {
            // Per-gesture state: the finger's start Y, the margin at that moment, whether a move
            // passed the threshold, and whether this touch paused the animator.
            private float startY = 0f;
            private int startMargin = 0;
            private boolean isDragging = false;
            private boolean pausedByTouch = false;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                gestureDetector.onTouchEvent(event);
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        startY = event.getRawY();

                        startMargin = layoutParams.bottomMargin;
                        isDragging = false;
                        pausedByTouch = false;
                        if (floatAnimator != null && floatAnimator.isRunning()) {
                            // Records a pause only when this touch caused it, so an animation
                            // already paused at a turning point stays paused on release.
                            pausedByTouch = !floatAnimator.isPaused();
                            floatAnimator.pause();
                        }
                        // No loop start while the finger is down; ACTION_UP queues a new one.
                        touchView.removeCallbacks(floatAnimRunnable);
                        // Returning true claims the gesture so the MOVE and UP events arrive here.
                        return true;

                    case MotionEvent.ACTION_MOVE:
                        float deltaY = startY - event.getRawY(); // 相反方向，向下：deltaY为负，向上：deltaY为正
                        if (Math.abs(deltaY) > 10) { // 滑动阈值
                            isDragging = true;
                            // For example, a start margin of 120 px with the finger moved up 50 px
                            // gives 170 px. In a 1000 px parent with a 200 px float, the cap is
                            // 800 px.
                            int newBottomMargin = (int) (startMargin + deltaY);
                            View parent = (View) touchView.getParent();
                            if (parent != null) {
                                int parentHeight = parent.getHeight();
                                int maxMargin = parentHeight - touchView.getHeight();
                                // 限制范围，最小为0，最大为父容器高度减去浮窗高度
                                int clamped = Math.max(0, Math.min(newBottomMargin, maxMargin));
                                layoutParams.bottomMargin = clamped;
                                touchView.setLayoutParams(layoutParams);
                            }
                            return true;
                        }
                        // Moves of 10 px or less are not drags and are left unhandled.
                        return false;

                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        // An animation paused by this touch continues, and the loop animation is
                        // rescheduled; a plain tap is otherwise left to the gesture detector.
                        if (pausedByTouch && floatAnimator != null) {
                            floatAnimator.resume();
                        }
                        pausedByTouch = false;
                        if (isDragging) {
                            isDragging = false;
                            touchView.removeCallbacks(floatAnimRunnable);
                            touchView.postDelayed(floatAnimRunnable, 5000);
                            return true;
                        }
                        touchView.removeCallbacks(floatAnimRunnable);
                        touchView.postDelayed(floatAnimRunnable, 5000);
                        return false;
                }
                return false;
            }
        });
    }

    /**
     * Returns the first visible direct child, in index order, whose hit rect contains the point,
     * or null when none does. Coordinates are cut to whole pixels and must be in the group's own
     * space; overlapping children resolve to the lowest index.
     */
    public final View findChildAt(ViewGroup viewGroup, float x, float y) {
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View child = viewGroup.getChildAt(i);
            if (child.getVisibility() == View.VISIBLE) {
                Rect rect = new Rect();
                child.getHitRect(rect);
                if (rect.contains((int) x, (int) y)) {
                    return child;
                }
            }
        }
        return null;
    }

}
