/*
 * Keeps a window's content above the soft keyboard by padding the bottom of the content view
 * rather than relying on resize mode. adjustWindow clears the adjust-resize flag, records the
 * initial bottom padding and keyboard height, and registers a global layout listener. On each
 * layout pass, updatePadding measures the keyboard. If the height changed and the block approves
 * it, the bottom padding becomes the initial value plus the keyboard height.
 */
package app.channel;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import kotlin.jvm.functions.Function1;

public class SoftInputAdjuster {

    public static void adjustForSoftInput(final Activity activity) {
        adjustWindow(activity.getWindow(), SoftInputAdjuster::alwaysTrue);
    }

    public static void adjustWindow(final Window window, final Function1<Integer, Boolean> block) {
        // Clears only the adjust-resize bit and keeps the other soft input mode bits.
        window.setSoftInputMode(window.getAttributes().softInputMode & (~WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE));
        FrameLayout contentContainer = window.findViewById(android.R.id.content);
        if (contentContainer == null) {
            return;
        }
        View contentView = contentContainer.getChildAt(0);
        if (contentView == null) {
            return;
        }
        final int initialPaddingBottom = contentView.getPaddingBottom();
        // A one-element array lets the listener lambda update the last height it saw.
        final int[] lastKeyboardHeight = {getKeyboardHeight(window)};
        contentContainer.getViewTreeObserver().addOnGlobalLayoutListener(() -> updatePadding(window, lastKeyboardHeight, block, contentView, initialPaddingBottom));
    }

    public static int getKeyboardHeight(Window window) {
        View contentView = window.findViewById(android.R.id.content);
        if (contentView == null) {
            return 0;
        }
        Rect screenRect = new Rect();
        contentView.getWindowVisibleDisplayFrame(screenRect);
        // The keyboard height is the gap between the content bottom and the bottom of the visible
        // frame. A gap no larger than the status bar plus navigation bar counts as no keyboard:
        // with 63 px and 126 px bars, a 150 px gap reads as 0.
        int keyboardHeight = Math.abs(contentView.getBottom() - screenRect.bottom);
        if (keyboardHeight <= StatusBarUtils.getStatusBarHeight(contentView.getContext()) + StatusBarUtils.getNavigationBarHeight(contentView.getContext())) {
            return 0;
        }
        return keyboardHeight;
    }

    public static Boolean alwaysTrue(Integer x) {
        return true;
    }

    public static void updatePadding(Window window, int[] lastKeyboardHeight, Function1<Integer, Boolean> block, View contentView, int initialPaddingBottom) {
        int keyboardHeight = getKeyboardHeight(window);
        // Skipping unchanged heights stops repeated layout passes from resetting the padding.
        if (lastKeyboardHeight[0] == keyboardHeight) {
            return;
        }
        // If block rejects a height, the padding is left unchanged, but the height is still
        // recorded below.
        if (block != null && block.invoke(keyboardHeight)) {
            contentView.setPadding(contentView.getPaddingLeft(), contentView.getPaddingTop(), contentView.getPaddingRight(), initialPaddingBottom + keyboardHeight);
        }
        lastKeyboardHeight[0] = keyboardHeight;
    }

    public static void adjust(Activity activity) {
        adjustForSoftInput(activity);
    }
}
