/*
 * Writes tracking events as text lines to a log file. onServiceAttached takes the file from
 * IdGenerator's log path. logBehavior formats each line on the calling thread and appends it on a
 * background thread; if no path was set, the line is dropped.
 */
package com.drabelio.zeta.android;

import com.drabelio.zeta.bio.service.local.monitorlog.TrackEventService;
import com.drabelio.zeta.core.BioSdk;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class FileTrackEventService extends TrackEventService {
    public File logFile;

    @Override
    public void onServiceAttached(BioSdk context) {
        super.onServiceAttached(context);

        if (IdGenerator.getLogPath() != null) {
            logFile = new File(IdGenerator.getLogPath());
        }
    }

    /**
     * Joins the entries as key=value with '^' between them, so {a=1, b=null} gives a=1^b=- in the
     * map's iteration order. Commas and '^' become spaces, and '=' does too in keys, so the
     * separators stay unambiguous. Null keys are skipped, and null or empty params give an empty
     * string.
     */
    private String formatParams(Map<String, String> params) {
        if (params == null)
            params = new HashMap<String, String>();
        StringBuilder temp = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            if (value == null)
                value = "-";
            if (key == null)
                continue;
            temp.append(key.replace(',', ' ').replace('^', ' ').replace('=', ' '));
            temp.append('=');
            temp.append(value.replace(',', ' ').replace('^', ' '));
            temp.append('^');
        }
        // Drops the trailing '^' left by the last entry.
        if (temp.length() >= 1)
            return temp.substring(0, temp.length() - 1);
        return temp.toString();
    }

    @Override
    public void logBehavior(String productId, String tag, final int code, String group, String event, Map<String, String> params) {

        final StringBuilder stringBuilder = new StringBuilder();
        // Fields are written in the order tag, code, productId, event, group, params, one line per
        // event.
        stringBuilder.append(tag).append(",")
                .append(code).append(",")
                .append(productId).append(",")
                .append(event).append(",")
                .append(group).append(",")
                .append(formatParams(params))
                .append("\n");
        ThreadUtils.runInBackground(new Runnable() {
            @Override
            public void run() {
                if (logFile == null) {
                    return;
                }
                FileUtils.writeStringToFile(logFile, stringBuilder.toString(), true);
            }
        });
    }

}
