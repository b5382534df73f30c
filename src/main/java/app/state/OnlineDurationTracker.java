/*
 * Counts how long a phone-bound user stays online each day toward the "keepOnLine" reward target,
 * and reports when it is reached. start resolves the target in seconds from a local custom minute
 * value or else the remote integral rule, then ticks once per second on the main thread. onTick
 * persists the count every 40 seconds and calls stop once the target is met. Counts are stored per
 * user id in an SpCache map as "millis-count", which lets loadTodaySeconds drop values from
 * earlier days. When SiteConfig flag T or X is set, start and stop also bracket sessions whose
 * times are sent through reportDuration.
 */
package app.state;

import android.content.Context;
import android.text.TextUtils;

import com.dravator.basic.common.base.BaseResponse;
import com.dravator.basic.common.http.RetrofitManager;
import com.dravator.basic.common.utils.AppContextUtils;
import com.dravator.basic.common.utils.AppStatisticUtils;
import com.dravator.basic.common.utils.SpCache;
import com.dravator.basic.dao.manager.LocalDataManager;
import com.dravator.basic.dao.model.events.OnlineTimeEvent;
import com.dravator.basic.dao.model.params.BaseParam;
import com.dravator.basic.dao.model.response.integral.IntegralTaskData;
import com.dravator.basic.dao.model.response.integral.IntegralTaskResponse;
import com.dravator.basic.dao.model.response.news.AddIntegralResponse;
import com.dravator.basic.dao.utils.AppFeatureConfig;
import com.dravator.basic.dao.utils.DateUtils;
import com.dravator.basic.dao.utils.SiteConfig;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import app.network.ApiService;
import app.network.ChannelApi;

import io.reactivex.Observable;
import io.reactivex.Observer;

import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class OnlineDurationTracker {
    
    public static OnlineDurationTracker instance;
    
    public static OnlineDurationTracker getInstance() {
        if (instance == null) {
            synchronized (OnlineDurationTracker.class) {
                instance = new OnlineDurationTracker();
            }
        }
        return instance;
    }
    public int secondCount;
    public Disposable subscription;
    /**
     * Starts at -2 (pending) and is overwritten by onTargetResolved. resolveTarget only looks
     * anything up for -2, so a resolved value, including -1, is reused by later start calls.
     */
    public int targetSeconds;
    
    public final String recordKey = "KEY_RECORD_SECOND_MAP";
    
    public OnlineDurationTracker() {
        targetSeconds = -2;
    }
    
    public void start() {
        // Zeroing first makes the stop() call below skip saveSeconds, so the stored record stays
        // as it is and is read back by loadTodaySeconds further down.
        secondCount = 0;
        stop(); // 先停止已有任务
        if (!UserManager.getInstance().isPhoneBound()) {
            return;
        }
        if(SiteConfig.isFlagT()||SiteConfig.isFlagX()){
            //不是第一次启动，初始化，其他都上报上次受的页面停留时长上报
            if (firstLaunch) {
                firstLaunch = false;
            } else {
                // Marks the beginning of the session that the next stop() reports through
                // reportDuration.
                sessionStart = System.currentTimeMillis();
                // This class only ever clears reportStart and reportEnd; while both are zero,
                // reportDuration returns without a request.
                reportDuration(reportStart, reportEnd);
                reportStart = 0;
                reportEnd = 0;
            }
        }
        
        
        // If a reward is already recorded today, no timer is started and targetSeconds keeps its
        // last value.
        if (isKeepOnlineRecordedToday()) {
            return;
        }
        
        secondCount = loadTodaySeconds();
        
        // resolveTarget and onTargetResolved run on an io thread, which is where any rule request
        // happens, and interval ticks reach onTick on the main thread; the Disposable is kept so
        // stop can end the chain.
        subscription = Observable
                .just(targetSeconds)
                .flatMap(t -> resolveTarget(t))
                .flatMap(this::onTargetResolved)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onTick);
    }
    
    // 解析 JSON 获取在线时长限制（limitCount * 60）
    public static Observable<Integer> parseKeepOnlineLimit(IntegralTaskResponse response) throws Exception {
        if (response == null) {
            return Observable.just(-1);
        }
        
        List<IntegralTaskData> list = response.getList();
        if (list == null || list.isEmpty()) {
            return Observable.just(-1);
        }
        
        for (IntegralTaskData item : list) {
            // Only the first entry with code "keepOnLine" and power 1 counts. limitCount is in
            // minutes, so 30 gives 1800 seconds. Null, empty or unmatched input yields -1.
            if (TextUtils.equals("keepOnLine", item.getCode()) && item.getPower() == 1) {
                int duration = item.getLimitCount() * 60;
                return Observable.just(duration);
            }
        }
        
        return Observable.just(-1);
    }
    
    // 错误处理：默认返回 -1
    public static Integer defaultOnError(Throwable e) throws Exception {
        // Turns any rule request failure into -1, so the stream completes with the disabled value
        // instead of an error.
        return -1;
    }
    
    // 目标为 -2 时先取本地配置，没有配置再请求规则
    public static Observable<Integer> resolveTarget(Integer t) throws Exception {
        // Only -2 triggers a lookup. A positive custom time wins, so 5 minutes gives 300 seconds,
        // while zero or less fetches the rule. Any other value passes through unchanged.
        if (t == -2) {
            int minutes = AppFeatureConfig.getStatisticKeepOnlineCustomTime();
            if (minutes <= 0) {
                return RetrofitManager
                        .getInstance()
                        .createService(ChannelApi.class)
                        .getIntegralRule("https://www.media-site.example/json/integral/rule.json")
                        .flatMap(response -> parseKeepOnlineLimit(response))
                        .onErrorReturn(e -> defaultOnError(e));
            }
            // 获取时间，限定时间次数n*s
            int duration = minutes * 60;
            t = duration;
        }
        return Observable.just(t);
    }
    
    public void stop() {
        // Persists the running count before the timer is dropped. A zero count is not written, so
        // the stored record is kept.
        if (secondCount != 0) {
            saveSeconds(secondCount);
        }
        
        
        if (subscription != null) {
            if (!subscription.isDisposed()) {
                subscription.dispose();
            }
            subscription = null;
        }
        
        EventBus.getDefault().post(new OnlineTimeEvent(targetSeconds, 1));
        
        if (SiteConfig.isFlagT() || SiteConfig.isFlagX()) {
            
            long now = System.currentTimeMillis();
            // Sends the span from the last sessionStart to now. A zero sessionStart, as left by an
            // earlier stop, makes reportDuration do nothing.
            reportDuration(sessionStart, now);
            // 清理起点，等下次 start() 再取最新时间
            sessionStart = 0;
            
            firstLaunch=false;
            
        }
    }
    
    /**
     * 获取当前目标阈值（秒）：-1 表示不满足/未启用，-2 表示待定，>=0 为满足后的阈值
     */
    public int getTarget() {
        return targetSeconds;
    }
    
    /**
     * 今天是否已经领取了在线时长积分
     */
    public boolean isKeepOnlineRecordedToday() {
        Context context = AppContextUtils.getAppContext();
        LocalDataManager dataManager = new LocalDataManager(context);
        AddIntegralResponse response = dataManager.getAddIntegralResponse("keepOnLine");
        
        if (response == null || TextUtils.isEmpty(response.getTime())) {
            return false;
        }
        
        // Compares the first ten characters of both time strings, so each must have at least ten.
        // A same-day record counts as received only while its power is not 1.
        String today = DateUtils.getCurrentTime().substring(0, 10);
        String rewardTime = response.getTime().substring(0, 10);
        
        if (today.equals(rewardTime)) {
            return response.getPower() != 1;
        }
        
        return false;
    }
    
    /**
     * 判断是否是今天的数据
     */
    public final boolean isSameDay(String timestamp) {
        if (TextUtils.isEmpty(timestamp)) {
            return false;
        }
        // timestamp must be a millisecond value as written by saveSeconds; a non-numeric string
        // makes Long.parseLong throw.
        return TextUtils.equals(
                DateUtils.formatDate(Long.parseLong(timestamp)),
                DateUtils.formatDate(System.currentTimeMillis())
        );
    }
    
    /**
     * 限制检查通过后，开始计时
     */
    public final Observable<Long> onTargetResolved(Integer t) throws Exception {
        targetSeconds = t;
        if (targetSeconds >= 0) {
            EventBus.getDefault().post(new OnlineTimeEvent(targetSeconds, 0));
            // The first tick arrives one second after subscription. A negative target yields an
            // empty stream, so onTick never runs.
            return Observable.interval(1L, 1L, TimeUnit.SECONDS);
        } else {
            return Observable.empty();
        }
    }
    
    /**
     * 每秒调用一次
     */
    public final void onTick(Long time) throws Exception {
        // When DateUtils reports a new day, the count restarts from zero and is stored at once.
        if (DateUtils.isNewDay(System.currentTimeMillis())) {
            secondCount = 0; // 跨天后重新计时
            saveSeconds(secondCount);
        }
        
        secondCount++;
        
        // Saves at 40, 80, 120 seconds and so on, rather than on every tick.
        if (secondCount % 40 == 0) {
            // 每40秒保存一次记录
            saveSeconds(secondCount);
        }
        
        // With a target of 300 and 280 seconds loaded, this fires on the 20th tick; a target of 0
        // fires on the first.
        if (secondCount >= targetSeconds) {
            // 已达到领取条件
            AppStatisticUtils.getInstance().reportKeepOnline();
            EventBus.getDefault().post(new OnlineTimeEvent(targetSeconds, 0));
            stop();
        }
    }
    
    /**
     * 重置计时并重新开始
     */
    public void reset() {
        secondCount = 0;
        // Writing 0 with a fresh timestamp means the loadTodaySeconds call inside start() reads 0
        // back.
        saveSeconds(secondCount);
        start(); // 重新开始计时
    }
    
    // 读取今天已累计的秒数
    public int loadTodaySeconds() {
        Context context = AppContextUtils.getAppContext();
        Map<String, String> infoMap = SpCache.getMap(
                context, /* filename */ recordKey,
                /* key */ String.class,
                /* value */ String.class);
        
        if (infoMap == null || infoMap.isEmpty()) {
            return 0;
        }
        
        String userId = UserManager.getInstance().getUserId();
        String info = infoMap.get(userId);
        
        if (TextUtils.isEmpty(info)) {
            return 0;
        }
        
        // A value such as T-125, where T is a millisecond time from today, yields 125. Anything
        // without exactly one dash, or from another day, yields 0.
        String[] arr = info.split("-");
        if (arr.length != 2) {
            return 0;
        }
        
        return isSameDay(arr[0]) ? Integer.parseInt(arr[1]) : 0;
    }
    
    // 保存当前累计秒数
    public final void saveSeconds(int count) {
        Context context = AppContextUtils.getAppContext();
        
        Map<String, String> infoMap = SpCache.getMap(
                context,
                recordKey,
                String.class,
                String.class);
        
        // Rewriting the whole map keeps other users' entries and replaces only the current user's.
        if (infoMap == null) {
            infoMap = new LinkedHashMap<>();
        }
        
        String userId = UserManager.getInstance().getUserId();
        String recordValue = System.currentTimeMillis() + "-" + count;
        
        infoMap.put(userId, recordValue);
        
        SpCache.putMap(context, recordKey, infoMap);
    }
    
    
    
    
    public long sessionStart;
    public long reportStart;
    public long reportEnd;
    public boolean firstLaunch = true; // 首次启动时不上报
    
    public final void reportDuration(long reportStart, long reportEnd) {
        // Skips empty or inverted spans: a start of 0, or an end not after the start, sends
        // nothing.
        if (reportStart <= 0 || reportStart >= reportEnd) {
            return;
        }
        HashMap<String, String> params = new BaseParam().getMapNotNull();
        params.put("startTime", String.valueOf(reportStart));
        params.put("endTime", String.valueOf(reportEnd));
        // The result is ignored and errors are only printed.
        RetrofitManager.getInstance()
                .createService(ApiService.class)
                .reportOnlineTime(params)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new Observer<BaseResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }
                    
                    @Override
                    public void onNext(BaseResponse response) {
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
