/*
 * Runs a bound Android service that takes requests from clients over AIDL and runs each one as the
 * BaseLogic subclass named in the request bundle. onBind creates the callback list that clients
 * join under a presenter name, and every logic gets that list for sending its replies. Each
 * sendRequest first posts a one-time Utils setup to the main thread. It then either builds and
 * starts the logic on the binder thread, or cancels the tasks of logics already started under the
 * same presenter and logic name. onCreate must run before sendRequest, because the handler it sets
 * is used by initializeAsync.
 */
package com.dravator.basic.common.http.logic;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteCallbackList;

import com.blankj.utilcode.util.Utils;
import com.dravator.basic.common.OnReplayAidlInterface;
import com.dravator.basic.common.SendRequestAidlInterface;
import com.dravator.basic.common.utils.DebugLog;

import java.lang.reflect.Constructor;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

public class ALogicService extends Service {
    public final String className = this.getClass().getName();
    /**
     * Bound to the main looper in onCreate, so work posted here runs on the main thread.
     */
    public Handler handler;
    /**
     * A new list is made on every onBind, so callbacks registered on an earlier list are not in
     * the new one.
     */
    public RemoteCallbackList<OnReplayAidlInterface> callbackList;
    /**
     * Volatile because the main-thread runnable writes it while binder threads read it.
     */
    public volatile boolean initialized = false;
    /**
     * The logics started, each with its presenter and logic name, so that a cancel request reaches
     * their tasks. Held weakly: a finished logic is let go.
     */
    public final Map<BaseLogic, String> startedLogics = Collections.synchronizedMap(new WeakHashMap<>());

    /**
     * Binder calls arrive on the binder thread pool, so these methods can run at the same time.
     */
    public class LogicBinder extends SendRequestAidlInterface.Stub {

        @Override
        public void sendRequest(Bundle param) {
            // The setup is only posted, and the request is dispatched without waiting for it to
            // run.
            initializeAsync();
            dispatchRequest(param);
        }

        @Override
        public void registerListener(OnReplayAidlInterface callback, String presenterName) {
            // The presenter name is kept as the cookie, and replyRequest picks the listener by
            // that cookie. Before onBind, the list is null and the registration is ignored.
            if (callbackList != null) {
                callbackList.register(callback, presenterName);
            }
        }

        @Override
        public void unRegisterListener(OnReplayAidlInterface callback) {
            if (callbackList != null) {
                callbackList.unregister(callback);
            }
        }
    }

    /**
     * The bundle names the logic class under request_logic, the caller under presenter, and
     * whether this is a cancel under is_cancel_request. Any failure along the way, such as an
     * unknown class, a missing constructor or a wrong type, is printed and dropped, and no reply
     * is sent.
     */
    public final void dispatchRequest(Bundle param) {
        try {
            // Lets parcelables in the bundle be read with this app's classes.
            param.setClassLoader(getClass().getClassLoader());

            String type = param.getString("request_logic");

            // The class is loaded without running its static initializers, and asSubclass throws
            // if it is not a BaseLogic.
            Class<? extends BaseLogic> objectName = Class.forName(type, false, ALogicService.class.getClassLoader())
                    .asSubclass(BaseLogic.class);

            // Each logic class must declare this three-argument constructor, and setAccessible
            // lets a non-public one be used.
            Constructor<? extends BaseLogic> constructor = objectName.getDeclaredConstructor(Context.class, RemoteCallbackList.class, Bundle.class);
            constructor.setAccessible(true);
            BaseLogic logic = (BaseLogic) constructor.newInstance(ALogicService.this, callbackList, param);
            // For example, presenter "P1" and type "a.b.FeedLogic" give the key
            // "P1/a.b.FeedLogic". A missing presenter gives "null/a.b.FeedLogic".
            String key = param.getString("presenter") + "/" + type;
            if (logic != null) {
                // A cancel request still builds a logic, but that logic is neither stored nor run.
                if (param.getBoolean("is_cancel_request")) {
                    // The tasks run in the logics started for that presenter and logic name.
                    synchronized (startedLogics) {
                        // Iterating a synchronized map's view needs the map's own lock, otherwise
                        // a put from another binder thread could break the iteration.
                        for (Map.Entry<BaseLogic, String> started : startedLogics.entrySet()) {
                            if (key.equals(started.getValue())) {
                                started.getKey().cancelTask();
                            }
                        }
                    }
                } else {
                    // Stored before running, so a cancel that arrives during invokeLogic can find
                    // it.
                    startedLogics.put(logic, key);
                    logic.invokeLogic();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The outer check skips posting once setup is done. The inner check covers several posts
     * queued before the first one runs. If Utils.init throws, the flag stays false and the next
     * request tries again.
     */
    public final void initializeAsync() {
        if (!initialized) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (!initialized) {
                        try {
                            Utils.init(getApplication());
                            initialized = true;
                            DebugLog.error("ALogicService Utils 初始化完成");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        DebugLog.error("ALogicService onBind");
        callbackList = new RemoteCallbackList<>();
        return new LogicBinder();
    }

    @Override
    public boolean onUnbind(Intent intent) {
        DebugLog.error("ALogicService onUnbind");
        // Returning true makes the system call onRebind when clients bind again later.
        return true;
    }

    @Override
    public void onRebind(Intent intent) {
        super.onRebind(intent);
        DebugLog.error("ALogicService onRebind");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        DebugLog.error("ALogicService onStartCommand");
        // If the service was started and the system kills it, the system recreates it.
        return Service.START_STICKY;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        DebugLog.error("ALogicService onCreate");
        handler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (callbackList != null) {
            // kill unregisters every callback and stops the list from accepting new ones.
            callbackList.kill();
        }
        DebugLog.error("ALogicService onDestroy");
    }
}
