package wp;

import com.tencent.smtt.sdk.WebView;

/**
 * Tells what a long press on a web page hit.
 */
public final class HitTestUtils {

    private HitTestUtils() {
    }

    /** Whether the last press hit an image (also an image inside a link). */
    public static boolean isImageHit(WebView webView) {
        WebView.HitTestResult result = webView.getHitTestResult();
        if (result == null) {
            return false;
        }
        int type = result.getType();
        return type == WebView.HitTestResult.IMAGE_TYPE || type == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE;
    }
}
