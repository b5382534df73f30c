package lottery;

import android.app.Dialog;
import android.content.Context;
import android.webkit.WebView;

/**
 * The lottery page that the server names after a one-tap login, in a plain dialog.
 */
public class LotteryDialog extends Dialog {

    public LotteryDialog(Context context, String url) {
        super(context);
        WebView webView = new WebView(context);
        webView.loadUrl(url);
        setContentView(webView);
    }
}
