package http;

import okhttp3.OkHttpClient;

/**
 * Stand-in for the identity SDK's small HTTP library (its entry point): it keeps the OkHttp client
 * the SDK configures and starts requests on it. Only what the SDK calls is here.
 */
public final class NetClient {

    static OkHttpClient client = new OkHttpClient();

    private NetClient() {
    }

    /** Uses this client (with the SDK's interceptors and timeouts) for every later request. */
    public static void init(OkHttpClient okHttpClient, boolean debug) {
        client = okHttpClient != null ? okHttpClient : new OkHttpClient();
    }

    /** Starts a POST whose body is a string. */
    public static PostStringBuilder postString() {
        return new PostStringBuilder();
    }
}
