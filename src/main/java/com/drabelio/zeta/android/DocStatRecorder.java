/*
 * Records document-scan telemetry, forwarding each event as a name plus string map to the
 * EventTracker service looked up from BioSdk at construction. Each report method builds a fresh
 * map, fills fixed keys and logs the event. frameCount is the only mutable counter:
 * reportStartScanTask resets it, incrementFrameCount raises it per frame, and reportEndScanTask
 * reports it, so scans are expected to follow that order. Only reportStartTakePicture and
 * sendCustomMessage check reporter for null; the other methods call it directly.
 */
package com.drabelio.zeta.android;

import android.graphics.Point;
import android.text.TextUtils;

import com.drabelio.zeta.core.BioSdk;

import java.util.HashMap;
import java.util.Map;

public class DocStatRecorder {
    public final String recordName = "ZdocRecord";
    public EventTracker reporter = null;
    /**
     * Frames counted since the last reportStartScanTask.
     */
    public int frameCount;

    public DocStatRecorder() {
        // Resolved once here; every later report reuses this reference.
        reporter = BioSdk.getInstance().getService(EventTracker.class);
    }

    public void init() {

    }

    public void reportAlgoInitSuccess() {
        HashMap<String, String> record = new HashMap<>(1);
        // The event carries an empty field map.
        reporter.logEvent("algoInitSuccess", record);
    }

    public void reportEndScan() {
        reporter.logEvent("endScan", null);
    }

    public void incrementFrameCount() {
        // Not reset here; only reportStartScanTask sets it back to zero.
        frameCount++;
    }

    public void reportExit() {
        HashMap<String, String> record = new HashMap<String, String>();
        record.put("module", "zdoc");
        reportEventWithMap("ztechExit", record);
    }

    public void flushReports() {
        reporter.flush();
    }

    public void reportError(String subCode) {
        final HashMap<String, String> record = new HashMap<>();
        record.put("subCode", subCode);
        record.put("module", "zdoc");
        reporter.logEvent("error", record);
    }

    public void reportWarning(String reason) {
        HashMap<String, String> record = new HashMap<>();

        record.put("reason", reason);
        reportEventWithMap("warnMessage", record);
    }

    public void reportAuthCheck(final int checkResult) {
        HashMap<String, String> record = new HashMap<>(1);
        record.put("authCheckResult", Integer.toString(checkResult));
        reporter.logEvent("authCheck", record);

        // A check result of 0 also logs an alertAppear event with reason "camera_error".
        if (checkResult == 0)
            reportAlertAppear("camera_error");
    }

    public void reportStartDetectDoc(final int detectType) {
        HashMap<String, String> record = new HashMap<>(1);
        // The detect type is stored under the key "count".
        record.put("count", String.valueOf(detectType));
        reporter.logEvent("startDetectDoc", record);
    }

    public void reportStartTakePicture(final int count) {
        if (reporter != null) {
            HashMap<String, String> record = new HashMap<>(2);
            record.put("count", String.valueOf(count));
            reporter.logEvent("startTakePicture", record);
        }
    }

    public void reportEndTask(final String name) {
        HashMap<String, String> record = new HashMap<>();
        record.put("taskName", name);
        reporter.logEvent("endTask", record);
    }

    /**
     * "endScanTask" Record
     *
     * @param type 扫描类型
     */
    public void reportEndScanTask(final String type) {
        // Logs two events: endScanTask with a fixed success result, then scanAlgoResult with the
        // frame total gathered since reportStartScanTask.
        HashMap<String, String> endScanTaskRecord = new HashMap<>();
        endScanTaskRecord.put("subType", type);
        endScanTaskRecord.put("scanResult", "success");
        reporter.logEvent("endScanTask", endScanTaskRecord);

        HashMap<String, String> scanAlgoResultRecord = new HashMap<>();
        scanAlgoResultRecord.put("frameCount", String.valueOf(frameCount));
        scanAlgoResultRecord.put("subType", type);
        reporter.logEvent("scanAlgoResult", scanAlgoResultRecord);
    }

    public void reportStartTask(final String name) {
        HashMap<String, String> record = new HashMap<>();
        record.put("taskName", name);
        reporter.logEvent("startTask", record);
    }


    /**
     * Dispatches on the message id, and any id other than -12, -13 or -18 is ignored. -12 logs
     * docStateChange, adding pageNumber when present; -13 logs docInfoKey; -18 parses a
     * "kind:reason" string.
     */
    public void handleAlgoMessage(final int id, Map<String, Object> rromtoyger) {
        if (id == -12) {
            String resultValue = (String) rromtoyger.get("result");
            HashMap<String, String> record = new HashMap<String, String>();
            record.put("algoDetails", resultValue);
            if (rromtoyger.containsKey("pageNumber")) {
                String resultValue2 = (String) rromtoyger.get("pageNumber");
                record.put("pageNumber", resultValue2);
            }
            reporter.logEvent("docStateChange", record);
        } else if (id == -13) {
            String result = (String) rromtoyger.get("result");
            HashMap<String, String> record = new HashMap<>();
            record.put("algoKeys", result);
            reporter.logEvent("docInfoKey", record);
        } else if (id == -18) {
            String messages = (String) rromtoyger.get("result");
            // Example: "warnMessage:blur" splits into two parts and logs warnMessage with reason
            // "blur". Any other part count, or a kind other than commonMessage or warnMessage,
            // logs nothing.
            String[] infos = messages.split(":");
            HashMap<String, String> record = new HashMap<>();
            if (infos.length != 2)
                return;
            switch (infos[0]) {
                case "commonMessage":
                    record.put("reason", infos[1]);
                    reporter.logEvent("toygerCommonMessage", record);
                    break;
                case "warnMessage":
                    record.put("reason", infos[1]);
                    reporter.logEvent("warnMessage", record);
                    break;
            }
        }
    }

    /**
     * "sendCustomMessage" Record
     *
     * @param payload String
     */
    public void sendCustomMessage(String payload) {
        if (reporter != null)
            reporter.sendCustomMessage(payload);
    }


    /**
     * "alertAppear" Record
     */
    public void reportAlertAppear(final String reason) {
        HashMap<String, String> record = new HashMap<>(2);
        record.put("reason", reason);
        reporter.logEvent("alertAppear", record);
    }

    /**
     * "startEncryptData" Record
     *
     * @param payload String
     * @param extra   HashMap
     */
    public void reportStartEncryptData(final String payload, final HashMap<String, String> extra) {
        HashMap<String, String> record = new HashMap<>();
        // Integer division of the character count: 1500 characters gives "1kb", and anything under
        // 1024 gives "0kb".
        record.put("size", payload.length() / 1024 + "kb");
        // Extra entries are added after "size", so an extra "size" key replaces the computed one.
        record.putAll(extra);
        reportEventWithMap("startEncryptData", record);
    }

    /**
     * "getScreenSize" Record
     */
    public void reportScreenSize(final Point screenSize) {
        HashMap<String, String> record = new HashMap<>(2);
        record.put("width", String.valueOf(screenSize.x));
        record.put("height", String.valueOf(screenSize.y));
        // Logged as an endTask event for GetScreenSizeTask, not as a separate event name.
        reportEndTaskWithParams("GetScreenSizeTask", record);
    }

    /**
     * "clickButton" Record
     *
     * @param currentPage String
     * @param clickButton String
     */
    public void reportClickButton(String currentPage, String clickButton) {
        HashMap<String, String> record = new HashMap<>(3);
        record.put("onPage", currentPage);
        record.put("clickItem", clickButton);
        reporter.logEvent("clickButton", record);
    }

    /**
     * The raw map is forwarded unchanged under the caller's event name.
     */
    public void reportEvent(final String type, final HashMap report) {
        reporter.logEvent(type, report);
    }

    /**
     * "reportCameraInit" Record
     *
     * @param previewSize, previewSize
     * @param surfaceViewSize, surfaceViewSize
     */
    public void reportCameraInit(Point previewSize, Point surfaceViewSize) {
        HashMap<String, String> record = new HashMap<>(2);
        record.put("previewSize", previewSize.toString());
        record.put("surfaceViewSize", surfaceViewSize.toString());
        reportEndTaskWithParams("InitCameraTask", record);
    }

    public void reportEndTaskWithParams(final String taskName, HashMap<String, String> params) {
        HashMap<String, String> record = new HashMap<>();
        // params are copied first, so the taskName put afterwards always wins over a "taskName"
        // key in params.
        if (params != null) {
            record.putAll(params);
        }
        record.put("taskName", taskName);
        reporter.logEvent("endTask", record);
    }

    /**
     * "endEncryptData" Record
     *
     * @param payload String
     */
    public void reportEndEncryptData(final String payload) {
        HashMap<String, String> record = new HashMap<>();
        record.put("size", payload.length() / 1024 + "kb");
        reportEventWithMap("endEncryptData", record);
    }

    /**
     * "alertChoose" Record
     *
     * @param currentPage String
     * @param clickButton String
     */
    public void reportAlertChoose(String currentPage, String clickButton) {
        HashMap<String, String> record = new HashMap<>(3);
        record.put("pageContent", currentPage);
        record.put("clickAlert", clickButton);
        reporter.logEvent("alertChoose", record);
    }

    public void reportEventWithMap(String eventName, HashMap efentContentMap) {
        reporter.logEvent(eventName, efentContentMap);
    }

    public void reportStartTaskWithParam(final String taskName, HashMap<String, String> params, String param) {
        HashMap<String, String> record = new HashMap<>();
        if (params != null) {
            record.putAll(params);
        }
        // "param" is added only for a non-null, non-empty value.
        if (!TextUtils.isEmpty(param)) {
            record.put("param", param);
        }

        record.put("taskName", taskName);
        reporter.logEvent("startTask", record);
    }

    public void reportEndDocTask(float[] rectFrame, Point screenSize, Point surfaceSize) {
        HashMap<String, String> record = new HashMap<>();
        record.put("rectFrame", ZetaUtil.joinFloats(rectFrame));
        record.put("screenSize", screenSize.toString());
        record.put("surfaceSize", surfaceSize.toString());
        record.put("taskName", "ZDocCommonTask");
        reportEventWithMap("endTask", record);
    }

    public void reportStartCropImage(float[] configPoints1, Point previewSize1, float[] optimizeConfigPoints1) {
        HashMap<String, String> record = new HashMap<>();
        record.put("configPoints", ZetaUtil.joinFloats(configPoints1));
        record.put("previewSize", previewSize1.toString());
        // The optimized points are stored under the key "screenSize".
        record.put("screenSize", ZetaUtil.joinFloats(optimizeConfigPoints1));
        reportEventWithMap("startCropImage", record);
    }

    public void reportStartScanTask(float[] optimizeConfigPoints, String type) {
        // Starts a new frame count for the scan that reportEndScanTask will close.
        frameCount = 0;
        HashMap<String, String> record = new HashMap<>();
        record.put("points", ZetaUtil.joinFloats(optimizeConfigPoints));
        record.put("type", type);
        reporter.logEvent("startScanTask", record);
    }

}
