/*
 * Receives JSON messages from the web page through JSCallNative and dispatches on "actionName" to
 * share, open news or media pages, scan, fetch user info, open cloud URLs or read the location.
 * Replies are built as JsEntity objects and posted to the main thread, where callJs passes them to
 * window.webJSBridge.nativeCallJS. Each non-null "callbackActionName" is stored in a shared field
 * that the public no-argument overloads read, while the dispatch path hands the name from the
 * current message to the private overloads. Work that touches the fragment or WebView is posted to
 * a main-looper handler because JavascriptInterface methods run on a WebView background thread.
 */
package com.dravator.basic.core.js;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.dravator.basic.common.http.RetrofitManager;
import com.dravator.basic.common.utils.DebugLog;
import com.dravator.basic.common.utils.ToastUtils2;
import com.dravator.basic.core.base.BaseWebViewFragment;
import com.dravator.basic.dao.model.params.BaseParam;
import com.dravator.basic.dao.model.response.news.NewsItemBean;
import com.dravator.basic.dao.model.response.subscribe.AudioBean;
import com.dravator.basic.dao.model.response.user.CloudUrlData;
import com.dravator.basic.dao.model.response.user.UserInfoBean;
import com.dravator.basic.dao.model.response.user.XwmUserResponse;
import com.dravator.basic.dao.utils.AppFeatureConfig;
import com.dravator.basic.dao.utils.NewsResponseParser;
import com.dravator.client.bridge.JsEntity;
import com.dravator.client.bridge.data.ShareData;

import app.state.UserManager;

import location.LocationHelper;

import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

import app.launcher.LoginLauncher;

import app.network.ApiService;

import app.channel.RouteNavigator;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class WebJsBridge {
    /**
     * Main-thread handler used by sendToJs and by the share and scan actions, so UI and WebView
     * calls leave the bridge thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final FragmentActivity activity;
    public final BaseWebViewFragment fragment;
    /**
     * Volatile because it is written on the JavaScript bridge thread and read later from
     * main-thread callbacks; it keeps the last non-null name, so a message without one does not
     * clear it.
     */
    public volatile String callbackActionName;
    public final Gson gson;

    public WebJsBridge(BaseWebViewFragment fragment) {
        this.activity = fragment.requireActivity();
        this.fragment = fragment;
        gson = new Gson();
    }

    /**
     * The message must be a JSON object, e.g. {"actionName":"location","callbackActionName":"cb"};
     * an empty string, a missing or empty actionName, or an unknown action ends the call with no
     * reply.
     */
    @JavascriptInterface
    public void JSCallNative(String dataJson) {
        if (TextUtils.isEmpty(dataJson)) {
            return;
        }

        JsonObject jsonObject = JsonParser.parseString(dataJson).getAsJsonObject();
        if (!jsonObject.has("actionName")) {
            return;
        }
        String actionName = jsonObject.get("actionName").getAsString();
        if (TextUtils.isEmpty(actionName)) {
            return;
        }

        JsonElement callbackActionNameJson = jsonObject.get("callbackActionName");
        // Captured per message so asynchronous replies started here use this message's callback
        // name, even if the shared field changes before they finish.
        final String callbackActionName = callbackActionNameJson != null ? callbackActionNameJson.getAsString() : null;
        if (callbackActionName != null) {
            this.callbackActionName = callbackActionName;
        }

        switch (actionName) {
            case "share": {
                Type type = new TypeToken<JsEntity<ShareData>>() {
                }.getType();
                // The whole message is parsed again with the generic JsEntity type so that its
                // parameters come out as ShareData.
                JsEntity<ShareData> shareDataJsEntity = gson.fromJson(dataJson, type);
                handler.post(() -> doShare(shareDataJsEntity));
                break;
            }

            case "openNewsDetail": {
                JsonElement dataElement = jsonObject.get("parameters");
                if (dataElement != null) {
                        try {
                            // Copies siteId, id, contentId and contentType to the top level and
                            // nests the full parameters under "data", e.g. {"id":5,"title":"x"}
                            // becomes {"id":5,"data":{"id":5,"title":"x"}}, which is the shape
                            // passed to NewsResponseParser.parseNewsItem.
                            JSONObject obj = new JSONObject();
                            JSONObject jsonObj = new JSONObject(dataElement.toString());
                            if (jsonObj.has("siteId")) {
                                obj.put("siteId", jsonObj.get("siteId"));
                            }
                            if (jsonObj.has("id")) {
                                obj.put("id", jsonObj.get("id"));
                            }
                            if (jsonObj.has("contentId")) {
                                obj.put("contentId", jsonObj.get("contentId"));
                            }
                            if (jsonObj.has("contentType")) {
                                obj.put("contentType", jsonObj.get("contentType"));
                            }

                            obj.put("data", jsonObj);

                            NewsItemBean newsItemBean = NewsResponseParser.parseNewsItem(obj);
                            // A null item opens nothing and returns from JSCallNative without a
                            // reply.
                            if(newsItemBean == null){
                                return;
                            }

                            AudioBean audioBean = new AudioBean();
                            audioBean.setFromType(2);
                            audioBean.setChannelId(newsItemBean.getChannelId());
                            RouteNavigator.openNewsItemWithAudio(activity, newsItemBean, audioBean);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                }

                break;
            }
            case "openMedia": {
                JsonElement dataElement = jsonObject.get("parameters");
                if (dataElement != null) {
                    // Here "parameters" is read with getAsString, so it must be a plain JSON value
                    // such as a media id string, not an object.
                    RouteNavigator.openMediaById(activity, dataElement.getAsString());
                }
                break;
            }

            case "scan":
                // Scanning is started on the main thread.
                handler.post(fragment::jsBridgeScan);
                break;
            // The user must be logged in and have a bound phone before the user info request runs;
            // when the login page is opened instead, no reply is sent and the page must ask again.
            case "getXWMUserInfo":
            {
                // 先判断是否登录
                if(!UserManager.getInstance().isLogin()){
                    RouteNavigator.openLoginPage(activity);
                    return;
                }
                // 在判断是否绑定手机号
                if(!UserManager.getInstance().isPhoneBound()){
                    RouteMeta routeMeta = RouteNavigator.getRouteMeta("/me/bindPhone", null);
                    Intent intent = new Intent(activity, routeMeta.getDestination());
                    // The result callback checks isPhoneBound again instead of resultCode, so
                    // leaving the bind page without binding sends nothing to the page.
                    LoginLauncher.INSTANCE.launchForResult(activity, intent, null, (resultCode, resultData) -> {
                        if (UserManager.getInstance().isPhoneBound()) {
                            loadXwmUserInfo(callbackActionName);
                        }
                        return null;
                    });
                    return;
                }
                loadXwmUserInfo(callbackActionName);
            }
                break;
            case "getUserInfo":
                // A logged-in user with no stored UserInfoBean gets no reply; a logged-out user is
                // sent to the login page.
                if(UserManager.getInstance().isLogin()){
                    UserInfoBean userInfoBean = UserManager.getInstance().getUserInfo();
                    if (userInfoBean != null) {
                        sendUserInfo(userInfoBean.getId(),userInfoBean.getUsernameAudited(), userInfoBean.getUsernameAudited(), userInfoBean.getPhone(), callbackActionName);
                    }
                }else{
                    RouteNavigator.openLoginPage(activity);
                }
                break;
            case "skipCloudPage": {
                Type type = new TypeToken<JsEntity<CloudUrlData>>() {
                }.getType();
                // Parsed like share, with parameters typed as CloudUrlData.
                JsEntity<CloudUrlData> shareDataJsEntity = gson.fromJson(dataJson, type);

                skipCloudPage(shareDataJsEntity.getParameters());
            }
                break;
            case "location":
                requestLocation(callbackActionName);
                break;
        }
    }

    /**
     * Uses the most recently stored callback name, for callers outside a JSCallNative dispatch.
     */
    public void sendUserInfo(String userId, String username, String nickName, String phone) {
        sendUserInfo(userId, username, nickName, phone, callbackActionName);
    }

    private void sendUserInfo(String userId, String username, String nickName, String phone, String callbackActionName) {
        // Without a callback name the page has nothing to receive the data, so nothing is sent.
        if (TextUtils.isEmpty(callbackActionName)) {
            return;
        }

        JsEntity<Object> shareJsEntity = new JsEntity<>();
        shareJsEntity.setActionName(callbackActionName);
        UserData shareData = new UserData();
        shareData.setNickname(nickName);
        shareData.setUsername(username);
        shareData.setUserId(userId);
        shareData.setPhone(phone);
        shareJsEntity.setParameters(shareData);
        sendToJs(shareJsEntity);
    }

    public void sendText(String str) {
        if (TextUtils.isEmpty(callbackActionName)) {
            return;
        }

        JsEntity<Object> shareJsEntity = new JsEntity<>();
        shareJsEntity.setActionName(callbackActionName);
        // The parameters are the raw string, so the page receives it unwrapped.
        shareJsEntity.setParameters(str);
        sendToJs(shareJsEntity);
    }

    public void sendLocation(double latitude, double longitude) {
        sendLocation(latitude, longitude, callbackActionName);
    }

    private void sendLocation(double latitude, double longitude, String callbackActionName) {
        if (TextUtils.isEmpty(callbackActionName)) {
            return;
        }

        JsEntity<Object> shareJsEntity = new JsEntity<>();
        shareJsEntity.setActionName(callbackActionName);
        LocationData shareData = new LocationData();
        shareData.setLatitude(latitude);
        shareData.setLongitude(longitude);
        shareJsEntity.setParameters(shareData);
        sendToJs(shareJsEntity);
    }

    public void requestLocation() {
        requestLocation(callbackActionName);
    }

    private void requestLocation(String callbackActionName) {
        LocationHelper.INSTANCE.getLocation(activity, (lat, lon, addressInfo) -> {
            // A latitude of exactly 0 is treated as no fix and reported as (0, 0), e.g. lat 0 with
            // lon 116.4 still sends 0, 0, so the page always gets a reply.
            if (0D == lat) {
                sendLocation(0, 0, callbackActionName);
            } else {
                sendLocation(lat, lon, callbackActionName);
            }
            return null;
        });
    }

    public final void loadXwmUserInfo() {
        loadXwmUserInfo(callbackActionName);
    }

    private void loadXwmUserInfo(String callbackActionName) {
        // The request runs on the io scheduler and is observed on the main thread; success goes to
        // handleUserResponse with the captured name, and an error is only logged, so the page gets
        // no reply.
        RetrofitManager.getInstance()
                .create(ApiService.class).getXwmUserInfo(new BaseParam().getMapNotNull())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                 .doFinally(WebJsBridge::doNothing)
                .subscribe(response -> handleUserResponse(response, callbackActionName), WebJsBridge::logError);
    }

    public static void doNothing() throws Exception {
    }

    /**
     * Error consumer for the user info request; it only writes the message to the debug log.
     */
    public static void logError(Throwable throwable) throws Exception {
        DebugLog.error(throwable.getMessage());
    }

    public final void doShare(JsEntity<ShareData> shareDataJsEntity) {
        fragment.jsBridgeShare(shareDataJsEntity.getParameters());
    }

    public final void handleUserResponse(XwmUserResponse response) throws Exception {
        handleUserResponse(response, callbackActionName);
    }

    private void handleUserResponse(XwmUserResponse response, String callbackActionName) throws Exception {
        // On success the whole response object becomes the parameters; on failure its msg is shown
        // as a toast and the page gets no reply.
        if (response.isSuccess()) {
            JsEntity<Object> shareJsEntity = new JsEntity<>();
            shareJsEntity.setParameters(response);
            shareJsEntity.setActionName(callbackActionName);
            sendToJs(shareJsEntity);
        } else {
            ToastUtils2.showToast(response.msg);
        }
    }

    public final void callJs(JsEntity<?> shareJsEntity) {
        // The entity is serialized by Gson into a JSON object literal used as the call argument;
        // evaluateJavascript must run on the main thread, which is why replies go through
        // sendToJs.
        fragment.webView.evaluateJavascript("javascript:window.webJSBridge.nativeCallJS(" + new Gson().toJson(shareJsEntity) + ")", null);
    }

    /**
     * Public fields, so Gson serializes them as the "latitude" and "longitude" keys the page
     * reads.
     */
    public static class LocationData {
        public double latitude;
        public double longitude;

        public LocationData() {

        }

        public void setLatitude(double latitude) {
            this.latitude = latitude;
        }

        public void setLongitude(double longitude) {
            this.longitude = longitude;
        }
    }

    /**
     * Gson serializes these fields as the "phone", "nickname", "userId" and "username" keys in the
     * reply.
     */
    public static class UserData {
        public String phone;
        public String nickname;
        public String userId;
        public String username;

        public UserData() {

        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public void setUsername(String username) {
            this.username = username;
        }
    }

    /**
     * Every reply path in this class passes through here so callJs always runs on the main looper.
     */
    public void sendToJs(JsEntity<?> shareJsEntity) {
        handler.post(() -> callJs(shareJsEntity));
    }

    /**
     * 跳转云平台对应的url
     */
    public final void skipCloudPage(CloudUrlData data) {
        final String url = data.getUrl();

        // URLs containing "h5-integral-mall" need a bound phone: the bind page is launched and the
        // URL opens only if binding succeeded. Any other URL, including null, goes straight to
        // openUrl, which ignores an empty one.
        if (url != null && url.contains("h5-integral-mall") && !UserManager.getInstance().isPhoneBound()) {
            RouteMeta routeMeta = RouteNavigator.getRouteMeta("/me/bindPhone", null);
            Intent intent = new Intent(activity, routeMeta.getDestination());
            LoginLauncher.INSTANCE.launchForResult(activity, intent, null, (resultCode, resultData) -> {
                if (UserManager.getInstance().isPhoneBound()) {
                    openUrl(url);
                }
                return null;
            });
        } else {
            openUrl(url);
        }
    }

    public final void openUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }

        // When the O2O client feature is on, the URL goes to O2OClientActivity under the
        // "KEY_O2O_URL" bundle key; otherwise the general URL route opens it.
        if (AppFeatureConfig.isO2OClientEnabled()) {
            Bundle bundle = new Bundle();
            bundle.putString("KEY_O2O_URL", url);
            RouteNavigator.navigateWithBundle("/core/activity/O2OClientActivity", bundle);
        } else {
            RouteNavigator.openUrl(activity, url);
        }
    }
}
