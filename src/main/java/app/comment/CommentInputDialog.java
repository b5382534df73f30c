package app.comment;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.dravator.basic.core.R;

/**
 * The bottom input for writing a comment or a reply: a text field (hinting whom the reply is
 * for) and a send button. Send closes the dialog and hands the text to the listener, which checks
 * it and posts it.
 */
public class CommentInputDialog extends Dialog {

    public interface OnSendListener {
        /** {@code view}: the send button. */
        void onSend(View view, String content);
    }

    private final EditText input;

    private OnSendListener listener;

    /** {@code hint}: shown in the empty field, e.g. the name being replied to; null or empty shows "写评论…". */
    public CommentInputDialog(Context context, String hint) {
        super(context);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.HORIZONTAL);
        box.setGravity(Gravity.CENTER_VERTICAL);
        input = new EditText(context);
        input.setHint(TextUtils.isEmpty(hint) ? context.getString(R.string.rft_write_comment) : hint);
        box.addView(input, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        Button send = new Button(context);
        send.setText(R.string.sc_send);
        send.setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.onSend(v, input.getText().toString().trim());
            }
        });
        box.addView(send);
        setContentView(box);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    }

    public void setOnSendListener(OnSendListener listener) {
        this.listener = listener;
    }

    public void setOnSubmitListener(OnSendListener listener) {
        setOnSendListener(listener);
    }
}
