/*
 * Outcome of one stage: a status, a string code, a message and an extras map that is never null.
 */
package com.drabelio.zeta.android;

import java.util.HashMap;
import java.util.Map;

public class TaskResult {
    public String code;
    public HashMap<String, Object> extras = new HashMap<>();
    public String message;
    public TaskResultStatus status;

    public enum TaskResultStatus {
        TASK_RESULT_SUCCESS,
        TASK_RESULT_CANCEL,
        TASK_RESULT_RETRY,
        TASK_RESULT_FAILURE
    }

    public TaskResult() {
    }

    public TaskResult(TaskResultStatus status, String code, String message) {
        this.status = status;
        this.code = code;
        this.message = message;
    }

    /**
     * Always code 10000 and message success; extras are copied, not kept.
     */
    public static TaskResult success(Map<String, Object> extras) {
        TaskResult result = new TaskResult();
        result.status = TaskResultStatus.TASK_RESULT_SUCCESS;
        result.code = "10000";
        result.message = "success";
        if (extras != null) {
            result.extras.putAll(extras);
        }
        return result;
    }

    /**
     * Code and message are read from the extras keys code and message; null extras leave both
     * null.
     */
    public static TaskResult failure(Map<String, Object> extras) {
        TaskResult result = new TaskResult();
        result.status = TaskResultStatus.TASK_RESULT_FAILURE;
        if (extras != null) {
            result.code = (String) extras.get("code");
            result.message = (String) extras.get("message");
            result.extras.putAll(extras);
        }
        return result;
    }
}
