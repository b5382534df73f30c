package razerdp.basepopup;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * Stand-in for BasePopup's BasePopupWindow: a popup whose content view the subclass makes in
 * {@link #onCreateContentView()} (called from the constructor, so subclasses may look up views
 * right after {@code super(context)}), shown in an Android PopupWindow below an anchor or in the
 * middle of the activity.
 */
public abstract class BasePopupWindow {

    /** How the popup gravity is read: against the anchor, or aligned to the anchor's sides. */
    public enum GravityMode {
        RELATIVE_TO_ANCHOR,
        ALIGN_TO_ANCHOR_SIDE
    }

    /** Dismiss listener; onBeforeDismiss may veto the dismissal. */
    public abstract static class OnDismissListener implements PopupWindow.OnDismissListener {

        public boolean onBeforeDismiss() {
            return true;
        }
    }

    private final Context mContext;
    private final View mContentView;
    private final PopupWindow mPopupWindow;
    private int mPopupGravity = Gravity.NO_GRAVITY;
    private int mBackgroundColor = 0x99000000;
    private OnDismissListener mOnDismissListener;

    public BasePopupWindow(Context context) {
        mContext = context;
        mContentView = onCreateContentView();
        mPopupWindow = new PopupWindow(mContentView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0));
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setOnDismissListener(() -> {
            if (mOnDismissListener != null) {
                mOnDismissListener.onDismiss();
            }
        });
    }

    public abstract View onCreateContentView();

    public View createPopupById(int layoutId) {
        return LayoutInflater.from(mContext).inflate(layoutId, null, false);
    }

    public <T extends View> T findViewById(int id) {
        return mContentView == null ? null : mContentView.findViewById(id);
    }

    public Context getContext() {
        return mContext;
    }

    public View getContentView() {
        return mContentView;
    }

    public boolean onBackPressed() {
        return true;
    }

    /** Sets the mask behind the popup; its alpha becomes the window dim amount (0 means none). */
    public BasePopupWindow setBackgroundColor(int color) {
        mBackgroundColor = color;
        return this;
    }

    /** Whether a touch outside the popup dismisses it (true at first). */
    public BasePopupWindow setAllowDismissWhenTouchOutside(boolean allow) {
        mPopupWindow.setOutsideTouchable(allow);
        return this;
    }

    /** Whether the back key dismisses the popup (true at first); a popup that ignores it takes no key focus. */
    public BasePopupWindow setBackPressEnable(boolean enable) {
        mPopupWindow.setFocusable(enable);
        return this;
    }

    public BasePopupWindow setPopupGravity(int popupGravity) {
        mPopupGravity = popupGravity;
        return this;
    }

    public BasePopupWindow setPopupGravity(GravityMode mode, int popupGravity) {
        return setPopupGravity(popupGravity);
    }

    public BasePopupWindow setOnDismissListener(OnDismissListener onDismissListener) {
        mOnDismissListener = onDismissListener;
        return this;
    }

    /** A plain PopupWindow listener, run when the popup closes. */
    public BasePopupWindow setOnDismissListener(final PopupWindow.OnDismissListener onDismissListener) {
        return setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                onDismissListener.onDismiss();
            }
        });
    }

    /** Whether the popup takes focus (so the back key and outside touches reach it). */
    public boolean isFocusable() {
        return mPopupWindow.isFocusable();
    }

    public void setFocusable(boolean focusable) {
        mPopupWindow.setFocusable(focusable);
    }

    /** Shows the popup just below the anchor, at its left edge. */
    public void showAsDropDown(View anchorView) {
        mPopupWindow.showAsDropDown(anchorView);
        dimBehind();
    }

    public boolean isShowing() {
        return mPopupWindow.isShowing();
    }

    /** Shows the popup in the middle of the activity window. */
    public void showPopupWindow() {
        if (mContext instanceof Activity) {
            View decor = ((Activity) mContext).getWindow().getDecorView();
            mPopupWindow.showAtLocation(decor, mPopupGravity == Gravity.NO_GRAVITY ? Gravity.CENTER : mPopupGravity, 0, 0);
            dimBehind();
        }
    }

    /** Shows the popup below the anchor, centred on it when the gravity asks for that. */
    public void showPopupWindow(View anchorView) {
        if (anchorView == null) {
            showPopupWindow();
            return;
        }
        int xOffset = 0;
        if ((mPopupGravity & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.CENTER_HORIZONTAL && mContentView != null) {
            mContentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            xOffset = (anchorView.getWidth() - mContentView.getMeasuredWidth()) / 2;
        }
        mPopupWindow.showAsDropDown(anchorView, xOffset, 0);
        dimBehind();
    }

    private void dimBehind() {
        float alpha = (mBackgroundColor >>> 24) / 255f;
        View root = mPopupWindow.getContentView().getRootView();
        if (alpha > 0 && root.getLayoutParams() instanceof WindowManager.LayoutParams) {
            WindowManager.LayoutParams lp = (WindowManager.LayoutParams) root.getLayoutParams();
            lp.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            lp.dimAmount = alpha;
            ((WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE)).updateViewLayout(root, lp);
        }
    }

    public void dismiss() {
        if (mOnDismissListener != null && !mOnDismissListener.onBeforeDismiss()) {
            return;
        }
        mPopupWindow.dismiss();
    }
}
