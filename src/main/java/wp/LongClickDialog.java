/*
 * The content is a vertical box of two centred text rows, and the window is pinned to the bottom
 * at full width and wrap-content height. A tap on either row goes to the single listener when one
 * is set, and otherwise dismisses the dialog itself, so a set listener takes over closing. The
 * setters only store values, and showDialog just shows the dialog.
 */
package wp;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravator.basic.core.widget.web.X5WebView;

/**
 * The menu a long press on a web page's image opens: "保存图片" reports item 1 to the listener,
 * "取消" item 0; the listener closes the dialog. The page, image and QR-code options are kept
 * for the caller that set them.
 */
public class LongClickDialog extends Dialog {

    /** Told which item was chosen: 1 saves the image, 0 cancels. */
    public interface OnItemClickListener {
        void onItemClick(Dialog dialog, int which);
    }

    public X5WebView webView;
    public String imageUrl;
    public boolean supportRecognize;
    public boolean imageScanStart;
    public LongClickConfig.OnOpenUrl onOpenUrl;
    /**
     * Null until setOnItemClickListener is called; it is read at tap time, so it may be set after
     * construction.
     */
    private OnItemClickListener listener;

    public LongClickDialog(Context context) {
        super(context);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.addView(item(context, "保存图片", 1));
        box.addView(item(context, "取消", 0));
        setContentView(box);
        Window window = getWindow();
        // The window's gravity and size are only set when getWindow returns one.
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private TextView item(Context context, String text, int which) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        // The 16 dp padding is turned into pixels: at density 2.0 it is 32 px on each side, cut
        // down to an int.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        // The lambda captures which for each row, so the save row always reports 1 and the cancel
        // row 0.
        view.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(this, which);
            } else {
                dismiss();
            }
        });
        return view;
    }

    public void setWebView(X5WebView webView) {
        this.webView = webView;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setSupportRecognize(boolean supportRecognize) {
        this.supportRecognize = supportRecognize;
    }

    public void setImageScanStart(boolean imageScanStart) {
        this.imageScanStart = imageScanStart;
    }

    public void setOnOpenUrl(LongClickConfig.OnOpenUrl onOpenUrl) {
        this.onOpenUrl = onOpenUrl;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void showDialog() {
        show();
    }
}
