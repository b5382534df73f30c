package cn.lansatec.libproject.code;

/**
 * Stand-in (liveness SDK): the SDK's message for an error code. The SDK's message table is not
 * here: every code gives null, and callers fall back to their own messages.
 */
public final class CwLiveCode {

    /** What the stand-in's liveness page reports: the liveness engine cannot start here. */
    public static final int ENGINE_UNAVAILABLE = 717;

    private CwLiveCode() {
    }

    public static String getMessageByCode(int code) {
        return null;
    }
}
