/*
 * Contract exposing progress and status, event delivery with parameters, a params map and finish.
 */
package com.drabelio.zeta.android;

import java.util.HashMap;
import java.util.Map;

public interface ViewController {
    int getProgress();

    void setProgress(int progress);

    void setStatus(int status);

    void onEvent2(TaskEngine eventType, HashMap<String, Object> params);

    Map<String, Object> getParams();

    void finish();


}
