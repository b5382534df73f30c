package cn.lansatec.libproject.callback;

import cn.lansatec.libproject.entity.ErrorInfo;
import cn.lansatec.libproject.entity.LiveInfo;

/**
 * Stand-in (liveness SDK): the outcome of a liveness check started through the config.
 */
public interface FrontDetectCallback {
    void onLivenessCancel(int code);

    void onLivenessFail(ErrorInfo errorInfo);

    void onLivenessSuccess(LiveInfo liveInfo);
}
