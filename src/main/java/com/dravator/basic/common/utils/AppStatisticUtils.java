/*
 * Fans statistics calls out to a list of BaseStatisticsService implementations looked up through
 * ARouter, and is itself a BaseStatisticsService. The lazily created singleton's constructor fills
 * the list once: at most one group-specific service chosen by BuildGroupUtils, then the integral,
 * cloud-coin and other services, with any lookup that returns null skipped. Most forwarding
 * methods skip services whose isTrackingEnabled is false at that moment, while some forward to
 * every service. Below the interface methods are many alias names that route to a few track
 * methods, a session clock kept in startTime, and two id sets that mark content as open or
 * visited.
 */
package com.dravator.basic.common.utils;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dravator.basic.common.http.bean.AddressInfo;
import com.dravator.basic.common.service.statistic.BHStatisticsService;
import com.dravator.basic.common.service.statistic.BaseStatisticsService;
import com.dravator.basic.common.service.statistic.DGStatisticsService;
import com.dravator.basic.common.service.statistic.GNHStatisticsService;
import com.dravator.basic.common.service.statistic.IntegralStatisticService;
import com.dravator.basic.common.service.statistic.JMJPTStatisticsService;
import com.dravator.basic.common.service.statistic.MASStatisticsService;
import com.dravator.basic.common.service.statistic.OtherStatisticService;
import com.dravator.basic.common.service.statistic.PZHStatisticsService;
import com.dravator.basic.common.service.statistic.SJStatisticsService;
import com.dravator.basic.common.service.statistic.XYCloudCoinStatisticService;
import com.dravator.client.count.XYCloudCountManager;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

/**
 * Implements the same interface it forwards to, so callers can hold it as a plain
 * BaseStatisticsService and get every registered service at once.
 */
public class AppStatisticUtils implements BaseStatisticsService {
    /**
     * Assigned once under the class lock in getInstance; volatile so a thread reading it outside
     * the lock sees a fully built object.
     */
    public static volatile AppStatisticUtils instance;
    /**
     * Events reach services in insertion order. The list allows duplicates, and because
     * registerService is public, more services can be added after construction.
     */
    public final List<BaseStatisticsService> services = new ArrayList<>();
    /**
     * Wall-clock milliseconds set by startSession2 and read by reportDuration; stays 0 until
     * startSession2 runs.
     */
    public long startTime = 0;

    // 注册服务
    public final void registerService(Class<? extends BaseStatisticsService> serviceClass) {
        // ARouter returns the provider registered for this class, or null when there is none; only
        // non-null results are kept. Registering the same class twice adds the returned object
        // twice, so it then receives each event twice.
        BaseStatisticsService service = ARouter.getInstance().navigation(serviceClass);
        if (service != null) {
            services.add(service);
        }
    }

    // 构造函数中注册所有可用的服务
    private AppStatisticUtils() {
        // 根据条件注册统计服务
        if (BuildGroupUtils.isGroupFour()) {
            // The first true check wins, so at most one group-specific service is added. The
            // checks run in the order four, one, six, eight, two, five, three; if none is true, no
            // group service is added.
            registerService(JMJPTStatisticsService.class);
        } else if (BuildGroupUtils.isGroupOne()) {
            registerService(BHStatisticsService.class);
        } else if (BuildGroupUtils.isGroupSix()) {
            registerService(PZHStatisticsService.class);
        } else if (BuildGroupUtils.isGroupEight()) {
            registerService(SJStatisticsService.class);
        } else if (BuildGroupUtils.isGroupTwo()) {
            registerService(DGStatisticsService.class);
        } else if (BuildGroupUtils.isGroupFive()) {
            registerService(MASStatisticsService.class);
        } else if (BuildGroupUtils.isGroupThree()) {
            registerService(GNHStatisticsService.class);
        }
        // These three are registered for every group, after the group service. For example, in
        // group one the list becomes BH, Integral, XYCloudCoin, Other, minus any null lookups, and
        // that is also the order in which events reach them.
        registerService(IntegralStatisticService.class);
        registerService(XYCloudCoinStatisticService.class);
        registerService(OtherStatisticService.class);
    }

    /**
     * Double-checked locking: the unsynchronized null test keeps later calls lock-free, and the
     * second test inside the lock stops two racing first callers from each building an instance.
     */
    public static AppStatisticUtils getInstance() {
        if (instance == null) {
            synchronized (AppStatisticUtils.class) {
                if (instance == null) {
                    instance = new AppStatisticUtils();
                }
            }
        }
        return instance;
    }

    /**
     * Reaches every service whatever its tracking state, whereas initSdk below reaches only the
     * services enabled at that moment.
     */
    @Override
    public void init(Context context) {
        for (BaseStatisticsService service : services) {
            service.init(context);
        }
    }

    @Override
    public void initSdk(Context context) {
        for (BaseStatisticsService service : services) {
            if (service.isTrackingEnabled()) {
                service.initSdk(context);
            }
        }
    }

    /**
     * Not gated: the user id reaches even services whose tracking is off.
     */
    @Override
    public void setUserId(String userId) {
        for (BaseStatisticsService service : services) {
            service.setUserId(userId);
        }
    }

    /**
     * Like most methods here, this asks each service's isTrackingEnabled afresh on every call. A
     * service switched on later receives calls from then on, and nothing here keeps the calls made
     * while it was off.
     */
    @Override
    public void setUserProperty(String key, String value) {
        for (BaseStatisticsService service : services) {
            if (service.isTrackingEnabled()) {
                service.setUserProperty(key, value);
            }
        }
    }

    @Override
    public void setDeviceProperty(String key, String value) {
        for (BaseStatisticsService service : services) {
            if (service.isTrackingEnabled()) {
                service.setDeviceProperty(key, value);
            }
        }
    }

    @Override
    public void trackPageStart(Context activity, LifecycleOwner pageType, HashMap<String, String> params) {
        for (BaseStatisticsService service : services) {
            if (service.isTrackingEnabled()) {
                service.trackPageStart(activity, pageType, params);
            }
        }
    }

    @Override
    public void trackPageEvent(Context activity, LifecycleOwner pageType, HashMap<String, String> params) {
        for (BaseStatisticsService service : services) {
            if (service.isTrackingEnabled()) {
                service.trackPageEvent(activity, pageType, params);
            }
        }
    }

    /**
     * The duration is passed through unchanged. The onLeave-style aliases below compute it as the
     * current time minus an entry time.
     */
    @Override
    public void trackPageDuration(long duration, HashMap<String, String> params) {
        for (BaseStatisticsService service : services) {
            if (service.isTrackingEnabled()) {
                service.trackPageDuration(duration, params);
            }
        }
    }

    @Override
    public void trackAppEvent(HashMap<String, String> params) {
        for (BaseStatisticsService service : services) {
            if (service.isTrackingEnabled()) {
                service.trackAppEvent(params);
            }
        }
    }

    @Override
    public void trackLogin(HashMap<String, String> params) {
        for (BaseStatisticsService service : services) {
            if (service.isTrackingEnabled()) {
                service.trackLogin(params);
            }
        }
    }

    @Override
    public void trackRegister(HashMap<String, String> params) {
        for (BaseStatisticsService service : services) {
            if (service.isTrackingEnabled()) {
                service.trackRegister(params);
            }
        }
    }

    @Override
    public void trackClick(HashMap<String, String> params) {
        for (BaseStatisticsService service : services) {
            if (service.isTrackingEnabled()) {
                service.trackClick(params);
            }
        }
    }

    @Override
    public void trackExposure(HashMap<String, String> params) {
        for (BaseStatisticsService service : services) {
            if (service.isTrackingEnabled()) {
                service.trackExposure(params);
            }
        }
    }

    @Override
    public void trackBrowse(HashMap<String, String> params) {
        for (BaseStatisticsService service : services) {
            if (service.isTrackingEnabled()) {
                service.trackBrowse(params);
            }
        }
    }

    @Override
    public void trackPublish(HashMap<String, String> params) {
        for (BaseStatisticsService service : services) {
            if (service.isTrackingEnabled()) {
                service.trackPublish(params);
            }
        }
    }

    @Override
    public void trackLike(HashMap<String, String> params) {
        for (BaseStatisticsService service : services) {
            if (service.isTrackingEnabled()) {
                service.trackLike(params);
            }
        }
    }

    /**
     * Not gated, unlike trackClick and most neighbours. It is also the target of the
     * onComment-style aliases, which drop their source argument.
     */
    @Override
    public void trackComment(HashMap<String, String> params) {
        for (BaseStatisticsService service : services) {
            service.trackComment(params);
        }
    }

    /**
     * Not gated; the three strings are passed as given.
     */
    @Override
    public void trackShare(String targetId, String type, String target) {
        for (BaseStatisticsService service : services) {
            service.trackShare(targetId, type, target);
        }
    }

    @Override
    public void trackFavorite(HashMap<String, String> params) {
        for (BaseStatisticsService service : services) {
            if (service.isTrackingEnabled()) {
                service.trackFavorite(params);
            }
        }
    }

    @Override
    public void trackCollect(HashMap<String, String> params) {
        for (BaseStatisticsService service : services) {
            if (service.isTrackingEnabled()) {
                service.trackCollect(params);
            }
        }
    }

    @Override
    public void trackRead(HashMap<String, String> params) {
        for (BaseStatisticsService service : services) {
            if (service.isTrackingEnabled()) {
                service.trackRead(params);
            }
        }
    }

    @Override
    public void trackSubscribe(HashMap<String, String> params) {
        for (BaseStatisticsService service : services) {
            if (service.isTrackingEnabled()) {
                service.trackSubscribe(params);
            }
        }
    }

    /**
     * Not gated: share results reach every service, including those whose tracking is off.
     */
    @Override
    public void trackShareResult(HashMap<String, String> params) {
        for (BaseStatisticsService service : services) {
            service.trackShareResult(params);
        }
    }

    /**
     * Not gated, unlike trackPurchase below.
     */
    @Override
    public void trackPayment(HashMap<String, String> params) {
        for (BaseStatisticsService service : services) {
            service.trackPayment(params);
        }
    }

    /**
     * Not gated.
     */
    @Override
    public void trackOrder(HashMap<String, String> params) {
        for (BaseStatisticsService service : services) {
            service.trackOrder(params);
        }
    }

    @Override
    public void trackPurchase(HashMap<String, String> params) {
        for (BaseStatisticsService service : services) {
            if (service.isTrackingEnabled()) {
                service.trackPurchase(params);
            }
        }
    }

    @Override
    public void trackSubmit(HashMap<String, String> params) {
        for (BaseStatisticsService service : services) {
            if (service.isTrackingEnabled()) {
                service.trackSubmit(params);
            }
        }
    }

    @Override
    public void trackFeedback(HashMap<String, String> params) {
        for (BaseStatisticsService service : services) {
            if (service.isTrackingEnabled()) {
                service.trackFeedback(params);
            }
        }
    }

    /**
     * Pause reaches every service, but trackAppResume below is gated, so a service that is off can
     * get a pause with no matching resume.
     */
    @Override
    public void trackAppPause() {
        for (BaseStatisticsService service : services) {
            service.trackAppPause();
        }
    }

    @Override
    public void trackAppResume() {
        for (BaseStatisticsService service : services) {
            if (service.isTrackingEnabled()) {
                service.trackAppResume();
            }
        }
    }

    @Override
    public void trackAppStart(Context activity, HashMap<String, String> params) {
        for (BaseStatisticsService service : services) {
            if (service.isTrackingEnabled()) {
                service.trackAppStart(activity, params);
            }
        }
    }

    /**
     * Stop reaches every service; trackExit below is gated.
     */
    @Override
    public void trackAppStop() {
        for (BaseStatisticsService service : services) {
            service.trackAppStop();
        }
    }

    @Override
    public void trackExit() {
        for (BaseStatisticsService service : services) {
            if (service.isTrackingEnabled()) {
                service.trackExit();
            }
        }
    }

    /**
     * Not gated.
     */
    @Override
    public void trackFirstOpen() {
        for (BaseStatisticsService service : services) {
            service.trackFirstOpen();
        }
    }

    @Override
    public void trackDownload(HashMap<String, String> params) {
        for (BaseStatisticsService service : services) {
            if (service.isTrackingEnabled()) {
                service.trackDownload(params);
            }
        }
    }

    /**
     * Not gated, and neither is trackDuration below, whereas trackDurationMs is gated.
     */
    @Override
    public void trackStatus(String status, String durationType, String identifier) {
        for (BaseStatisticsService service : services) {
            service.trackStatus(status, durationType, identifier);
        }
    }

    @Override
    public void trackDuration(String name, String identifier) {
        for (BaseStatisticsService service : services) {
            service.trackDuration(name, identifier);
        }
    }

    /**
     * Gated. reportDuration calls it with the start and end times in milliseconds.
     */
    @Override
    public void trackDurationMs(long start, long end) {
        for (BaseStatisticsService service : services) {
            if (service.isTrackingEnabled()) {
                service.trackDurationMs(start, end);
            }
        }
    }

    /**
     * Not gated; properties is passed through untouched.
     */
    @Override
    public void trackCustomEvent(Context content, String componentName, Map<String, ?> properties) {
        for (BaseStatisticsService service : services) {
            service.trackCustomEvent(content, componentName, properties);
        }
    }

    /**
     * Gated public form that calls each service's trackNamedEvent. The private trackNamedAction at
     * the end calls trackAction instead.
     */
    @Override
    public void trackNamedEvent(String eventName, HashMap<String, String> params) {
        for (BaseStatisticsService service : services) {
            if (service.isTrackingEnabled()) {
                service.trackNamedEvent(eventName, params);
            }
        }
    }

    @Override
    public void trackContentType(HashMap<String, String> params, String contentType) {
        for (BaseStatisticsService service : services) {
            if (service.isTrackingEnabled()) {
                service.trackContentType(params, contentType);
            }
        }
    }

    @Override
    public void trackError(HashMap<String, String> params) {
        for (BaseStatisticsService service : services) {
            if (service.isTrackingEnabled()) {
                service.trackError(params);
            }
        }
    }

    @Override
    public void trackAd(HashMap<String, String> params) {
        for (BaseStatisticsService service : services) {
            if (service.isTrackingEnabled()) {
                service.trackAd(params);
            }
        }
    }

    @Override
    public void trackWeb(HashMap<String, String> params) {
        for (BaseStatisticsService service : services) {
            if (service.isTrackingEnabled()) {
                service.trackWeb(params);
            }
        }
    }

    @Override
    public void trackTap(HashMap<String, String> params) {
        for (BaseStatisticsService service : services) {
            if (service.isTrackingEnabled()) {
                service.trackTap(params);
            }
        }
    }

    /**
     * Not gated.
     */
    @Override
    public void trackUserProfile(String action, String name) {
        for (BaseStatisticsService service : services) {
            service.trackUserProfile(action, name);
        }
    }

    @Override
    public void trackMedia(HashMap<String, String> params) {
        for (BaseStatisticsService service : services) {
            if (service.isTrackingEnabled()) {
                service.trackMedia(params);
            }
        }
    }

    @Override
    public void trackVideoPlay(HashMap<String, String> params) {
        for (BaseStatisticsService service : services) {
            if (service.isTrackingEnabled()) {
                service.trackVideoPlay(params);
            }
        }
    }

    @Override
    public void trackScan(HashMap<String, String> params) {
        for (BaseStatisticsService service : services) {
            if (service.isTrackingEnabled()) {
                service.trackScan(params);
            }
        }
    }

    /**
     * Not gated, unlike trackScan and trackMedia above.
     */
    @Override
    public void trackInteraction(HashMap<String, String> params) {
        for (BaseStatisticsService service : services) {
            service.trackInteraction(params);
        }
    }

    /**
     * Reaches every service, but stopSession below is gated, so a service that is off can be
     * started and never stopped through this class.
     */
    @Override
    public void startSession() {
        for (BaseStatisticsService service : services) {
            service.startSession();
        }
    }

    @Override
    public void enableAutoTrack() {
        for (BaseStatisticsService service : services) {
            if (service.isTrackingEnabled()) {
                service.enableAutoTrack();
            }
        }
    }

    @Override
    public void flushEvents() {
        for (BaseStatisticsService service : services) {
            if (service.isTrackingEnabled()) {
                service.flushEvents();
            }
        }
    }

    @Override
    public void stopSession() {
        for (BaseStatisticsService service : services) {
            if (service.isTrackingEnabled()) {
                service.stopSession();
            }
        }
    }

    /**
     * Not gated, unlike stopSession just above.
     */
    @Override
    public void resetSession() {
        for (BaseStatisticsService service : services) {
            service.resetSession();
        }
    }

    /**
     * Not gated, unlike trackAppStart.
     */
    @Override
    public void trackActivityStart(Context activity, HashMap<String, String> params) {
        for (BaseStatisticsService service : services) {
            service.trackActivityStart(activity, params);
        }
    }

    @Override
    public void onLowMemory() {
        for (BaseStatisticsService service : services) {
            service.onLowMemory();
        }
    }

    /**
     * Memory callbacks reach every service; level is passed unchanged.
     */
    @Override
    public void onTrimMemory(int level) {
        for (BaseStatisticsService service : services) {
            service.onTrimMemory(level);
        }
    }

    /**
     * Reaches every service whatever its tracking state.
     */
    @Override
    public void clearData() {
        for (BaseStatisticsService service : services) {
            service.clearData();
        }
    }

    /**
     * Always false for the aggregate itself, whatever the registered services report; it is not an
     * OR of them.
     */
    @Override
    public boolean isTrackingEnabled() {
        return false;
    }

    /**
     * Only services that are currently enabled are asked to disable; those already off are
     * skipped.
     */
    @Override
    public void disableTracking() {
        for (BaseStatisticsService service : services) {
            if (service.isTrackingEnabled()) {
                service.disableTracking();
            }
        }
    }

    /**
     * Debug mode is set on every service, enabled or not.
     */
    @Override
    public void setDebugMode(boolean enable) {
        for (BaseStatisticsService service : services) {
            service.setDebugMode(enable);
        }
    }

    @Override
    public void refresh() {
        for (BaseStatisticsService service : services) {
            service.refresh();
        }
    }

    @Override
    public void setAppKey(String key) {
        for (BaseStatisticsService service : services) {
            if (service.isTrackingEnabled()) {
                service.setAppKey(key);
            }
        }
    }

    /**
     * Not gated, whereas setAppKey above is.
     */
    @Override
    public void setChannel(String channel) {
        for (BaseStatisticsService service : services) {
            service.setChannel(channel);
        }
    }

    /**
     * Takes boxed Doubles; reportLocation autoboxes its primitive coordinates into these.
     */
    @Override
    public void setLocation(Double lat, Double lng) {
        for (BaseStatisticsService service : services) {
            if (service.isTrackingEnabled()) {
                service.setLocation(lat, lng);
            }
        }
    }

    /**
     * This callback, the data callback and the event listener below are all set on every service,
     * enabled or not.
     */
    @Override
    public void setResultCallback(ThrottleMarker callback) {
        for (BaseStatisticsService service : services) {
            service.setResultCallback(callback);
        }
    }

    @Override
    public void setDataCallback(ThrottleMarker callback) {
        for (BaseStatisticsService service : services) {
            service.setDataCallback(callback);
        }
    }

    @Override
    public void setEventListener(EmptyCallback listener) {
        for (BaseStatisticsService service : services) {
            service.setEventListener(listener);
        }
    }

    @Override
    public void trackAppBackground() {
        for (BaseStatisticsService service : services) {
            if (service.isTrackingEnabled()) {
                service.trackAppBackground();
            }
        }
    }

    @Override
    public void syncEvents() {
        for (BaseStatisticsService service : services) {
            service.syncEvents();
        }
    }

    /**
     * The opt-out flag and reason reach every service, including those whose tracking is off, so a
     * later opt-in reaches them too.
     */
    @Override
    public void setOptOut(boolean optOut, String reason) {
        for (BaseStatisticsService service : services) {
            service.setOptOut(optOut, reason);
        }
    }

    @Override
    public void markForeground() {
        for (BaseStatisticsService service : services) {
            service.markForeground();
        }
    }


    /**
     * Starts the span that reportDuration measures; calling it again restarts the clock. It does
     * not call startSession on the services.
     */
    public void startSession2() {
        startTime = new Date().getTime();

        // A null result skips the device property. Otherwise the channel string itself is sent as
        // the property key with an empty value, and only to enabled services, because
        // setDeviceProperty is gated.
        String channel = MetaDataUtils.getMetaData("UMENG_CHANNEL");
        if (channel != null) {
            setDeviceProperty(channel, "");
        }
    }

    @Override
    public void trackSettings(HashMap<String, String> params) {
        for (BaseStatisticsService service : services) {
            if (service.isTrackingEnabled()) {
                service.trackSettings(params);
            }
        }
    }

    /** The user stayed online long enough for the keep-online task. */
    public void reportKeepOnline() {
        for (BaseStatisticsService service : services) {
            if (service.isTrackingEnabled()) {
                service.trackKeepOnline();
            }
        }
    }

    public void reportDuration() {
        // Uses the same wall clock as startSession2. startTime is not reset here, so later calls
        // all measure from the same start.
        long endTime = new Date().getTime();
        // The second argument is the end time: start 1000 and now 4000 pass
        // (1000, 4000). Without startSession2 first, startTime is 0 and the span covers
        // the whole current epoch time.
        trackDurationMs(startTime, endTime);
    }


    /**
     * Ids of content currently open. Null until the first addVisitNewsId, which also hands the new
     * set to XYCloudCountManager.
     */
    public HashSet<String> visitNewsIds;
    /**
     * Ids passed to addVisitedId. Null until the first one arrives, and never handed to
     * XYCloudCountManager.
     */
    public HashSet<String> visitedIds;


    public void addVisitNewsId(String newsId) {
        // The manager is given the set only when it is created here, so it is told once; later
        // calls only add to that set.
        if (visitNewsIds == null) {
            visitNewsIds = new HashSet<String>();
            XYCloudCountManager.INSTANCE.setVisitNewsIds(visitNewsIds);
        }

        // Because this is a set, adding an id twice keeps a single entry, and one remove then
        // clears it.
        visitNewsIds.add(newsId);
    }

    public boolean containsVisitNewsId(String newsId) {
        // A null set (nothing added yet) gives false instead of a NullPointerException.
        if (visitNewsIds != null && visitNewsIds.contains(newsId)) {
            return true;
        }

        return false;
    }

    public void removeVisitNewsId(String newsId) {
        // Before any add, removing does nothing.
        if (visitNewsIds != null) {
            visitNewsIds.remove(newsId);
        }
    }

    public void addVisitedId(String id) {
        if (visitedIds == null) {
            visitedIds = new HashSet<String>();
        }

        visitedIds.add(id);
    }

    public boolean containsVisitedId(String id) {
        if (visitedIds != null && visitedIds.contains(id)) {
            return true;
        }

        return false;
    }

    /**
     * 坐标上报
     * @param addressInfo
     */
    public void reportLocation(AddressInfo addressInfo){
        // Any Exception from the getters or from the services is printed and not rethrown, so the
        // caller continues. A null addressInfo reports nothing.
        try {
            if (addressInfo != null) {
                double lat = addressInfo.getLatitude();
                double lng = addressInfo.getLongitude();
                // The coordinates are autoboxed into Double; setLocation forwards them only to
                // enabled services.
                setLocation(lat, lng);
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /** A click on a content item, reported as a click with the item's params. */
    public void reportContentClick(HashMap<String, String> params) {
        trackClick(params);
    }

    /** A click on a module (a channel or service entry), reported as a click with its params. */
    public void reportModuleClick(HashMap<String, String> params) {
        trackClick(params);
    }

    /** A click on a mini program, reported as a click with its params. */
    public void reportMiniProgramClick(HashMap<String, String> params) {
        trackClick(params);
    }

    /** A channel page opened, reported as the action "channelView" with its name and id. */
    public void reportChannelView(String name, String id) {
        // HashMap allows null values, so a null id, as sent by onChannelVisibilityChanged, goes
        // out as a null entry.
        HashMap<String, String> params = new HashMap<>();
        params.put("name", name);
        params.put("id", id);
        trackNamedAction(params, "channelView");
    }

    /** A click on the entry named {@code name}, reported as a click. */
    public void clickEvent(String name) {
        HashMap<String, String> params = new HashMap<>();
        params.put("name", name);
        trackClick(params);
    }

    /** A channel chosen in the channel bar, reported as a click with its params. */
    public void channelEvent(HashMap<String, String> params) {
        trackClick(params);
    }

    /** A channel page of the tab {@code tabName} opened: reported as its channel view. */
    public void channelPageEvent(String tabName, String channelName, String channelId) {
        // tabName is not used; only the channel name and id are reported.
        reportChannelView(channelName, channelId);
    }

    /** A click on the comment entry, reported as the action "commentClick". */
    public void reportCommentClick() {
        // Passes null params, so services receive null rather than an empty map.
        trackNamedAction(null, "commentClick");
    }

    /** A click on the integral (points) entry, reported as the action "integralClick". */
    public void reportIntegralClick() {
        trackNamedAction(null, "integralClick");
    }

    // The names the pages call, joined to the events above (one line each).
    public void onRead(Context c, LifecycleOwner o, HashMap<String, String> p) { trackPageEvent(c, o, p); }
    /**
     * All seven page aliases, onRead through bindPageStatistic, call the gated trackPageEvent with
     * the same three arguments.
     */
    public void reportRead(Context c, LifecycleOwner o, HashMap<String, String> p) { trackPageEvent(c, o, p); }
    public void visitPage(Context c, LifecycleOwner o, HashMap<String, String> p) { trackPageEvent(c, o, p); }
    public void track(Context c, LifecycleOwner o, HashMap<String, String> p) { trackPageEvent(c, o, p); }
    public void trackPage(Context c, LifecycleOwner o, HashMap<String, String> p) { trackPageEvent(c, o, p); }
    public void reportPageEnter(Context c, LifecycleOwner o, HashMap<String, String> p) { trackPageEvent(c, o, p); }
    public void bindPageStatistic(Context c, LifecycleOwner o, HashMap<String, String> p) { trackPageEvent(c, o, p); }
    /**
     * The source argument is ignored; only the params reach the non-gated trackComment(HashMap).
     */
    public void onComment(Object source, HashMap<String, String> p) { trackComment(p); }
    public void reportComment(Object source, HashMap<String, String> p) { trackComment(p); }
    /**
     * Not a recursion: the single-argument call resolves to the interface trackComment(HashMap),
     * not to this two-argument overload.
     */
    public void trackComment(Object source, HashMap<String, String> p) { trackComment(p); }
    public void onPraise(HashMap<String, String> p) { trackPraise(p); }
    public void reportPraise(HashMap<String, String> p) { trackPraise(p); }
    /**
     * Gated loop like the interface methods; onPraise, reportPraise and praise all end up here.
     */
    public void trackPraise(HashMap<String, String> p) { for (BaseStatisticsService service : services) if (service.isTrackingEnabled()) service.trackPraise(p); }
    public void praise(HashMap<String, String> p) { trackPraise(p); }
    /**
     * A cancelled praise has no service method of its own, so it goes out as the named action
     * cancelPraise, as do the three aliases after it.
     */
    public void onCancelPraise(HashMap<String, String> p) { trackNamedAction(p, "cancelPraise"); }
    public void reportCancelPraise(HashMap<String, String> p) { trackNamedAction(p, "cancelPraise"); }
    public void trackCancelPraise(HashMap<String, String> p) { trackNamedAction(p, "cancelPraise"); }
    public void cancelPraise(HashMap<String, String> p) { trackNamedAction(p, "cancelPraise"); }
    public void onCollect(HashMap<String, String> p) { trackCollect(p); }
    public void reportCollect(HashMap<String, String> p) { trackCollect(p); }
    /**
     * A cancelled collect likewise goes out as the named action cancelCollect, while onCollect and
     * reportCollect use trackCollect.
     */
    public void onCancelCollect(HashMap<String, String> p) { trackNamedAction(p, "cancelCollect"); }
    public void reportCancelCollect(HashMap<String, String> p) { trackNamedAction(p, "cancelCollect"); }
    public void trackCancelCollect(HashMap<String, String> p) { trackNamedAction(p, "cancelCollect"); }
    /**
     * Five aliases, through trackNewsPlay, all report through the gated trackVideoPlay.
     */
    public void onVideoPlay(HashMap<String, String> p) { trackVideoPlay(p); }
    public void reportVideoPlay(HashMap<String, String> p) { trackVideoPlay(p); }
    public void reportVideoStart(HashMap<String, String> p) { trackVideoPlay(p); }
    public void trackPlay(HashMap<String, String> p) { trackVideoPlay(p); }
    public void trackNewsPlay(HashMap<String, String> p) { trackVideoPlay(p); }
    /**
     * Six view aliases, trackEvent included, all report as a browse.
     */
    public void onNewsView(HashMap<String, String> p) { trackBrowse(p); }
    public void onContentView(HashMap<String, String> p) { trackBrowse(p); }
    public void trackPageView(HashMap<String, String> p) { trackBrowse(p); }
    public void trackChannelView(HashMap<String, String> p) { trackBrowse(p); }
    public void trackVisit(HashMap<String, String> p) { trackBrowse(p); }
    public void trackEvent(HashMap<String, String> p) { trackBrowse(p); }
    public void onNewsClick(HashMap<String, String> p) { trackClick(p); }
    public void reportClick(HashMap<String, String> p) { trackClick(p); }
    /**
     * Following is reported as a subscription.
     */
    public void reportFollow(HashMap<String, String> p) { trackSubscribe(p); }
    /**
     * Duration is the current time minus enterTime in milliseconds: entered at 10_000 and left at
     * 13_500 gives 3_500. An enterTime of 0 gives the whole epoch time, and a future one gives a
     * negative value. The four methods below compute it the same way.
     */
    public void onLeave(long enterTime, HashMap<String, String> p) { trackPageDuration(new Date().getTime() - enterTime, p); }
    public void onStay(long enterTime, HashMap<String, String> p) { trackPageDuration(new Date().getTime() - enterTime, p); }
    public void onPageEnd(long enterTime, HashMap<String, String> p) { trackPageDuration(new Date().getTime() - enterTime, p); }
    public void reportStayTime(long enterTime, HashMap<String, String> p) { trackPageDuration(new Date().getTime() - enterTime, p); }
    public void reportPageStay(long enterTime, HashMap<String, String> p) { trackPageDuration(new Date().getTime() - enterTime, p); }
    /**
     * Page start and resume go out as the named actions pageStart and pageResume, not through
     * trackPageStart or trackAppResume.
     */
    public void onPageStart(HashMap<String, String> p) { trackNamedAction(p, "pageStart"); }
    public void reportPageResume(HashMap<String, String> p) { trackNamedAction(p, "pageResume"); }
    public void reportResume(HashMap<String, String> p) { trackNamedAction(p, "pageResume"); }
    public void trackPageResume(HashMap<String, String> p) { trackNamedAction(p, "pageResume"); }
    /**
     * Sent with null params.
     */
    public void reportPageVisit() { trackNamedAction(null, "pageVisit"); }
    /**
     * Gated like the interface methods; the keyword is passed as given.
     */
    public void trackSearch(String keyword) { for (BaseStatisticsService service : services) if (service.isTrackingEnabled()) service.trackSearch(keyword); }
    /** A channel or page named {@code name} shown (reported as its channel view) or hidden (nothing). */
    public void onChannelVisibilityChanged(boolean shown, String name) { if (shown) reportChannelView(name, null); }
    /**
     * This and the alias below pass straight to onChannelVisibilityChanged, so hiding a channel
     * reports nothing.
     */
    public void trackChannel(boolean shown, String name) { onChannelVisibilityChanged(shown, name); }
    public void trackChannelPage(boolean shown, String name) { onChannelVisibilityChanged(shown, name); }
    /**
     * Overloads trackPage(Context, LifecycleOwner, HashMap): this boolean form reports a channel
     * view, the other a page event.
     */
    public void trackPage(boolean shown, String name) { onChannelVisibilityChanged(shown, name); }
    /** The page that sends the next events (null: none). */
    public String pageSource;
    /**
     * Overwrites any earlier source; null is stored as is.
     */
    public void setPageSource(String source) { pageSource = source; }
    // A content id is "valid" (still open) from its enter/start until its exit/end.
    public void onContentEnter(String id) { addVisitNewsId(id); }
    /**
     * Enter and exit aliases share visitNewsIds. After startRead("a"), isValid("a") is true; after
     * endRead("a"), it is false. Entering twice and exiting once also gives false, because the set
     * keeps no count.
     */
    public void onDetailEnter(String id) { addVisitNewsId(id); }
    public void startRead(String id) { addVisitNewsId(id); }
    public void onContentExit(String id) { removeVisitNewsId(id); }
    public void onDetailExit(String id) { removeVisitNewsId(id); }
    public void endRead(String id) { removeVisitNewsId(id); }
    /**
     * True only while the id is in visitNewsIds, and false before any id has been added.
     */
    public boolean isValid(String id) { return containsVisitNewsId(id); }
    /**
     * Reads visitedIds, which only addVisitedId fills; the enter methods above do not touch it.
     */
    public boolean isVisited(String id) { return containsVisitedId(id); }

    /**
     * Shared by the cancel, page-start and page-resume, channel-view and click-entry helpers.
     * params may be null and is passed through as is, and each enabled service gets the same map
     * instance.
     */
    private void trackNamedAction(HashMap<String, String> params, String action) {
        for (BaseStatisticsService service : services) {
            if (service.isTrackingEnabled()) {
                service.trackAction(params, action);
            }
        }
    }




}
