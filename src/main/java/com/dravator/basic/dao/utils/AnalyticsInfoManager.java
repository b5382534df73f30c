package com.dravator.basic.dao.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import com.dravator.basic.common.http.bean.AddressInfo;
import com.dravator.basic.common.utils.AppStatisticUtils;

import java.util.HashMap;

/**
 * Keeps which module (bottom tab, channel or service) and which page or mini app the user is in,
 * and reports the time spent in each through AppStatisticUtils.trackPageDuration when it is left.
 * A module visit ends when the app goes to the background (clearModule) and starts again when it
 * comes back (syncModule).
 */
public class AnalyticsInfoManager {

    /**
     * Answers findTargetAsync on the main thread; a null target means the URL names no known
     * page.
     */
    public interface TargetCallback {
        void onTarget(String target);
    }

    private static volatile AnalyticsInfoManager instance;
    private static AddressInfo lastAddress;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private String module;
    private long moduleStart;
    private String page;
    private long pageStart;

    public static AnalyticsInfoManager getInstance() {
        if (instance == null) {
            synchronized (AnalyticsInfoManager.class) {
                if (instance == null) {
                    instance = new AnalyticsInfoManager();
                }
            }
        }
        return instance;
    }

    /** The last located address; kept for the reports that follow. */
    public static void reportLocation(AddressInfo address) {
        lastAddress = address;
    }

    /** Entering (true) or leaving (false) a page or mini app named name. */
    public void reportPageOrMiniAppWhenReady(String name, boolean enter) {
        if (TextUtils.isEmpty(name)) {
            return;
        }
        if (enter) {
            endPage();
            page = name;
            pageStart = SystemClock.elapsedRealtime();
        } else if (TextUtils.equals(name, page)) {
            endPage();
        }
    }

    /** A mini app opened from a service counts as a page of the current module. */
    public void selectMiniAppWhenReady(String name, boolean enter) {
        reportPageOrMiniAppWhenReady(name, enter);
    }

    /** Switches to module name (fromTab: chosen from a bottom tab; either way it is a module). */
    public void selectModuleWhenReady(String name, boolean fromTab) {
        if (TextUtils.equals(name, module)) {
            return;
        }
        endModule();
        module = name;
        moduleStart = SystemClock.elapsedRealtime();
    }

    /** Ends the current module visit; forget also drops which module it was. */
    public void clearModule(boolean forget) {
        endPage();
        endModule();
        if (forget) {
            module = null;
        }
    }

    /** Starts a new visit of the module kept by clearModule(false). */
    public void syncModule() {
        if (module != null && moduleStart == 0) {
            moduleStart = SystemClock.elapsedRealtime();
        }
    }

    public void findTargetAsync(String url, final TargetCallback callback) {
        // No URL of this build is bound to a named page, so the callers fall back to their titles.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onTarget(null);
            }
        });
    }

    public void applyTarget(String target, boolean enter) {
        reportPageOrMiniAppWhenReady(target, enter);
    }

    private void endPage() {
        if (page != null) {
            report(page, SystemClock.elapsedRealtime() - pageStart);
            page = null;
        }
    }

    private void endModule() {
        if (module != null && moduleStart != 0) {
            report(null, SystemClock.elapsedRealtime() - moduleStart);
            moduleStart = 0;
        }
    }

    private void report(String pageName, long duration) {
        HashMap<String, String> params = new HashMap<>();
        if (module != null) {
            params.put("module", module);
        }
        if (pageName != null) {
            params.put("page", pageName);
        }
        if (lastAddress != null && lastAddress.getCity() != null) {
            params.put("city", lastAddress.getCity());
        }
        AppStatisticUtils.getInstance().trackPageDuration(duration, params);
    }
}
