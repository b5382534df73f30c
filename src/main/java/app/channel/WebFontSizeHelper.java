package app.channel;

import android.content.Context;

import com.tencent.smtt.sdk.WebView;

/**
 * Applies the user's article text size to a web page. The stored size (WORD_SIZE) is 1 to 4, the
 * text sizes 14, 16, 18 and 20 sp of the font size setting; 16 sp is the page's own size.
 */
public class WebFontSizeHelper {
    private static final int[] TEXT_SIZES = {14, 16, 18, 20};

    public static void apply(int fontSize, WebView webView, Context context) {
        if (webView == null || fontSize < 1 || fontSize > TEXT_SIZES.length) {
            return;
        }
        webView.getSettings().setTextZoom(TEXT_SIZES[fontSize - 1] * 100 / 16);
    }
}
