package cn.lansatec.libproject.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import cn.obdavio.sdk.zallero.R;

/**
 * A prompt of the liveness/OCR screens built from a given layout: its text goes into
 * cw_dialog_content, and a tap on the cw_cancel or cw_pass button is passed to the
 * OnDialogClickListener with that button's id (the listener dismisses the dialog).
 */
public class LiveTimeOutDialog extends Dialog {

    private final TextView contentView;
    private OnDialogClickListener listener;

    public LiveTimeOutDialog(Context context, int layoutId) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(layoutId);
        contentView = findViewById(R.id.cw_dialog_content);
        View.OnClickListener click = v -> {
            if (listener != null) {
                listener.onDialogClick(this, v.getId());
            }
        };
        findViewById(R.id.cw_cancel).setOnClickListener(click);
        findViewById(R.id.cw_pass).setOnClickListener(click);
    }

    public void setOnDialogClickListener(OnDialogClickListener listener) {
        this.listener = listener;
    }

    public void setContent(String content) {
        contentView.setText(content);
    }

    /** Shows the dialog; the layouts have one style, so the type changes nothing. */
    public void show(int type) {
        show();
    }
}
