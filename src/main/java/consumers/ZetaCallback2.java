package consumers;

/**
 * Hears how the second-vendor face check ended: its encrypted meta result, or an error code with
 * its message (null when none is given).
 */
public interface ZetaCallback2 {
    void onSuccess(String metaInfo);

    void onFailure(int code, String msg);
}
