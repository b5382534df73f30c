/*
 * Hosts an X5 WebView in a fragment and connects it to the app's native side. initWidget finds or
 * creates the WebView, registers the JS bridge objects, and installs the page client, chrome
 * client, touch handling, long-press and download handling. Navigation runs through the client's
 * shouldOverrideUrlLoading into parseUrl, which keeps the load in the WebView, routes it natively,
 * or hands it to openScheme. Fullscreen HTML5 video goes from onShowCustomView to showCustomView,
 * which adds the view to the activity's content container; a hierarchy listener switches the
 * window into and out of fullscreen as that view is added or removed, and exitFullScreenVideo
 * removes it. Lifecycle callbacks pause and resume the WebView, the shared video player and the
 * page-state bridge, and onDestroy releases the bridges before destroying the WebView.
 */
package com.dravator.basic.core.base;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.net.UrlQuerySanitizer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.URLUtil;
import android.widget.FrameLayout;
import android.widget.VideoView;

import com.bumptech.glide.Glide;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.JsPromptResult;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.export.external.interfaces.PermissionRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.dravator.basic.common.utils.SpCache;
import com.dravator.basic.common.utils.DebugLog;
import com.dravator.basic.core.R;
import com.dravator.basic.core.js.NativeJsBridge;
import com.dravator.basic.core.js.WebJsObject;
import com.dravator.basic.core.js.XhJsCallback2;
import com.dravator.basic.core.js.PageStateBridge;
import com.dravator.basic.core.js.WebJsBridge;
import com.dravator.basic.core.widget.web.X5WebView;
import com.dravator.basic.dao.model.events.ChangeTextSizeEvent;
import com.dravator.basic.dao.model.events.EntryUserIdEvent;
import com.dravator.basic.dao.model.others.ShareInfo;
import com.dravator.basic.dao.utils.AppFeatureConfig;
import com.dravator.basic.dao.utils.FontManager;
import com.dravator.basic.dao.utils.SiteConfig;
import com.dravator.client.ClientUtils;
import com.dravator.client.bridge.data.ShareData;

import app.webview.TouchWebViewClientExtension;
import app.webview.WebViewTouchHandler;
import app.dialog.CommonDialog;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import kotlin.jvm.functions.Function1;

import app.channel.AppLogoutHelper;
import app.channel.OrientationUtils;
import app.channel.RouteNavigator;
import app.channel.ScanResultHandler;
import app.channel.ShareHelper;
import app.channel.StatusBarUtils;
import app.channel.WebFontSizeHelper;
import app.route.ScrollTracker;
import app.route.UrlRouter;
import app.route.WebResponseInterceptor;
import wp.HitTestUtils;
import wp.LongClickConfig;
import wp.LongClickDialog;

import java.net.URI;
import java.net.URLDecoder;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import net.dravator.jssdk.JsBridge2;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import kotlin.Unit;

import app.player.VideoPlayerManager;
import androidx.appcompat.app.AlertDialog;

public abstract class BaseWebViewFragment extends BaseFragment {

    // ==================== 字段 ====================
    public       X5WebView webView; // 主 WebView 引用
    /**
     * Non-null while the dialog opened by showBackDialog is showing; its dismiss listener clears
     * it, and onBackPressed dismisses it instead of navigating.
     */
    public CommonDialog backDialog;
    /**
     * Set once progress reaches 99 so the progress callback calls onWebViewPageFinished only once
     * per load; progress below 99 and the request-based shouldOverrideUrlLoading reset it.
     */
    public boolean pageFinished = false;
    /**
     * initFontSize clears it on its first run, so later calls return early; set it back to true to
     * apply the stored size again.
     */
    public boolean fontSizeInitialized               = true; // 为 true 时 initFontSize() 会应用一次字号
    public String  lastUrl;
    /**
     * Read only once, in initWidget through isNeedTouchIntercept(); changing it later does not
     * alter an already configured WebView.
     */
    public boolean needTouchIntercept                = true;
    public LongClickConfig longClickConfig; // 长按配置（由子类 createLongClickConfig() 提供，若为 null 则使用默认配置）
    /**
     * Read by ResizeBridge through isNewPaperResetFlag; while false, height reports from the page
     * change nothing.
     */
    public boolean isNewPaperReset; // 为 true 时允许 JS 调整 WebView 高度
    public LongClickDialog longClickDialog = null; // 长按对话框实例（在 handleLongClick 中创建 / 复用）
    /**
     * Starts false; the geolocation helper's success callback sets it, and later prompts then go
     * straight to the default chrome-client handling.
     */
    public boolean geolocationGranted; // 地理位置授权标志
    public WebJsObject jsObject; // 自定义 JS 对象（暴露给 WebView）
    public JsBridge2 xhJsBridge; // xinhua JS SDK 桥
    public XhJsCallback2 jsCallback; // xinhua JS SDK 回调
    public NativeJsBridge nativeBridge; // 原生桥接（JSBridgeNative）
    public PageStateBridge pageStateBridge; // 页面状态桥接（页面生命周期事件透出给 JS）
    public WebJsBridge     appJsBridge; // App 与 JS 的桥接（appJSBridge）
    public int  savedUiVisibility;           // 进入全屏前保存的系统UI可见性（用于退出全屏后恢复）
    public View customView = null;           // 当前全屏时添加到 decorView 中的自定义 View（用于 HTML5 video）
    /**
     * Callback handed over with the current fullscreen view; exitFullScreenVideo invokes it once
     * and then clears it.
     */
    public IX5WebChromeClient.CustomViewCallback customViewCallback;
    public ViewGroup                      contentContainer;       // activity.getWindow().getDecorView() 中的内容容器（即 android.R.id.content）
    public OrientationUtils               fullScreenHelper;       // 全屏方向助手（用于横竖屏切换）
    public ViewGroup.OnHierarchyChangeListener hierarchyListener; // 监听 customView 的父布局变化（添加/移除时触发）
    /**
     * onResume resumes playback only when this is true and the shared player's tag still matches
     * getVideoPlayerTag().
     */
    public boolean videoWasPlaying = false; // 进入 onPause 时视频是否正在播放

    // ==================== WebViewClient（页面与请求处理）====================
    public final WebViewClient clientWebViewClient = new CachingWebViewClient() {
        // Focuses and enables the view, lets the subclass react, asks the page to report its
        // height through the Resize bridge, and then refreshes the back state from the field
        // webView's history.
        @Override
        public void onPageFinished(WebView view, String url) {
            if (view == null) {
                return;
            }

            view.requestFocus(View.FOCUS_DOWN);
            view.setEnabled(true);
            DebugLog.error(TAG, "onPageFinished: " + url);
            super.onPageFinished(view, url);
            onWebViewPageFinished(webView, url);
            resizeToContent();
            onBackStateChanged(webView.canGoBack());
        }

        // Each new load clears the shared scroll tracker and the JS object's state so nothing from
        // the previous page carries over.
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            DebugLog.error(TAG, "onPageStarted: " + url);
            onBackStateChanged(view.canGoBack());
            ScrollTracker.getInstance().reset();
            if (jsObject != null) {
                jsObject.reset();
            }
        }

        // Only the error code reaches the subclass, through onPageError, which is empty here.
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            onPageError(errorCode);
        }

        // Three stages are chained: the caching base client's response, then the response
        // interceptor, then the font manager; each stage receives the previous result, and a null
        // final result lets the WebView fetch the resource itself.
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            WebResourceResponse resourceResponse = super.shouldInterceptRequest(view, url);
            resourceResponse = WebResponseInterceptor.INSTANCE.intercept(resourceResponse, url);
            return FontManager.getInstance().interceptRequest(attachedContext, resourceResponse, url);
        }

        // Clears pageFinished so the progress callback can signal completion again for the new
        // page, marks back as available for network URLs, and delegates to parseUrl; a null
        // request or URL returns false so the WebView loads it.
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            pageFinished = false;
            if (request != null && request.getUrl() != null) {
                if (!TextUtils.isEmpty(request.getUrl().toString()) && URLUtil.isNetworkUrl(request.getUrl().toString())) {
                    onBackStateChanged(true);
                }
                return parseUrl(view, request.getUrl().toString());
            }
            return false;
        }

        // Applies the same back-state rule and parseUrl delegation as the request-based overload,
        // but leaves pageFinished unchanged.
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            DebugLog.error(TAG, "shouldOverrideUrlLoading: " + url);
            if (!TextUtils.isEmpty(url) && URLUtil.isNetworkUrl(url)) {
                onBackStateChanged(true);
            }
            return parseUrl(view, url);
        }
    };
    /**
     * Chrome client installed in initWidget; it handles the video poster, media and location
     * permission prompts, progress-based completion, titles, fullscreen video and the file
     * chooser.
     */
    public WebChromeClient             chromeClient = new WebChromeClient() {
        @Override
        public Bitmap getDefaultVideoPoster() {
            String url = webView.getUrl();
            //视频播放背景设置为透明
            if (url.contains("files/mapps/") || url.contains("xhmm-live-h5")) {
                // A newly created ARGB_8888 bitmap has every pixel set to zero, so the poster is
                // transparent.
                return Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
            }
            return super.getDefaultVideoPoster();
        }

        // These three JS dialog overrides only delegate to the default behaviour.
        @Override
        public boolean onJsAlert(WebView webView, String url, String message, JsResult jsResult) {
            return super.onJsAlert(webView, url, message, jsResult);
        }

        @Override
        public boolean onJsConfirm(WebView webView, String url, String message, JsResult jsResult) {
            return super.onJsConfirm(webView, url, message, jsResult);
        }

        @Override
        public boolean onJsPrompt(WebView webView, String url, String message, String defaultValue, JsPromptResult jsPromptResult) {
            return super.onJsPrompt(webView, url, message, defaultValue, jsPromptResult);
        }

        // Asks the user in an in-app dialog before requesting OS permissions. The message is the
        // origin followed by the devices requested; for example, a request for both resources ends
        // with 摄像头和麦克风. When neither resource is present the message has no device suffix, and
        // accepting leads to a deny in requestWebPermissions.
        @Override
        public void onPermissionRequest(PermissionRequest request) {
            String[] resources = request.getResources();

            List<String> list = Arrays.asList(resources);
            boolean videoCapture = list.contains("android.webkit.resource.VIDEO_CAPTURE");
            boolean audioCapture = list.contains("android.webkit.resource.AUDIO_CAPTURE");
            // A null origin becomes an empty string so the message can still be built.
            String origin = request.getOrigin() == null ? "" : request.getOrigin().toString();
            String message = origin + "\t\t申请使用你的";
            if (videoCapture && audioCapture) {
                message = message + "摄像头和麦克风";
            } else if (videoCapture) {
                message = message + "摄像头";
            } else if (audioCapture) {
                message = message + "麦克风";
            }
            new AlertDialog.Builder(activity)
                    .setMessage(message)
                    .setCancelable(false)
                    .setPositiveButton("同意", (dialog, which) -> {
                        dialog.dismiss();
                        requestWebPermissions(videoCapture, audioCapture, request, resources);
                    })
                    .setNegativeButton("拒绝", (dialog, which) -> {
                        dialog.dismiss();
                        request.deny();
                    })
                    .show();
        }

        // Left empty: no dialog state is kept here that could be closed.
        @Override
        public void onPermissionRequestCanceled(PermissionRequest request) {
        }

        // Forwards progress to the subclass, then treats 99 as the completion threshold. For the
        // sequence 40, 99, 100, onWebViewPageFinished is called once, at 99, with an empty url;
        // any later value below 99 re-arms it.
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // Returns without notifying anything once the fragment has no activity.
            if (getActivity() == null) {
                return;
            }
            BaseWebViewFragment.this.onProgressChanged(newProgress);
            if (newProgress >= 99) {
                if (!pageFinished) {
                    pageFinished = true;
                    onWebViewPageFinished(view, "");
                }
            } else {
                pageFinished = false;
            }
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            if (TextUtils.isEmpty(title)) {
                onTitleChanged("");
            } else {
                if (!TextUtils.isEmpty(view.getUrl()) && view.getUrl().contains(title)) {
                    onTitleChanged("");
                } else {
                    onTitleChanged(title);
                }
            }
        }

        // Hide and show both run the base implementation first, then the fragment's own fullscreen
        // handling.
        @Override
        public void onHideCustomView() {
            super.onHideCustomView();
            exitFullScreenVideo();
        }

        @Override
        public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback customViewCallback) {
            super.onShowCustomView(view, customViewCallback);
            showCustomView(view, customViewCallback);
        }

        // Returning true means, under the WebView contract, that filePathCallback is invoked
        // later; it is handed to the helper for that. A null webView also returns true, without
        // passing the callback on.
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            if (webView == null) {
                return true;
            }
            AppLogoutHelper.INSTANCE.openFileChooser(BaseWebViewFragment.this, filePathCallback, fileChooserParams);
            return true;
        }

        // Until the first successful grant, each prompt goes to the helper with a callback that
        // sets the flag; after that, prompts use the base handling.
        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissionsCallback callback) {
            if (geolocationGranted) {
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            } else {
                AppLogoutHelper.INSTANCE.requestGeolocation(BaseWebViewFragment.this, origin, callback, () -> {
                    geolocationGranted = true;
                    return null;
                });
            }
        }
    };               // 自定义 Chrome 客户端

    // JS 回调结果无需处理
    public static void ignoreJsResult(String ignored) {}

    /**
     * Return 0 to use the default layout; see getLayoutId.
     */
    public abstract int getContentView();

    /**
     * These static accessors let the anonymous listeners and bridge classes reach fragment state
     * through an explicit instance argument.
     */
    private static boolean isNewPaperResetFlag(BaseWebViewFragment fragment) {return fragment.isNewPaperReset;}

    private static int getSavedUiVisibility(BaseWebViewFragment fragment) {return fragment.savedUiVisibility;}

    private static int setSavedUiVisibility(BaseWebViewFragment fragment, int value) {return fragment.savedUiVisibility = value;}

    private static OrientationUtils getFullScreenHelper(BaseWebViewFragment fragment) {return fragment.fullScreenHelper;}

    private static void applyVideoDimensions(BaseWebViewFragment fragment, int width, int height) {fragment.applyVideoOrientation(width, height);}

    public abstract void onProgressChanged(int newProgress);

    /**
     * Can be called from both onPageFinished (with the real URL) and the progress callback (with
     * an empty URL), so it may run twice for one load.
     */
    public abstract void onWebViewPageFinished(WebView view, String  url);
    /**
     * 可重写以提供长按配置；返回 null 则使用默认配置
     */
    public LongClickConfig createLongClickConfig() {
        return null;
    }

    /**
     * Checked once, in initWidget; returning false means no long-click listener is installed at
     * all, whatever the config's own flag says.
     */
    public boolean isLongClickEnabled() {
        return true;
    }
    /**
     * 长按识图逻辑
     */
    public final boolean handleLongClick(View v) {
        // Acts only on image hits when the config's options enable long-click. Every path returns
        // false, so the long press is not reported to the view as consumed.
        if (webView != null && longClickConfig != null && longClickConfig.getOptions() != null && longClickConfig.getOptions().isLongClickEnabled()) {
            if (HitTestUtils.isImageHit(webView)) {
                // The hit-test extra is the image URL; it is both the dialog's image and what gets
                // saved.
                String extra = webView.getHitTestResult().getExtra();
                boolean supportReco = longClickConfig.getOptions().isSupportRecognize();
                boolean imgScanStart = longClickConfig.getOptions().isImageScanStart();
                if (TextUtils.isEmpty(extra)) {
                    return false;
                }
                // 带有禁止长按标识时不处理
                if (extra.contains("no_long_click=1")) {
                    return false;
                }
                // The dialog is created once and reused; the setters below run on every long press
                // so it shows the current image and options.
                if (longClickDialog == null) {
                    longClickDialog = new LongClickDialog(getContext());
                }
                longClickDialog.setCancelable(true);
                longClickDialog.setCanceledOnTouchOutside(true);
                longClickDialog.setWebView(webView);
                longClickDialog.setImageUrl(extra);
                longClickDialog.setSupportRecognize(supportReco);
                longClickDialog.setImageScanStart(imgScanStart);
                longClickDialog.setOnOpenUrl(longClickConfig.getOptions().getOnOpenUrl());
                // Item clicks go to saveImageConfirmed with the captured URL; only index 1 starts
                // the download and save.
                longClickDialog.setOnItemClickListener((dialog, which) -> saveImageConfirmed(extra, dialog, which));
                longClickDialog.showDialog();
            }
        }
        return false;
    }

    public boolean isNeedTouchIntercept() {
        return needTouchIntercept;
    }

    public void setNeedTouchIntercept(boolean needTouchIntercept) {
        this.needTouchIntercept = needTouchIntercept;
    }

    public boolean isNewPaperReset() {
        return isNewPaperReset;
    }

    public void setNewPaperReset(boolean newPaperReset) {
        isNewPaperReset = newPaperReset;
    }


    /**
     * Clears the flag on its first run and applies the stored size (key WORD_SIZE, default 2) both
     * natively and through the page's initJs, with the Wi-Fi switch passed as 0 or 1; for example,
     * size 2 with the switch on gives initJs(2,1).
     */
    public void initFontSize() {
        if (fontSizeInitialized) {
            fontSizeInitialized = false;
        } else {
            return;
        }
        int fontSize = SpCache.getInt(getContext(), "WORD_SIZE", 2);
        WebFontSizeHelper.apply(fontSize, webView, attachedContext);

        int wifiSwitch = SpCache.getBoolean(getContext(), "WIFI_SWITCH") ? 1 : 0;
        webView.evaluateJavascript("javascript:initJs(" + fontSize + "," + wifiSwitch + ")", BaseWebViewFragment::ignoreJsResult);
    }


    /**
     * Empty UI hooks for subclasses to override.
     */
    public void showShareButton(boolean isShow) {}

    public void hideLoadingView() {}

    /**
     * 加载html数据
     *
     * @param body 填充数据
     */
    public void loadHtmlData(String body) {
        // A null base URL makes relative links resolve against about:blank; the encoding is fixed
        // to utf-8.
        webView.loadDataWithBaseURL(null, body, "text/html", "utf-8", null);
    }

    public void showLoading(boolean isShow) {}

    public void onPageError(int errorCode) {}

    /**
     * Takes one step back in history when possible; otherwise it closes the activity.
     */
    public void goBackUntilFinish() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            finishActivity();
        }
    }

    // ==================== 导航栏胶囊按钮（菜单 FAB）====================
    public void configNavigationCapsule(JSONObject params) {
    }

    /**
     * 获取胶囊菜单的位置信息
     */
    public JSONObject getMenuButtonBoundingClientRect() {
        // Null means there is no capsule menu; subclasses that draw one override this.
        return null;
    }

    @Override
    public int getLayoutId() {
        // A return of 0 from getContentView selects fragment_base_webview; if the chosen layout
        // lacks R.id.webView, initWidget creates a WebView that is not added to the layout.
        return getContentView() == 0 ? R.layout.fragment_base_webview : getContentView();
    }

    /**
     * Runs on the main thread after a text-size event. When the feature check passes, the size is
     * applied natively and the page is measured at once; otherwise the page's initJs is called,
     * and measuring waits for its callback so the height reflects the new font.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeTextSize(ChangeTextSizeEvent event) {
        if (webView == null) {
            return;
        }
        int fontSize = SpCache.getInt(getContext(), "WORD_SIZE", 2);
        if (AppFeatureConfig.isNotHonorDevice()) {
            WebFontSizeHelper.apply(fontSize, webView, attachedContext);
            resizeToContent();
        } else {
            int wifiSwitch = SpCache.getBoolean(getContext(), "WIFI_SWITCH") ? 1 : 0;
            webView.evaluateJavascript("javascript:initJs(" + fontSize + "," + wifiSwitch + ")", new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {
                    DebugLog.info("fontSize=" + webView.getContentHeight() + "js回调成功---" + value);
                    resizeToContent();
                }
            });
        }
    }

    public void finishActivity() {
        if (activity != null) {
            activity.finish();
        }
    }

    /**
     * A separate overload: EventBus picks it by the event type, and it has nothing to do with text
     * size. The values are placed directly inside quotes; for example, param a and user 7 give
     * reloadData('a','7').
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeTextSize(EntryUserIdEvent event) {
        final String callback = "javascript:" + "reloadData('" + event.getParam() + "','" + event.getUserId() + "')";
        webView.evaluateJavascript(callback, null);
    }

    /**
     * Called with true whenever a network URL is about to load, and with canGoBack() when a page
     * starts or finishes.
     */
    public void onBackStateChanged(boolean canGoBack) {}

    /**
     * Null-safe wrappers: the call is dropped silently when there is no WebView.
     */
    public void evaluateJavascript(String script, ValueCallback<String> resultCallback) {
        if (webView != null) {
            webView.evaluateJavascript(script, resultCallback);
        }
    }

    public void evaluateJavascript(String script) {
        if (webView != null) {
            webView.evaluateJavascript(script, null);
        }
    }

    public void loadUrl(String url) {
        webView.loadUrl(url);
    }

    /**
     * 隐藏标题栏
     */
    public void hideTitleBar(boolean isHide) {}

    public void hideProgressBar() {}

    public void onTitleChanged(String title) {}

    public void jsBridgeUpdateVisitCount(String pageId, int flag) {}

    /**
     * Order matters here: the WebView must exist before the JS object and the native bridge wrap
     * it, the bridges are registered before the clients are set, and the long-click config is
     * resolved before the listener that reads it is installed.
     */
    @Override
    public void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        // Falls back to a new WebView that is not in the layout when R.id.webView is missing, so
        // later code always has an instance.
        webView = (X5WebView) rootView.findViewById(R.id.webView);
        if (null == webView) {
            webView = new X5WebView(getContext());
        }
        // Bridge instances that already exist are kept, so a subclass can assign its own before
        // calling super.
        if (null == jsObject) {
            jsObject = new WebJsObject(getContext(), webView);
        }
        webView.addJavascriptInterface(jsObject, "");

        if (null == appJsBridge) {
            appJsBridge = new WebJsBridge(this);
        }
        if (null == pageStateBridge) {
            pageStateBridge = new PageStateBridge(this);
        }
        // jsCallback is created only while the bridge is being built, and an existing one is
        // reused.
        if (null == xhJsBridge) {
            if (jsCallback == null) {
                jsCallback = new XhJsCallback2(this);
            }
            xhJsBridge = new JsBridge2(activity, jsCallback);
        }
        // These names are the global objects that page scripts call: Resize.resize(...) from
        // resizeToContent and _VideoEnabledWebView.notifyVideoEnd() from hookVideoPlayback.
        // Renaming them breaks those scripts.
        webView.addJavascriptInterface(appJsBridge, "appJSBridge");
        webView.addJavascriptInterface(new ResizeBridge(), "Resize");
        webView.addJavascriptInterface(xhJsBridge, "xhAppJSBridge");
        webView.addJavascriptInterface(new VideoEndBridge(), "_VideoEnabledWebView");
        // The native bridge is optional, depends on site config, and is created anew on every
        // initWidget call.
        if (SiteConfig.isNativeBridgeEnabled()) {
            nativeBridge = new NativeJsBridge(requireContext(), this, webView);
            webView.addJavascriptInterface(nativeBridge, "JSBridgeNative");
        }
        configX5VideoParams();
        webView.setGeolocationEnabled(true);
        webView.setWebViewClient(clientWebViewClient);
        webView.setWebChromeClient(chromeClient);
        // The same touch handler serves as both the callback client and the client extension.
        if (isNeedTouchIntercept()) {
            // 自定义webview回调
            WebViewTouchHandler touchHandler = new WebViewTouchHandler(webView);
            webView.setWebViewCallbackClient(touchHandler);
            // 自定义webviewclient回调
            webView.setWebViewClientExtension(new TouchWebViewClientExtension(touchHandler));
        }
        // The content container is captured only while attached; without it, showCustomView
        // returns early and fullscreen video is not shown.
        if (getActivity() != null && isAdded()) {
            contentContainer = (ViewGroup) getActivity().getWindow().getDecorView().findViewById(android.R.id.content);
        }

        // A subclass config wins; the default enables long-press, recognition and scan start, and
        // opens URLs as internal pages.
        longClickConfig = createLongClickConfig();
        if (longClickConfig == null) {
            longClickConfig = LongClickConfig.builder().setLongClickEnabled(true).setSupportRecognize(true).setImageScanStart(true).setOnOpenUrl(url -> openInternalPage(url)).build();
        }

        // Downloads are not saved in the app; only the URL is used, and it is opened through an
        // external view intent.
        webView.setDownloadListener((String url, String userAgent, String contentDisposition, String mimetype, long contentLength) -> {
            handleDownload(url, userAgent, contentDisposition, mimetype, contentLength);
        });

        if (isLongClickEnabled()) {
            webView.setOnLongClickListener(this::handleLongClick);
        }
    }

    /**
     * 配置 X5 视频播放参数
     */
    public final void configX5VideoParams() {
        // Passes video settings to the X5 extension when it is present (rotation in fullscreen
        // off, small window off, DefaultVideoScreen 1), then calls initVideoSettings either way;
        // any exception is printed and swallowed.
        try {
            if (null != webView.getX5WebViewExtension()) {
                Bundle data = new Bundle();
                //控制全屏时是否可以横竖屏切换
                data.putBoolean("standardFullScreen", false);// true:全屏时可以横竖屏切换；false：不能横竖屏切换；
                data.putBoolean("supportLiteWnd", false);//false：关闭小窗
                data.putInt("DefaultVideoScreen", 1);
                webView.getX5WebViewExtension().invokeMiscMethod("setVideoParams", data);
            }
            webView.initVideoSettings();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Subclasses return true to ignore height reports from the Resize bridge.
     */
    public boolean shouldSkipResize() {
        return false;
    }

    /**
     * 通知 JS 按网页内容高度调整 WebView 尺寸
     */
    public final void resizeToContent() {
        // The page measures its body and calls back into ResizeBridge.resize with the height in
        // CSS pixels.
        if (webView != null) {
            webView.evaluateJavascript("javascript:Resize.resize(document.body.getBoundingClientRect().height)", null);
        }
    }

    /**
     * 进入全屏
     */
    public void showCustomView(View view, IX5WebChromeClient.CustomViewCallback callback) {
        // Needs the container captured in initWidget. Only one fullscreen view is allowed at a
        // time: a second request is hidden at once through its own callback.
        if (contentContainer == null) {
            return;
        }
        // if a view already exists then immediately terminate the new one
        if (null != customView) {
            callback.onCustomViewHidden();
            return;
        }
        // The orientation helper is created on first use and cleared by exitFullScreenVideo, so
        // each fullscreen session gets a new one.
        if (null == fullScreenHelper) {
            fullScreenHelper = new OrientationUtils(activity);
        }
        customView = view;
        customViewCallback = callback;
        view.setBackgroundColor(Color.BLACK);

        // 设置当前windows的view结构有变化时的回调监听
        contentContainer.setOnHierarchyChangeListener(createHierarchyListener());

        // The hierarchy listener is set before the view is added, so addView triggers
        // onChildViewAdded for this view and the window switches to fullscreen.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        //将当前view添加到 windows 的最上层
        contentContainer.addView(customView, layoutParams);
        hookVideoPlayback(view);//监听视频播放结束以退出全屏
        // Asks the page for its playing video's size to choose landscape or portrait.
        checkPlayingVideoDimensions();
    }

    /**
     * 退出全屏
     */
    public boolean exitFullScreenVideo() {
        // Returns false when no fullscreen view is shown, so onBackPressed falls through to the
        // next check. removeView synchronously triggers onChildViewRemoved, which reads
        // fullScreenHelper, so the helper is nulled only after the removal.
        if (customView == null || contentContainer == null) {
            return false;
        }
        // Errors from the callback are ignored so that the view is still removed.
        try {
            if (customViewCallback != null) {
                customViewCallback.onCustomViewHidden();
                customViewCallback = null;
            }
        } catch (Exception e) {
        }
        contentContainer.removeView(customView);
        fullScreenHelper = null;
        hierarchyListener = null;
        return true;
    }

    /**
     * 视频播放结束或出错时退出全屏
     */
    public final void hookVideoPlayback(View view) {
        // For a native VideoView, completion and error both leave fullscreen. For a SurfaceView
        // with JavaScript enabled, a script attaches an 'ended' listener to the first video
        // element that calls the _VideoEnabledWebView bridge.
        if (view instanceof VideoView) {
            ((VideoView) view).setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    exitFullScreenVideo();
                }
            });

            ((VideoView) view).setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    exitFullScreenVideo();
                    // Returning false makes MediaPlayer call the completion listener as well; that
                    // second exitFullScreenVideo returns false because customView was cleared on
                    // removal.
                    return false;
                }
            });
            return;
        }
        // Views other than VideoView need JavaScript; without it, nothing is hooked.
        if (webView == null || !webView.getSettings().getJavaScriptEnabled()) {
            return;
        }
        if (view instanceof SurfaceView) {
            // Handle html5 video playback
            String js = "javascript:";
            // A var redeclaration without a value keeps the earlier value in page scope, so
            // comparing with _last stops a second listener being added to the same element.
            js += "var _ytrp_html5_video_last;";
            js += "var _ytrp_html5_video = document.getElementsByTagName('video')[0];";
            js += "if (_ytrp_html5_video != undefined && _ytrp_html5_video != _ytrp_html5_video_last) {";
            {
                js += "_ytrp_html5_video_last = _ytrp_html5_video;";
                js += "function _ytrp_html5_video_ended() {";
                {
                    js += "_VideoEnabledWebView.notifyVideoEnd();"; // Must match Javascript interface name and method of VideoEnableWebView
                }
                js += "}";
                js += "_ytrp_html5_video.addEventListener('ended', _ytrp_html5_video_ended);";
            }
            js += "}";
            // Loading a javascript: URL runs the script inside the current page.
            webView.loadUrl(js);
        }
    }

    /**
     * 创建全屏时监听viewGroup变化
     */
    public final ViewGroup.OnHierarchyChangeListener createHierarchyListener() {
        // Cached for the fullscreen session; exitFullScreenVideo clears it so the next session
        // builds a new one.
        if (null != hierarchyListener) {
            return hierarchyListener;
        }
        hierarchyListener = new ViewGroup.OnHierarchyChangeListener() {
            /**
             * customView 被添加到 contentContainer 时回调
             */
            @Override
            public void onChildViewAdded(View parent, View child) {
                // 保存进入全屏前的系统 UI 状态，退出全屏时恢复
                setSavedUiVisibility(BaseWebViewFragment.this, activity.getWindow().getDecorView().getSystemUiVisibility());

                // ORs in the fullscreen and keep-screen-on flags and leaves the other window flags
                // as they are.
                WindowManager.LayoutParams attrs = activity.getWindow().getAttributes();
                attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
                activity.getWindow().setAttributes(attrs);

                CommonUtil.hideSupportActionBar(activity, true, true);
                CommonUtil.hideNavKey(activity);
                // Lets the sensor rotate while in fullscreen; applyVideoOrientation may then lock
                // the orientation.
                getFullScreenHelper(BaseWebViewFragment.this).setAutoRotateEnabled(true);
            }

            /**
             * customView 从 contentContainer 移除时回调
             */
            @Override
            public void onChildViewRemoved(View parent, View child) {
                // The listener detaches itself first so later child changes in the content view do
                // not run this teardown again.
                ViewGroup viewGroup = ((ViewGroup) parent);
                viewGroup.setOnHierarchyChangeListener(null);
                WindowManager.LayoutParams attrs = activity.getWindow().getAttributes();
                // ANDs with the complement of each flag, clearing both and keeping the rest.
                attrs.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN & ~WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
                activity.getWindow().setAttributes(attrs);

                // Clearing customView here is what allows the next showCustomView to go ahead.
                customView = null;
                getFullScreenHelper(BaseWebViewFragment.this).setAutoRotateEnabled(false);
                // Orientation is restored after a delay, once auto-rotate is off; then the bars
                // come back using the visibility saved on entry.
                getFullScreenHelper(BaseWebViewFragment.this).restoreOrientationDelay();
                CommonUtil.showSupportActionBar(activity, true, true);
                CommonUtil.showNavKey(activity, getSavedUiVisibility(BaseWebViewFragment.this));
                StatusBarUtils.restoreStatusBar(activity);
            }
        };
        return hierarchyListener;
    }

    /**
     * Chooses the orientation from the aspect ratio. 1920x1080 gives 1.78, above 1, so sensor
     * landscape, locked, state 1. A square 720x720 gives 1.0, so sensor portrait, unlocked, state
     * 0. Zero or negative sizes are ignored.
     */
    public final void applyVideoOrientation(int width, int height) {
        if (height <= 0 || width <= 0) {
            return;
        }
        float aspectRatio = (float) width / height;//根据视频的宽高比决定横竖屏，临界值为1.0
        if (activity != null) {
            int orientation;
            if (aspectRatio > 1.0f) {
                orientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
            } else {
                orientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;
            }
            activity.setRequestedOrientation(orientation);
            int landscapeState = orientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE ? 1 : 0;
            fullScreenHelper.setLocked(landscapeState != 0);
            fullScreenHelper.setState(landscapeState);
        }
    }


    /** 查询当前是否有视频正在播放 */
    public final void checkPlayingVideoDimensions() {
        // Asks the page for the first video that is not paused and has readyState >= 2, and
        // returns its size or an error as a JSON string.
        if (webView == null || activity == null) {
            return;
        }
        webView.evaluateJavascript("(function() { const videos = document.querySelectorAll('video');let playingVideo = null;for (const video of videos) {    if (!video.paused && video.readyState >= 2) {        playingVideo = video;        break;    }}if (playingVideo) {    const width = playingVideo.videoWidth;    const height = playingVideo.videoHeight;    if (width > 0 && height > 0) {        return JSON.stringify({ width: width, height: height });    } else {        return JSON.stringify({ error: 'Playing video found, but dimensions are invalid (<=0).' });    }} else {    return JSON.stringify({ error: 'No actively playing video found.' });}})();", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                DebugLog.debug("VideoCheck", "JS Result: " + value);
                String resultJson = value;
                try {
                    // The result arrives as a JSON-encoded string with escaped inner quotes;
                    // removing the outer quotes and unescaping gives parseable JSON, e.g.
                    // "{\"width\":640,\"height\":360}" becomes {"width":640,"height":360}.
                    if (resultJson != null && resultJson.startsWith("\"") && resultJson.endsWith("\"")) {
                        resultJson = resultJson.substring(1, resultJson.length() - 1);
                        resultJson = resultJson.replace("\\\"", "\"");
                    }
                    JSONObject jsonObject = new JSONObject(resultJson);
                    if (jsonObject.has("error")) {
                        DebugLog.warn("VideoCheck", "Error from JS: " + jsonObject.getString("error"));
                    } else if (jsonObject.has("width") && jsonObject.has("height")) {
                        int width = jsonObject.getInt("width");
                        int height = jsonObject.getInt("height");
                        DebugLog.debug("VideoCheck", "Received dimensions: " + width + "x" + height);
                        // Goes through the static accessor to applyVideoOrientation.
                        applyVideoDimensions(BaseWebViewFragment.this, width, height);
                    }
                } catch (JSONException e) {
                    DebugLog.error("VideoCheck", "Failed to parse JSON result from JS: " + resultJson, e);
                } catch (NullPointerException npe) {
                    DebugLog.error("VideoCheck", "Received null value from JS", npe);
                }
            }
        });
    }

    /**
     * Back is consumed by the first match in this order: shared player fullscreen, open back
     * dialog, web fullscreen video, WebView history. Returning false lets the host handle back.
     */
    @Override
    public boolean onBackPressed() {
        if (VideoPlayerManager.backFromFullScreen(attachedContext)) {
            return true;
        }
        if (backDialog != null) {
            backDialog.dismissDialog();
            return true;
        }
        if (exitFullScreenVideo()) {
            return true;
        }
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    @Override
    public void onDestroy() {
        // Releases the shared player only when its tag matches this page's tag, so playback that
        // belongs to other screens is kept.
        if (VideoPlayerManager.instance().getPlayTag().equals(getVideoPlayerTag())) {
            VideoPlayerManager.releaseAll();
        }
        // Release order: scroll tracker, JS object, SDK callback, page-state bridge, WebView,
        // native bridge, then super.
        ScrollTracker.getInstance().reset();
        if (jsObject != null) {
            jsObject.reset();
            jsObject = null;
        }

        if (xhJsBridge != null) {
            xhJsBridge = null;
        }

        if (jsCallback != null) {
            jsCallback.release();
            jsCallback = null;
        }
        if (pageStateBridge != null) {
            // Page-state codes used here: 0 on pause, 1 on resume, 2 on destroy.
            pageStateBridge.notifyPageState(2);
            pageStateBridge.setCallbacks(null, null);
            pageStateBridge = null;
        }

        if (webView != null) {
            // Detaches the WebView before destroying it; removeAllViews clears every child of that
            // parent, not only the WebView.
            ViewParent parent = webView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeAllViews();
            }
            webView.removeAllViews();
            webView.destroy();
        }
        if (nativeBridge != null) {
            nativeBridge.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Unregisters only when registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();
    }

    /**
     * Records whether the shared player is playing, whatever its tag, and pauses it only if it
     * belongs to this page; onResume uses the flag and checks the tag again.
     */
    @Override
    public void onPause() {
        super.onPause();
        VideoPlayerManager videoPlayerView = VideoPlayerManager.instance();
        videoWasPlaying = videoPlayerView.isPlaying();
        if (videoWasPlaying && videoPlayerView.getPlayTag().equals(getVideoPlayerTag())) {
            VideoPlayerManager.pauseVideo();
        }
        if (null != webView) {
            webView.onPause();
        }
        if (pageStateBridge != null) {
            pageStateBridge.notifyPageState(0);
        }
        if (jsObject != null) {
            jsObject.pause();
        }
    }

    /**
     * Tag that marks the shared player as belonging to this page; subclasses with their own player
     * override it.
     */
    public String getVideoPlayerTag() {
        return "Js-Video";
    }

    /**
     * JS 调用，子类按需重写
     */
    public void jsBridgeShareNeedPoster(Function1<Boolean, Unit> callback) {}

    @Override
    public void onResume() {
        super.onResume();
        if (videoWasPlaying && VideoPlayerManager.instance().getPlayTag().equals(getVideoPlayerTag())) {
            VideoPlayerManager.resumeVideo();
        }


        if (null != webView) {
            webView.onResume();
            // JS is told the page resumed (state 1) 100 ms after the WebView resumes.
            webView.postDelayed(this::notifyJsResume, 100L);
        }
    }

    public void jsBridgeSharePoster() {}

    /**
     * Converts the bridge data to ShareInfo and opens the share panel; requireActivity throws if
     * the fragment is detached.
     */
    public void jsBridgeShare(ShareData shareData) {
        ShareInfo shareInfo = ShareInfo.getShareInfo(shareData);
        ShareHelper.getInstance().showShare(requireActivity(), shareInfo, false, false);
    }

    public void jsBridgeSingleShare(ShareInfo shareInfo, SHARE_MEDIA shareMedia) {}

    /**
     * Null means there is no URL to copy.
     */
    public String jsBridgeCopyShareUrl() {
        return null;
    }

    /**
     * The scan result is passed to the page through handleScanResult.
     */
    public void jsBridgeScan() {
        ScanResultHandler.actions.startScan(this, this::handleScanResult);
    }

    // 语音播报
    public void jsBridgeReadNewsDetailByVoice(Function1<Integer, Unit> voice) {
    }

    /**
     * Called by openScheme when no installed app resolves the scheme.
     */
    public void onUnhandledScheme(String url) {}

    public final void openInternalPage(String url) {
        RouteNavigator.openUrl(attachedContext, url);
    }

    public Object getMiniProgramInfo() {
        return null;
    }

    /**
     * Returns true when the URL was handled here (loaded with headers, routed natively or opened
     * externally), and false to let the WebView load it. The checks run in order and the first
     * match wins.
     */
    public boolean parseUrl(WebView view, String url) {
        // Client payment URLs stay in the WebView.
        if (ClientUtils.isClientUrl(url) && url.contains("payment")) {
            return false;
        }
        if (url.startsWith("https://wx.tenpay.com/cgi-bin/mmpayweb-bin/checkmweb")) {
            // 本地页面发起的微信 H5 支付：补上 Referer 头再加载
            String currentUrl = view.getUrl();
            if (!TextUtils.isEmpty(currentUrl) && currentUrl.startsWith("file://")) {
                HashMap<String, String> params = UrlRouter.INSTANCE.parseQueryParams(url);
                String referer;
                if (params.containsKey("redirect_url")) {
                    String redirectUrl = params.get("redirect_url");
                    if (!TextUtils.isEmpty(redirectUrl) && URLUtil.isNetworkUrl(redirectUrl)) {
                        try {
                            URI uri = new URI(URLDecoder.decode(redirectUrl, "UTF-8"));
                            referer = uri.getScheme() + "://" + uri.getHost();
                        } catch (Exception e) {
                            e.printStackTrace();
                            referer = "";
                        }
                    } else {
                        referer = "";
                    }
                } else {
                    referer = "";
                }
                if (params.containsKey("appReferer")) {
                    String appReferer = params.get("appReferer");
                    if (!TextUtils.isEmpty(appReferer) && URLUtil.isNetworkUrl(appReferer)) {
                        referer = params.get("appReferer");
                    }
                }
                Map<String, String> headers = new HashMap<>();
                headers.put("Referer", referer);
                view.loadUrl(url, headers);
                return true;
            }
            return false;
        }
        // These two URLs are loaded in the current WebView, skipping the router below.
        if (url.contains("/safeCenter/cancellationAccount")) {
            view.loadUrl(url);
            return true;
        }
        if (url.contains("https://cdn.xylink.com/h5/meeting/mobile-members/mobile-members.html")) {
            view.loadUrl(url);
            return true;
        }
        // This page opens as a separate native route.
        if (url.contains("/ugc/html/media/orgDisclaimer")) {
            RouteNavigator.openUrl(attachedContext, url);
            return true;
        }
        // Client URLs stay in the WebView while client routing is off, unless they carry nory=5.
        if (ClientUtils.isClientUrl(url) && !AppFeatureConfig.isClientRouteEnabled() && !url.contains("nory=5")) {
            return false;
        }
        // The router gets the URL next; true means it opened something.
        if (UrlRouter.INSTANCE.route(attachedContext, url)) {
            return true;
        }
        // Any remaining non-http(s) URL counts as handled, because openScheme returns true even
        // when it fails.
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            return openScheme(url);
        }
        return false;
    }

    /**
     * Parses the query with unregistered parameters allowed and every value character kept except
     * NUL; a null URL yields an empty map. Keys are visited in sorted order, but the HashMap
     * result keeps no order.
     */
    public HashMap<String, String> getUrlParams(String url) {
        HashMap<String, String> params = new HashMap<>();
        UrlQuerySanitizer sanitizer = new UrlQuerySanitizer();
        sanitizer.setAllowUnregisteredParamaters(true);
        sanitizer.setUnregisteredParameterValueSanitizer(UrlQuerySanitizer.getAllButNulLegal());
        sanitizer.parseUrl(url == null ? "" : url);
        Set<String> parameterSet = sanitizer.getParameterSet();
        if (!parameterSet.isEmpty()) {
            for (String key : new TreeSet<>(parameterSet)) {
                params.put(key, sanitizer.getValue(key));
            }
        }
        return params;
    }

    /**
     * Stores the dialog so onBackPressed can dismiss it; the callback receives 1 on confirm and 0
     * on cancel, and dismissing clears the field.
     */
    public void showBackDialog(String title, String message, String confirmText, Function1<Integer, String> callback) {
        backDialog = new CommonDialog.Builder(activity).setTitle(title).setMessage(message).setConfirmText(confirmText)
                .setOnDialogListener(new CommonDialog.OnDialogListener() {
                    @Override
                    public void onConfirm() {
                        callback.invoke(1);
                    }

                    @Override
                    public void onCancel() {
                        callback.invoke(0);
                    }

                    @Override
                    public void onInput(String text) {}
                })
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        backDialog = null;
                    }
                })
                .show();
    }

    /**
     * Requests the OS permissions that match the web request, then grants every resource
     * originally requested on success or denies on refusal; a request for neither camera nor
     * microphone is denied at once.
     */
    public final void requestWebPermissions(boolean videoCapture, boolean audioCapture, PermissionRequest request, String[] resources) {
        if (videoCapture && audioCapture) {
            WebPermissionHelper.requestCameraAndMicrophone(attachedContext, granted -> {
                if (granted) {
                    request.grant(resources);
                } else {
                    request.deny();
                }
                return null;
            });
        } else if (videoCapture) {
            WebPermissionHelper.requestCamera(attachedContext, granted -> {
                if (granted) {
                    request.grant(resources);
                } else {
                    request.deny();
                }
                return null;
            });
        } else if (audioCapture) {
            WebPermissionHelper.requestMicrophone(attachedContext, granted -> {
                if (granted) {
                    request.grant(resources);
                } else {
                    request.deny();
                }
                return null;
            });
        } else {
            request.deny();
        }
    }

    /**
     * 非 http(s) 链接：尝试交给能处理的外部应用打开
     */
    public final boolean openScheme(String url) {
        try {
            Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setComponent(null);
            intent.setSelector(null);
            if (intent.resolveActivity(attachedContext.getPackageManager()) != null) {
                // setFlags replaces any flags from the parsed URI; NEW_TASK lets a non-activity
                // context start the activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                attachedContext.startActivity(intent);
            } else {
                onUnhandledScheme(url);
            }
        } catch (Exception e) {
        }
        return true;
    }

    /**
     * Only the URL is used; the other download details are ignored, and failures such as no
     * matching activity are printed and dropped.
     */
    public final void handleDownload(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            Uri uri = Uri.parse(url);
            intent.setData(uri);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only item 1 loads the image; any other item just closes the dialog. Glide loads the image as
     * a bitmap: BitmapLoadListener toasts on failure and BitmapSaveTarget writes the result to the
     * album.
     */
    public final void saveImageConfirmed(String url, Dialog dialog, int which) {
        dialog.dismiss();
        if (which == 1) {
            Glide.with(attachedContext).asBitmap().load(url).listener(new BitmapLoadListener(this)).into(new BitmapSaveTarget(this));
        }
    }

    /**
     * Passes the scan text to the page through appJsBridge and returns null as the Unit result.
     */
    public final Unit handleScanResult(String result) {
        if (appJsBridge != null) {
            appJsBridge.sendText(result);
        }
        return null;
    }

    public final void notifyJsResume() {
        if (pageStateBridge != null) {
            pageStateBridge.notifyPageState(1);
        }
    }

    /**
     * Receives the page height from JS on a background thread and, when isNewPaperReset is set,
     * resizes the WebView to it on the UI thread.
     */
    public class ResizeBridge {
        @JavascriptInterface
        public void resize(final float height) {
            if (shouldSkipResize()) {
                return;
            }
            if (getActivity() != null && isAdded()) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Checked again on the UI thread because the fragment may have
                            // detached since the JS call.
                            if (getActivity() == null || !isAdded()) {
                                return;
                            }
                            if (null != webView && isNewPaperResetFlag(BaseWebViewFragment.this)) {
                                float density = webView.getContext().getResources().getDisplayMetrics().density;
                                // Converts CSS pixels to device pixels, rounding half up: 100.3 at
                                // density 3.0 gives 300.9 + 0.5 = 301.4, stored as 301.
                                int dp = (int) ((height * density) + 0.5f);

                                //强制布局高度
                                ViewGroup.LayoutParams layoutParams = webView.getLayoutParams();
                                // Only existing layout params are changed; a WebView without
                                // params is left as it is.
                                if (layoutParams != null) {
                                    layoutParams.height = dp;
                                    webView.setLayoutParams(layoutParams);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        }
    }

    /**
     * Called by the ended-listener script that hookVideoPlayback injects.
     */
    public class VideoEndBridge {

        @JavascriptInterface
        public void notifyVideoEnd() {
            // This code is not executed in the UI thread, so we must force that to happen
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    exitFullScreenVideo();
                }
            });
        }
    }
}
