package app.zallero.capture;

import cn.obdavio.sdk.zallero.util.JManager;
import cn.obdavio.sdk.zallero.util.WzFutureResult;

import java.util.concurrent.Callable;

/**
 * Desc: 安全校验
 */
public class SafetyCheckTask implements Callable {

    public SafetyCheckTask(SafetyChecker checker) {}

    @Override
    public Object call() {
        // 120 when the native check reports a risk, 0 (what SafetyChecker takes as passed)
        // otherwise; the message is always null.
        int code = JManager.getInstance().f() ? 120 : 0;
        return new WzFutureResult(code, null);
    }
}
