/*
 * Forwards a report to ResultReporter with the log_limit level read from stee_control_config,
 * which defaults to 0 when unset.
 */
package com.alipay.alipaysecuritysdk.modules.control;

import com.alipay.alipaysecuritysdk.common.config.GlobalConfig;

import java.util.Map;

public final class SteeLogger {

    public static void logWithLimit(String opType, String stage, Map<String, String> extra) {
        final int level = GlobalConfig.getGlobalSwitch("stee_control_config", "log_limit", Integer.valueOf(0)).intValue();
        ResultReporter.reportWithLimit(opType, stage, extra, level);
    }
}
