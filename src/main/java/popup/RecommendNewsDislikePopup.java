package popup;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravator.basic.core.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * The popup of a recommended item's close button: "not interested" or "complain". A tap tells the
 * listener the chosen text as the reason, and whether it is a complaint, then closes the popup.
 */
public class RecommendNewsDislikePopup extends BasePopupWindow {

    public interface OnDislikeListener {
        void onDislike(String reason, boolean isComplaint);
    }

    private OnDislikeListener onDislikeListener;

    public RecommendNewsDislikePopup(Context context) {
        super(context);
        LinearLayout root = (LinearLayout) getContentView();
        bindChoice((TextView) root.getChildAt(0), false);
        bindChoice((TextView) root.getChildAt(1), true);
    }

    private void bindChoice(TextView choice, boolean isComplaint) {
        choice.setOnClickListener(v -> {
            if (onDislikeListener != null) {
                onDislikeListener.onDislike(choice.getText().toString(), isComplaint);
            }
            dismiss();
        });
    }

    public void setOnDislikeListener(OnDislikeListener onDislikeListener) {
        this.onDislikeListener = onDislikeListener;
    }

    /** Shows the popup at the close button of the item at position. */
    public void show(View anchor, int position) {
        showPopupWindow(anchor);
    }

    @Override
    public View onCreateContentView() {
        Context context = getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        for (int text : new int[]{R.string.recommend_dislike_not_interested, R.string.recommend_dislike_complaint}) {
            TextView choice = new TextView(context);
            choice.setText(text);
            choice.setTextSize(15);
            choice.setTextColor(Color.BLACK);
            choice.setPadding(padding, padding, padding, padding);
            root.addView(choice);
        }
        return root;
    }
}
