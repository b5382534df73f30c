package popup;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravator.basic.subscribe.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * The prompt shown when the user may not publish short clips yet: a message with a confirm and a
 * cancel button. Both buttons go to the confirm-click listener; the tapped view's tag says which
 * (Boolean.TRUE for confirm, Boolean.FALSE for cancel).
 */
public class PromptPopup extends BasePopupWindow {

    private View.OnClickListener onConfirmClickListener;

    public PromptPopup(Context context, int width, int height) {
        super(context);
        getContentView().setMinimumWidth(width);
    }

    @Override
    public View onCreateContentView() {
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.WHITE);
        layout.setPadding(40, 40, 40, 40);
        TextView message = new TextView(getContext());
        message.setText(R.string.pai_prompt_message);
        layout.addView(message);
        LinearLayout buttons = new LinearLayout(getContext());
        buttons.setGravity(Gravity.END);
        buttons.addView(button(R.string.pai_prompt_cancel, false));
        buttons.addView(button(R.string.pai_prompt_confirm, true));
        layout.addView(buttons);
        return layout;
    }

    private TextView button(int text, boolean confirm) {
        TextView button = new TextView(getContext());
        button.setText(text);
        button.setPadding(30, 30, 30, 10);
        button.setTag(confirm);
        button.setOnClickListener(v -> {
            if (onConfirmClickListener != null) {
                onConfirmClickListener.onClick(v);
            }
        });
        return button;
    }

    /** Whether a touch outside the prompt closes it. */
    public void setOutSideDismiss(boolean dismiss) {
        setAllowDismissWhenTouchOutside(dismiss);
    }

    public void setOnConfirmClickListener(View.OnClickListener listener) {
        onConfirmClickListener = listener;
    }
}
