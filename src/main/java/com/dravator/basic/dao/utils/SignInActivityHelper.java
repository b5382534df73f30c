/*
 * Finds the sign-in activity rule for a screen, then loads the member's sign-in state for it and
 * hands both to a SignInCallback; it also builds the H5 sign-in page address. loadSignInRule
 * fetches the rule list, picks a rule through findRule and findRuleByScene, and then calls
 * requestSignInInfo, which forwards to loadSignInInfo. Each request runs on the IO scheduler,
 * delivers on the Android main thread and is bound to the context's lifecycle. Every failure path
 * reports onResult(null, null).
 */
package com.dravator.basic.dao.utils;

import android.content.Context;
import android.text.TextUtils;

import com.dravator.basic.common.http.RetrofitManager;
import com.dravator.basic.dao.model.response.user.ActivitySignInRuleBean;
import com.dravator.basic.dao.model.response.user.SignInActivityResponse;

import app.network.ApiService;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import java.util.List;

/**
 * 签到活动逻辑处理器
 */
public class SignInActivityHelper {

    public static int TYPE_DEFAULT;
    /**
     * TYPE_SIGN_IN, TYPE_REPAIR and TYPE_OUTLINK hold the values 1, 2 and 3 that
     * buildSignInUrlWithType compares signType against.
     */
    public static int TYPE_SIGN_IN = 1; // 签到
    public static int TYPE_REPAIR  = 2; // 补签
    public static int TYPE_NONE = 0; // 无连续签到奖励
    public static int TYPE_OUTLINK = 3; // 外链签到
    public static int currentType;

    /**
     * Receives either the sign-in info together with its matched rule, or two nulls.
     */
    public interface SignInCallback {
        void onResult(SignInActivityResponse signInInfo, ActivitySignInRuleBean rule);
    }

    /**
     * 加载签到规则并匹配场景
     */
    public static void loadSignInRule(Context context,
                                      String memberId,
                                      String sceneCode,
                                      SignInCallback callback) {

        String ruleUrl;
        // Test, debug and staging builds read the rule list from a separate host.
        if (SiteConfig.isTestEnvironment() || SiteConfig.isDebugEnvironment() || SiteConfig.isStagingEnvironment()) {
            ruleUrl = "https://pub-test-oss.example/sign/activity/YOUR_CID/publish/index.json";
        } else {
            ruleUrl = "https://pub-oss.example/sign/activity/YOUR_CID/publish/index.json";
        }

        ApiService api = RetrofitManager.getInstance().create(ApiService.class);
        // The context must be a LifecycleProvider; otherwise bindLifecycle throws
        // IllegalArgumentException here, while the chain is being built.
        api.getSignInRuleList(ruleUrl)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(context))
                .subscribe(new Observer<List<ActivitySignInRuleBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {}

                    @Override
                    public void onNext(List<ActivitySignInRuleBean> list) {
                        // With no matching rule the callback gets nulls at once. Otherwise a
                        // second request runs, and the callback fires only from that request's
                        // observer.
                        ActivitySignInRuleBean rule = findRule(sceneCode, list);

                        if (rule != null) {
                            requestSignInInfo(context, memberId, rule, callback);
                        } else {
                            callback.onResult(null, null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed rule fetch reports the same nulls as a missing rule.
                        callback.onResult(null, null);
                    }

                    @Override
                    public void onComplete() {}
                });
    }

    /** 根据场景选择规则 */
    public static ActivitySignInRuleBean findRuleByScene(String sceneCode, List<ActivitySignInRuleBean> list) {
        // An empty scene code or an empty list returns null up front, which also keeps the
        // list.get(0) fallback below in range.
        if (TextUtils.isEmpty(sceneCode) || list == null || list.size() <= 0) {
            return null;
        }

        // Rules are scanned in list order, and the first one whose share info lists a scene with
        // an equal code wins. For example, for scene "home" with rules A (no share info) and B
        // (scenes "home" and "mine"), B is returned.
        for (ActivitySignInRuleBean rule : list) {
            if (rule.getShareInfo() == null) {
                continue;
            }
            List<ActivitySignInRuleBean.SceneBean> sceneList = rule.getShareInfo().getSceneList();
            if (sceneList == null) {
                continue;
            }
            for (ActivitySignInRuleBean.SceneBean bean : sceneList) {
                if (!TextUtils.equals(sceneCode, bean.getCode())) {
                    continue;
                }
                return rule;
            }
        }

        // Only the "personalCenter" scene falls back to the first rule when nothing matched; any
        // other unmatched scene gets null.
        if (TextUtils.equals(sceneCode, "personalCenter")) {
            return list.get(0);
        }
        return null;

    }

    /**
     * Reads rule.getId() while building the call, so rule must be non-null. A non-null response is
     * passed on together with the same rule.
     */
    public static void loadSignInInfo(Context context,
                                      String memberId,
                                      ActivitySignInRuleBean rule,
                                      SignInCallback callback) {

        ApiService api = RetrofitManager.getInstance().create(ApiService.class);
        api.getSignInSimpleInfo("https://signapi.example/signapi/sign/getSimpleInfoById ", memberId, rule.getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(context))
                .subscribe(new Observer<SignInActivityResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(SignInActivityResponse response) {
                        if (response != null) {
                            callback.onResult(response, rule);
                        } else {
                            callback.onResult(null, null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        callback.onResult(null, null);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public static ActivitySignInRuleBean findRule(String sceneCode, List<ActivitySignInRuleBean> list) {
        return findRuleByScene(sceneCode, list);
    }

    public static void requestSignInInfo(Context context,
                                         String memberId,
                                         ActivitySignInRuleBean rule,
                                         SignInCallback callback) {
        loadSignInInfo(context, memberId, rule, callback);
    }

    /** 构建签到 URL（直接签到） */
    public static String buildSignInUrl(int signType, String activityId) {
        // Passes a null date; only signType 2 reads it.
        return buildSignInUrlWithType(signType, activityId, null);
    }

    /** 构建签到 URL（支持选择签到/补签方式） */
    public static String buildSignInUrlWithType(int signType, String activityId, String date) {
        // The base link carries activityId and cid. Type 1 adds type; type 2 adds type and
        // repairDate, with the date appended as given. Type 3 drops activityId and adds type plus
        // showOutlinkMenu=0, and any other value keeps the base link. For example, (2, "a1", "d")
        // ends in activityId=a1&cid=…&type=2&repairDate=d.
        String appCid = "YOUR_CID";
        String url = "https://activity.example/statics/cloud-signIn-h5/index.html#/?activityId="
                + activityId + "&cid=" + appCid;
        if (signType==1){
            url = "https://activity.example/statics/cloud-signIn-h5/index.html#/?activityId="
                    + activityId + "&cid=" + appCid + "&type=" + signType;
        }else if (signType==2){
            url = "https://activity.example/statics/cloud-signIn-h5/index.html#/?activityId="
                    + activityId + "&cid=" + appCid + "&type=" + signType + "&repairDate=" + date;
        }else if (signType==3){
            url = "https://activity.example/statics/cloud-signIn-h5/index.html#/?cid=" + appCid+ "&type=" + signType+ "&showOutlinkMenu=0";
        }
        return url;
    }
}
