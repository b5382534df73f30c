/*
 * Turns each user-action call into one statistics log line: the event name, a space, then the
 * call's arguments as a JSON array in the order given. Every public method goes through report, so
 * all events share this format and only the name and the argument order tell them apart.
 */
package statistics;

import app.utils.LogUtils;

import com.dravator.module_uar.bean.param.PageInfoBean;
import com.google.gson.Gson;

/**
 * The user-action reports (page views, clicks, stay, shares, favourites, errors and the signed-in
 * user). This build has no report server: each report goes to the statistics log.
 */
public class StatisticsReporter {
    private static final Gson GSON = new Gson();

    /**
     * Gson writes the varargs array as a JSON array, so onClick(true, info) logs "click
     * [true,{...}]", and a null argument appears as null in that array.
     */
    private static void report(String name, Object... values) {
        LogUtils.logStatistic(name + " " + GSON.toJson(values));
    }

    public static void onPageView(PageInfoBean pageInfo) {
        report("pageView", pageInfo);
    }

    public static void onClick(boolean external, PageInfoBean pageInfo) {
        report("click", external, pageInfo);
    }

    public static void onDuration(PageInfoBean pageInfo, double pageScroll, double staySeconds) {
        report("duration", pageInfo, pageScroll, staySeconds);
    }

    public static void onPageEnd(PageInfoBean pageInfo) {
        report("pageEnd", pageInfo);
    }

    public static void onShare(PageInfoBean pageInfo, PageInfoBean sharedPageInfo) {
        report("share", pageInfo, sharedPageInfo);
    }

    public static void onEvent(boolean isAdd, int type, String favId) {
        report("event", isAdd, type, favId);
    }

    public static void onError(String errorMsg) {
        report("error", errorMsg);
    }

    public static void setUser(String id, String username, String phone, int sex) {
        report("user", id, username, phone, sex);
    }

    public static void reportRegister(String id, String username, String phone, String sex) {
        report("register", id, username, phone, sex);
    }
}
