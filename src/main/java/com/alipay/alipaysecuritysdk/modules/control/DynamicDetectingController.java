/*
 * Receives cloud command lists, drops duplicate or invalid entries, and runs the rest with bounded
 * concurrency. handleCommands parses the JSON into DynamicModel objects. Entries with cmd 11 run
 * at once on the calling thread through runBatch and the native bridge; the others pass a
 * per-trace expiry check and are queued by an executor task. schedulePending, executeModel,
 * tryAcquireSlot and releaseSlot form a chain: each acquired slot drains one model, reports it,
 * frees the slot and schedules again, so at most maxConcurrency chains run. expireTimes is shared
 * by the parse path and the executor, and it is persisted to SharedPreferences, which the
 * constructor reads back.
 */
package com.alipay.alipaysecuritysdk.modules.control;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alipay.alipaysecuritysdk.common.config.GlobalConfig;
import com.alipay.alipaysecuritysdk.common.model.DynamicModel;
import com.alipay.blueshield.TrustedTerminalManager;
import com.alipay.edge.face.EdgeException;
import com.alipay.edge.impl.EdgeNativeBridge;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

// 动态检测任务的调度、过期缓存与并发控制
// 功能：按trace过期时间去重，受配置开关控制
public class DynamicDetectingController implements CloudInterceptor {
    /**
     * Config key read by both the constructor and handleCommands, each passing the same inline
     * default JSON.
     */
    private static final String SWITCH_KEY = "edge_djy_dynamic_detecting_controller_switch";
    public static volatile DynamicDetectingController instance = null;
    /**
     * Maps a model trace to the millisecond time it was last accepted or run. It is filled from
     * SharedPreferences at construction and compared against each model's expire window.
     */
    public volatile ConcurrentMap<String, Long> expireTimes = null;

    /**
     * Holds keys of the form trace_opType that succeeded in runBatch. Nothing in this class
     * removes or persists these entries, so a repeat of a successful key is always refused.
     */
    public volatile ConcurrentMap<String, Boolean> executedTraces = null;

    // 待执行模型队列，最多99个
    public volatile ConcurrentLinkedQueue<DynamicModel> pendingQueue = null;

    // 并发控制
    public volatile AtomicInteger runningCount = new AtomicInteger(0); // 当前运行中的任务数量
    /**
     * Static, so a positive concurrencyNum read by any constructed instance changes the limit for
     * all of them.
     */
    public static volatile int maxConcurrency = 3; // 最大并发执行数量
    public volatile AtomicBoolean closed = new AtomicBoolean(false);

    /**
     * A string literal used as the monitor for runningCount updates, the same way the spName
     * literal guards pendingQueue.
     */
    private static final String THREAD_COUNT_LOCK = "THREAD_COUNT_LOCK";

    /**
     * Name of the SharedPreferences file holding trace-to-time entries. The same string also
     * serves as the queue lock in offerModel and pollModel.
     */
    private static final String spName = "apSecurity_dynamicDetectingController_expire";

    /**
     * Double-checked lazy creation. Inside the lock, and only once, the new instance is also
     * stored on AppContextHolder.
     */
    public static DynamicDetectingController getInstance() {
        if (instance == null) {
            synchronized (DynamicDetectingController.class) {
                if (instance == null) {
                    instance = new DynamicDetectingController();
                    AppContextHolder.get().controller = instance;
                }
            }
        }
        return instance;
    }

    /**
     * Restores persisted expiry times so duplicate suppression spans restarts, then applies
     * concurrencyNum from config. Any failure, including a stored value that is not a Long, is
     * swallowed and leaves the defaults.
     */
    public DynamicDetectingController() {
        pendingQueue = new ConcurrentLinkedQueue<>();
        expireTimes = new ConcurrentHashMap<>();
        executedTraces = new ConcurrentHashMap<>();
        try {
            Context context = AppContextHolder.get().context;
            if (context != null) {
                Map map = PrefsUtil.getMap(context, spName);
                if (map != null) {
                    Set<Map.Entry> entries = (Set<Map.Entry>) map.entrySet();
                    for (Map.Entry entry : entries) {
                        String key = (String) entry.getKey();
                        Long value = (Long) entry.getValue();
                        expireTimes.put(key, value);
                    }
                }
            }

            // 读取配置的最大并发数量
            JSONObject config = GlobalConfig.getGlobalSwitchJson(SWITCH_KEY, "{\"open\":\"1\",\"defaultExpire\":\"60\",\"concurrencyNum\":\"3\"}");
            if (config != null && !config.isEmpty() && config.containsKey("concurrencyNum")) {
                int num = config.getIntValue("concurrencyNum");
                // Zero or negative values are ignored, which keeps the previous static limit
                // (initially 3).
                if (num > 0) {
                    maxConcurrency = num;
                }
            }
        } catch (Throwable ignore) {
        }
    }

    // 处理下发的JSON命令集合
    @Override
    public final void handleCommands(final String operationType, String commandJSON, final String trace) {
        // Both the command list and the request trace are required; nothing is reported when
        // either is empty.
        if (StringUtil.isEmpty(commandJSON) || StringUtil.isEmpty(trace)) {
            return;
        }
        JSONObject commandData = GlobalConfig.getGlobalSwitchJson(SWITCH_KEY, "{\"open\":\"1\",\"defaultExpire\":\"60\",\"concurrencyNum\":\"3\"}");
        // The request trace is checked against blackList. A closed switch or a blacklisted trace
        // is reported once with 3009 before any parsing happens.
        if (commandData == null || commandData.isEmpty() || !isAllowed(commandData, trace)) {
            ResultReporter.report("-", trace, "-", 3009, null);
            return;
        }
        int errorCode = 0;
        final List<DynamicModel> batchList = new ArrayList<>();
        final List<DynamicModel> runList = new ArrayList<>();
        try {
            JSONArray cmdArr = JSON.parseArray(commandJSON);
            if (cmdArr != null && !cmdArr.isEmpty()) {
                for (int i = 0, size = cmdArr.size(); i < size; i++) {
                    // Each element is cast to JSONObject. A non-object element throws and ends the
                    // loop with 3001, while a null model only skips that entry with 3005.
                    DynamicModel model = DynamicModel.jsonObject2DynamicModel((JSONObject) cmdArr.get(i));
                    if (model == null) {
                        ResultReporter.report("-", trace, "-", 3005, null);
                        continue;
                    }
                    model.setAppName(operationType);
                    // Batch commands skip the expiry check here; runBatch deduplicates them by
                    // trace and op type instead.
                    if (model.getCmd() == 11) {
                        batchList.add(model);
                        continue;
                    }
                    String traceId = model.getTrace();
                    if (!StringUtil.isEmpty(traceId)) {
                        long curTime = System.currentTimeMillis();
                        if (expireTimes.containsKey(traceId)) {
                            long expireSeconds = model.getExpire();
                            if (expireSeconds < 0) {
                                expireSeconds = commandData.getIntValue("defaultExpire");
                            }
                            // Duplicate window: with a stored time of 1,000,000 ms and an expire
                            // of 60 s, any command before 1,060,000 ms is skipped with 3008. A
                            // negative expire falls back to defaultExpire.
                            if ((expireTimes.get(traceId) + (expireSeconds * 1000)) >= curTime) {
                                ResultReporter.report(model.getCmdString(), trace, model.getTrace(), 3008, null);
                                continue;
                            }
                        }
                        // The time is recorded at acceptance, before execution, so a second copy
                        // in the same list is already treated as a duplicate. executeModel
                        // overwrites the time and persists it on success.
                        expireTimes.put(traceId, curTime);
                        runList.add(model);
                    } else {
                        ResultReporter.report(model.getCmdString(), trace, model.getTrace(), 3006, null);
                    }
                }
            } else {
                errorCode = 3002;
            }
        } catch (Exception e) {
            ApLogger.error("djy_dy", "dynamicDetectingController unKnow error: " + e);
            errorCode = 3001;
        }
        // A parse error is reported once for the whole list, but models gathered before it are
        // still dispatched below.
        if (errorCode != 0) {
            ResultReporter.report("-", trace, "dynamicCmdListAnalysisError", errorCode, null);
        }
        if (runList.size() > 0) {
            // Queueing runs on the executor, so handleCommands does not wait for non-batch models.
            // A model refused because the queue is full is dropped without a report.
            TaskExecutor.get().execute(new Runnable() {
                @Override
                public void run() {
                    for (DynamicModel value : runList) {
                        if (DynamicDetectingController.this.offerModel(value)) {
                            schedulePending(trace);
                        }
                    }
                }
            });
        }
        // runBatch receives the request trace as its appName argument and runs synchronously on
        // this thread.
        runBatch(batchList, trace);
    }

    private void runBatch(List<DynamicModel> batchList, String appName) {
        if (batchList.size() <= 0) {
            return;
        }
        Iterator<DynamicModel> modelIterator = batchList.iterator();
        while (modelIterator.hasNext()) {
            DynamicModel dm = modelIterator.next();
            String trace = dm.getTrace();
            if (StringUtil.isEmpty(trace)) {
                ResultReporter.report(dm.getCmdString(), appName, dm.getTrace(),
                        5001, null);
                continue;
            }
            JSONArray ops = dm.operationTypes;
            // When a command has no explicit operation types, it runs once under the appName
            // value.
            if (ops == null || ops.size() == 0) {
                ops = new JSONArray();
                ops.add(appName);
            }
            for (int i = 0, s = ops.size(); i < s; i++) {
                String opType = ops.getString(i);
                if (TextUtils.isEmpty(opType)) {
                    continue;
                }
                // Each op type is tracked separately. Trace t1 with ops [a, b] yields keys t1_a
                // and t1_b, so one can succeed while the other is retried.
                String tr = trace + "_" + opType;
                if (executedTraces.containsKey(tr)) {
                    ResultReporter.report(dm.getCmdString(), appName, tr, 3008, null);
                    continue;
                }
                // The model is rewritten to carry only the current op type before it is
                // serialized, so each native call sees one op. Afterwards the model keeps the last
                // op processed.
                dm.operationTypes = new JSONArray();
                dm.operationTypes.add(opType);
                Context mContext = AppContextHolder.get().context;
                if (mContext == null) {
                    ResultReporter.report(dm.getCmdString(), appName, tr, 3011,
                            null);
                    continue;
                }
                String result = null;
                int errorCode = 0;
                try {
                    TrustedTerminalManager tm = TrustedTerminalManager
                            .getInstance(mContext, TrustedTerminalManager.getInitedAuthoCode());
                    // When no manager instance is returned, the native call is skipped, result
                    // stays null, and the entry is reported with 5002 and scpError 0.
                    if (tm != null) {
                        result = (String) EdgeNativeBridge.scpInvokeEvent(-154031326,
                                JSON.toJSONString(dm));
                    }
                } catch (EdgeException e) {
                    errorCode = e.getErrorCode();
                } catch (Throwable e) {
                    ApLogger.error("djy_dy", "djy scpInvoke" + e);
                    errorCode = 3010;
                }
                // Only the exact string 0 counts as success. An EdgeException supplies its own
                // code, and any other throwable maps to 3010.
                if (StringUtil.isEmpty(result) || !"0".equals(result)) {
                    Map<String, String> args = new HashMap<String, String>();
                    args.put("scpError", String.valueOf(errorCode));
                    ResultReporter.report(dm.getCmdString(), appName, tr, 5002,
                            args);
                    continue;
                }
                // Marked only after success, so failed entries may run again on a later command.
                executedTraces.put(tr, true);
                ResultReporter.report(dm.getCmdString(), appName, tr, 0, null);
            }

        }
    }

    /**
     * Caps the queue at 99 entries and returns false when it is full. The size is checked first
     * without the lock as a fast path, then again under the lock so concurrent offers cannot push
     * past the limit.
     */
    private boolean offerModel(DynamicModel model) {

        if (pendingQueue.size() >= 99) {
            return false;
        }
        boolean running = false;
        synchronized (spName) {
            if (pendingQueue.size() >= 99) {
                return false;
            }
            running = pendingQueue.add(model);
        }
        return running;
    }

    /**
     * Returns null when the queue is empty. If another thread empties the queue between the check
     * and the call, remove throws; that is caught and also gives null.
     */
    private DynamicModel pollModel() {
        DynamicModel model = null;
        if (!pendingQueue.isEmpty()) {
            synchronized (spName) {
                try {
                    model = pendingQueue.remove();
                } catch (Throwable ignore) {
                }
            }
        }
        return model;
    }

    /**
     * Starts a new drain chain only if a slot is free; otherwise a chain that is already running
     * picks up the queued model.
     */
    private void schedulePending(final String appName) {
        if (tryAcquireSlot()) {
            TaskExecutor.get().execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        executeModel(DynamicDetectingController.this, appName);
                    } catch (Exception e) {
                        ApLogger.exception("djy_dy", e);
                        ResultReporter.report("-", appName, "-", 3010, null);
                    }
                }
            });
        }
    }

    /**
     * Handles one queued model per call, then re-enters schedulePending, so a chain continues
     * until pollModel returns null. At that point the slot is freed without a report. The slot is
     * always released before rescheduling so the chain can reacquire it.
     */
    private static void executeModel(DynamicDetectingController instance, String appName) {
        String modTrace = "-";
        String modCmd = "-";
        int tempErrorCode = 0;
        try {
            DynamicModel dm = instance.pollModel();
            if (dm == null) {
                instance.releaseSlot();
                return;
            }
            modTrace = dm.getTrace();
            modCmd = dm.getCmdString();
            // A missing trace or command name reports 2001 without calling the interceptor.
            if (StringUtil.isEmpty(modTrace) || StringUtil.isEmpty(modCmd)) {
                tempErrorCode = 2001;
            } else {
                Context mContext = AppContextHolder.get().context;
                int interceptCode = 0;
                ModelInterceptor mi = AppContextHolder.get().modelInterceptor;
                if (mi != null) {
                    interceptCode = mi.intercept(mContext, dm);
                }
                // A nonzero interceptor result is reported as the error code. Without an
                // interceptor the code stays 0 and the model counts as run.
                tempErrorCode = interceptCode;
                if (interceptCode == 0) {
                    long timeNow = System.currentTimeMillis();
                    // On success the time is stored both in memory and in the preferences file the
                    // constructor reads, which restarts the duplicate window.
                    instance.expireTimes.put(modTrace, timeNow);
                    SharedPreferences sp = mContext.getSharedPreferences(spName,
                            android.content.Context.MODE_PRIVATE);
                    SharedPreferences.Editor spEditor = sp.edit();
                    spEditor.putLong(modTrace, timeNow);
                    spEditor.apply();
                }
            }
        } catch (Exception e) {
            ApLogger.error("djy_dy", "dynamicDetectingController: " + e);
            tempErrorCode = 2003;
        }
        ResultReporter.report(modCmd, appName, modTrace, tempErrorCode, null);
        instance.releaseSlot();
        instance.schedulePending(appName);
    }

    /**
     * Check, lock, then recheck: with maxConcurrency 3 and runningCount 2, one caller raises the
     * count to 3 and later callers get false until releaseSlot runs.
     */
    private boolean tryAcquireSlot() {
        if (runningCount.get() < maxConcurrency) {
            synchronized (THREAD_COUNT_LOCK) {
                if (runningCount.get() < maxConcurrency) {
                    runningCount.incrementAndGet();
                    return true;
                }
            }
        }
        return false;
    }

    private void releaseSlot() {
        synchronized (THREAD_COUNT_LOCK) {
            runningCount.decrementAndGet();
        }
    }

    // 配置判断，如关闭或在黑名单中则不执行
    public static boolean isAllowed(JSONObject json, String operationType) {
        boolean open = true;
        boolean blackList = false;
        try {
            open = json.getIntValue("open") == 1;
            if (json.containsKey("blackList")) {
                JSONArray blackListJSON = json.getJSONArray("blackList");
                if (blackListJSON != null && blackListJSON.contains(operationType)) {
                    blackList = true;
                }
            }
        } catch (Throwable ignore) {

        }
        return open && !blackList;
    }

    @Override
    public final void close() {
        if (!closed.get()) {
            closed.set(true);
        }
    }

}
