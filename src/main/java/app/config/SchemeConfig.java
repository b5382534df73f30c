package app.config;

/**
 * H5 pages the app opens by address, and the markers that tell an e-card code apart when one is
 * scanned. The addresses and markers are placeholders on the media site's host: this build names
 * no real e-card or integral service.
 */
public enum SchemeConfig {
    INTEGRAL_PAGE("https://www.media-site.example/h5/integral/index.html");

    private final String url;

    SchemeConfig(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    /** Home of the e-card H5 pages; the pay and payment-code pages are fragments of it. */
    public static String getH5Url() {
        return "https://www.media-site.example/h5/ecard/index.html";
    }

    public static String eCardMarker() {
        return "ECARD_MARKER_PLACEHOLDER";
    }

    public static String eCardAltMarker() {
        return "ECARD_ALT_MARKER_PLACEHOLDER";
    }
}
