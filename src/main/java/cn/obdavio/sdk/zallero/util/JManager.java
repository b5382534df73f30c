/*
 * Holds the native entry points of the library loaded in the static block, together with a shared
 * instance made by getInstance. Public wrappers forward to some of those entry points under
 * descriptive names. The library is loaded when the class is first initialized, before any native
 * method on it can run.
 */
package cn.obdavio.sdk.zallero.util;

/**
 * java代码调用c代码
 */

public class JManager {

    /**
     * Volatile so that the double-checked locking in getInstance sees a fully built instance; the
     * constructor is public, so other instances can still be made.
     */
    public static volatile JManager instance;

    public JManager() {
    }

    public static JManager getInstance() {
        if (instance == null) {
            synchronized (JManager.class) {
                if (instance == null) {
                    instance = new JManager();
                }
            }
        }
        return instance;
    }

    public native boolean f();

    @Deprecated
    public native String g(
            Object requestBody,
            Object response,
            String key,
            String secret);

    @Deprecated
    public native String h(
            Object requestBody,
            Object response,
            String key,
            String secret);

    public native int e(byte[] data, byte[] data1);

    public native byte[] a(byte[] data);

    public native byte[] b(byte[] data);

    public native byte[] c(byte[] data);

    public native byte[] d(byte[] data);

    public native String i(
            Object requestBody,
            Object response,
            String key,
            String secret,
            String appkey,
            String appsecret);

    public native String j(
            Object requestBody,
            Object response,
            String key,
            String secret,
            String appkey,
            String appsecret);

    // The names the SDK's callers use for the native calls above, matched by their signatures
    // (the byte[] ones in declaration order).

    public byte[] encrypt(byte[] data) {
        return a(data);
    }

    public byte[] encryptKey(byte[] data) {
        return b(data);
    }

    public byte[] sign(byte[] data) {
        return c(data);
    }

    public String buildAuthBody(Object requestBody, Object response, String key, String secret) {
        // Forwards to h, which is marked deprecated, unlike the i and j behind the six-argument
        // wrappers.
        return h(requestBody, response, key, secret);
    }

    public String encodeIdAuthData(Object requestBody, Object response, String key, String secret, String appkey, String appsecret) {
        return i(requestBody, response, key, secret, appkey, appsecret);
    }

    public String encodeNiaAuthData(Object requestBody, Object response, String key, String secret, String appkey, String appsecret) {
        return j(requestBody, response, key, secret, appkey, appsecret);
    }

    /**
     * 加载 so
     */
    static {
        // A load failure is thrown during class initialization, and the class then cannot be used
        // at all.
        System.loadLibrary("WAJ");
    }
}
