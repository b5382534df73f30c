package cn.lansatec.libproject;

import android.app.Activity;
import android.os.Bundle;

import cn.lansatec.libproject.code.CwLiveCode;
import cn.lansatec.libproject.config.CwLiveConfig;
import cn.lansatec.libproject.entity.ErrorInfo;

/**
 * Stand-in (liveness SDK): the SDK's liveness page. The camera engine that checks a live face is
 * not here, so the page reports that the check cannot start ({@link CwLiveCode#ENGINE_UNAVAILABLE})
 * to the current config's callback and closes.
 */
public class LiveStartActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CwLiveConfig config = CwLiveConfig.current;
        if (config != null && config.frontDetectCallback != null) {
            config.frontDetectCallback.onLivenessFail(new ErrorInfo(CwLiveCode.ENGINE_UNAVAILABLE));
        }
        finish();
    }
}
