package zallero.api;

/**
 * Addresses of the identity verification server. baseUrl is switched by the service between the
 * test and the production host; the request URLs are fixed at the production host. The hosts
 * are example addresses: the verification server cannot be reached from this build.
 */
public final class ApiConfig {

    public static String host = "https://api.example/enc/apiauth/";

    public static String baseUrl = "https://api.example/enc/apiauth/";

    public static final String AUTH_DATA_URL = "https://api.example/enc/apiauth/niasdkauth";

    public static final String livenessUrl = "https://api.example/enc/apiauth/idactiveliveverify";

    public static final String badgeUrl = "https://api.example/enc/apiauth/idbadgeverify";

    public static final String idInfoCheckUrl = "https://api.example/enc/apiauth/idinfocheck";

    /** Extra verification asked of the server; none unless set. */
    public static String additionalVerif;

    private ApiConfig() {
    }
}
