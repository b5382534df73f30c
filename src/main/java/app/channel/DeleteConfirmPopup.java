/*
 * Shows a delete confirmation popup anchored to the bottom of a host activity. The activity window
 * is dimmed to half opacity while the popup is open. The delete button only forwards to the
 * registered listener and leaves the popup open. Cancel, outside touches and any dismiss restore
 * full window opacity.
 */
package app.channel;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dravator.basic.common.utils.DensityUtils;
import com.dravator.basic.core.R;
import com.dravator.luck.picture.lib.tools.ScreenUtils;

public class DeleteConfirmPopup extends PopupWindow implements View.OnClickListener {

    public interface DeleteListener {
        void onDelete();
    }

    public Activity activity;
    public TextView deleteButton;
    public TextView cancelButton;
    public DeleteListener listener;

    public DeleteConfirmPopup(Activity activity) {
        this.activity = activity;
        setFocusable(true);
        View view = activity.getLayoutInflater().inflate(R.layout.dialog_short_delete, null);
        deleteButton = view.findViewById(R.id.status_delete);
        cancelButton = view.findViewById(R.id.status_cancel);
        deleteButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        setContentView(view);
        // The width is the screen width less 30 dp. For example, on a 1080 px screen at density 3,
        // dip2px gives 90 px, so the popup is 990 px wide.
        setWidth(DensityUtils.getScreenWidth(activity) - ScreenUtils.dip2px(activity, 30));
        setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(true);
        setFocusable(true);
        // The window is dimmed here at construction rather than in show. dismiss and the dismiss
        // listener below both set it back to 1.
        setWindowAlpha(activity, 0.5f);
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(activity, 1f);
            }
        });
    }

    public void setWindowAlpha(Activity activity, float alpha) {
        WindowManager.LayoutParams layoutParams = activity.getWindow().getAttributes();
        layoutParams.alpha = alpha;
        activity.getWindow().setAttributes(layoutParams);
    }

    public void setListener(DeleteListener listener) {
        this.listener = listener;
    }

    public void show() {
        // The popup is anchored to the decor view with bottom gravity and raised 15 dp from the
        // bottom edge.
        this.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, ScreenUtils.dip2px(activity, 15));
    }

    @Override
    public void dismiss() {
        // Opacity is reset here, and again by the dismiss listener that super.dismiss triggers.
        // Setting it to 1f twice has no further effect.
        setWindowAlpha(activity, 1f);
        super.dismiss();
    }

    @Override
    public void onClick(View v) {
        // Delete only notifies the listener, and closing the popup is left to that listener. With
        // no listener set, the tap does nothing.
        if (v.getId() == R.id.status_delete) {
            if (listener != null) {
                listener.onDelete();
            }
        } else if (v.getId() == R.id.status_cancel) {
            dismiss();
            setWindowAlpha(activity, 1f);
        }
    }
}
