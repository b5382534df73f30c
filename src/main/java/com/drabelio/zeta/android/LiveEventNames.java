/*
 * String constants used as event names. They hold no state; the code that raises an event and the
 * code that handles it must use the same constant, because matching is by exact string value.
 */
package com.drabelio.zeta.android;

public class LiveEventNames {

    public static final String EVENT_CHALLENGE_END = "challengeEnd";
    public static final String EVENT_CHALLENGE_START = "challengeStart";

    /**
     * This value is written in snake_case, unlike the camelCase values around it, and must be
     * matched exactly as written.
     */
    public static final String EVENT_FACE_FPS = "ztech_toyger_face_fps";

    public static final String EVENT_LIVEBODY_END = "livebodyEnd";

    public static final String EVENT_FACE_INFO_KEY = "faceInfoKey";

    public static final String EVENT_START_DETECT_FACE = "startDetectFace";

    // 人脸状态变更
    public static final String EVENT_FACE_STATUS_CHANGE = "faceStatusChange";

    public static final String EVENT_POS_DETECT_END = "posDetectEnd";

    // Colorful 检测开始
    public static final String EVENT_COLORFUL_DETECT_START = "colorfulDetectStart";

    public static final String EVENT_TRIGGER = "triggerEvent";

    // 委托事件
    public static final String EVENT_DELEGATE_START = "delegateStart";
    public static final String EVENT_DELEGATE_PAUSE = "delegatePause";
    public static final String EVENT_DELEGATE_EXIT  = "delegateExit";
}
