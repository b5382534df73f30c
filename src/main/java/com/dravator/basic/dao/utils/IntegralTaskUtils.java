/*
 * Decides whether a user action may still earn points and, if so, looks up the matching points
 * rule from a remote JSON list. shouldRequestIntegral checks the login state and the locally
 * stored last award for the action code. requestIntegralTask either fetches the rule or answers
 * null at once. fetchIntegralRule loads the list on an IO thread, delivers on the main thread
 * bound to the caller's lifecycle, and passes each entry whose code matches and whose power is 1.
 */
package com.dravator.basic.dao.utils;

import android.content.Context;
import android.text.TextUtils;

import app.state.UserManager;
import app.network.ChannelApi;
import com.dravator.basic.common.http.RetrofitManager;
import com.dravator.basic.common.utils.AppContextUtils;
import com.dravator.basic.dao.manager.LocalDataManager;
import com.dravator.basic.dao.model.response.integral.IntegralTaskData;
import com.dravator.basic.dao.model.response.integral.IntegralTaskResponse;
import com.dravator.basic.dao.model.response.news.AddIntegralResponse;

import kotlin.jvm.functions.Function1;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class IntegralTaskUtils {

    /**
     * A stored record counts only if the first ten characters of its time equal those of the
     * current time. No record, an empty time or a different prefix means a new request.
     */
    public static boolean shouldRequestIntegral(String id, String code) {
        if (!UserManager.getInstance().isLoggedIn()) return false;
        AddIntegralResponse addIntegralResponse =
                new LocalDataManager(AppContextUtils.getAppContext()).getAddIntegralResponse(code);
        if (addIntegralResponse == null || TextUtils.isEmpty(addIntegralResponse.getTime()) ||
                !DateUtils.getCurrentTime().substring(0, 10).equals(addIntegralResponse.getTime().substring(0, 10))) {
            return true;
        }
        
        if (addIntegralResponse.getPower() == 0) return false;

        // For watchShortVideo and read, a request is made only when no record exists for this id.
        // Every other code requests.
        return (TextUtils.equals(code, "watchShortVideo") || TextUtils.equals(code, "read")) ?
                null == new LocalDataManager(AppContextUtils.getAppContext()).getIntegralResponseByKey(id, code) : true;
    }

    public static void requestIntegralTask(Context context, String id, String code, Function1<IntegralTaskData, Void> callback) {
        if (shouldRequestIntegral(id, code)) {
            fetchIntegralRule(context, code, callback);
        } else {
            // Answers null synchronously when no request is needed.
            callback.invoke(null);
        }
    }

    // Other names the pages use for the two requests above.
    public static void requestTask(Context context, String id, String code, Function1<IntegralTaskData, Void> callback) {
        requestIntegralTask(context, id, code, callback);
    }

    public static void checkTask(Context context, String id, String code, Function1<IntegralTaskData, kotlin.Unit> callback) {
        // Adapts a Unit-returning callback to the Void-returning form.
        requestIntegralTask(context, id, code, data -> {
            callback.invoke(data);
            return null;
        });
    }

    /**
     * Skips the login and stored-record checks entirely.
     */
    public static void requestIntegralTaskByCode(Context context, String code, Function1<IntegralTaskData, Void> callback) {
        fetchIntegralRule(context, code, callback);
    }

    public static void fetchIntegralRule(Context context, String code, Function1<IntegralTaskData, Void> callback) {
        RetrofitManager.getInstance().create(ChannelApi.class).getIntegralRule("https://www.media-client.example/json/integral/rule.json")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(context))
                .subscribe(new Observer<IntegralTaskResponse>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(IntegralTaskResponse integralTaskResponse) {
                        if (integralTaskResponse != null) {
                            List<IntegralTaskData> list = integralTaskResponse.getList();
                            if (list != null)
                                for (IntegralTaskData data : list) {
                                    // Each matching entry invokes the callback, so duplicate codes
                                    // give several calls. No match gives no call at all.
                                    if (TextUtils.equals(code, data.getCode()) && data.getPower() == 1)
                                        callback.invoke(data);
                                }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed load answers null.
                        callback.invoke(null);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
