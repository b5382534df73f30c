/*
 * Makes a floating view draggable by touch while still letting a plain tap reach its click
 * listener. Each setup method installs an anonymous touch listener that remembers the last raw
 * touch point and two flags. moved marks that the gesture has become a drag, and consumed decides
 * what the listener returns. Returning false until a drag starts lets the view's own touch
 * handling see the tap and fire the click, while returning true during and after a drag keeps the
 * release from counting as a click. setupDraggable moves the view by re-laying it out;
 * setupBottomDraggable moves it by changing its bottom margin in a ConstraintLayout.
 */
package app.channel;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dravator.basic.common.utils.AppContextUtils;
import com.dravator.basic.common.utils.DensityUtils;

public class DragHelper {

    /**
     * The view keeps its horizontal position, since only the vertical delta is applied. It is
     * clamped inside the screen width and inside the parent's height once the parent has been
     * measured.
     */
    public static void setupDraggable(View floatBtn, View.OnClickListener clickListener) {
        floatBtn.setOnTouchListener(new View.OnTouchListener() {
            private int lastRawX;
            private int lastRawY;
            private boolean moved = false;
            // Returned from onTouch: false until the gesture moves, so the first events still
            // reach the view's normal handling.
            private boolean consumed = false;
            // Measured once when the listener is created; the height is later replaced by the
            // parent's height once that height is known.
            private int screenWidth = DensityUtils.getScreenWidth(AppContextUtils.getAppContext());
            private int screenHeight = DensityUtils.getScreenHeight(AppContextUtils.getAppContext());

            @Override
            public boolean onTouch(View view, MotionEvent event) {
                boolean res;
                switch (event.getAction()) {
                    case MotionEvent.ACTION_MOVE:
                        int rawX = (int) event.getRawX(), rawY = (int) event.getRawY();
                        int deltaX = rawX - lastRawX;
                        int deltaY = rawY - lastRawY;
                        // Once a drag has started, every later move is consumed even if the finger
                        // stops.
                        if (moved) {
                            res = consumed = true;
                        } else if (deltaX == 0 && deltaY == 0) {
                            moved = false;
                            res = consumed;
                        } else {
                            moved = res = consumed = true;
                        }

                        // Left is kept as is and only top moves by deltaY, so dragging sideways
                        // does nothing.
                        int left = view.getLeft();
                        int top = view.getTop() + deltaY;
                        int right = left + view.getWidth();
                        int bottom = top + view.getHeight();
                        if (left < 0) {
                            left = 0;
                            right = view.getWidth();
                        }
                        if (right > screenWidth) {
                            left = screenWidth - view.getWidth();
                            right = screenWidth;
                        }
                        if (top < 0) {
                            top = 0;
                            bottom = view.getHeight();
                        }

                        // A measured parent height replaces the screen height for this and every
                        // later move, because the parent may be shorter than the screen.
                        ViewGroup viewParent = (ViewGroup) floatBtn.getParent();
                        if (viewParent != null) {
                            int parentHeight = viewParent.getHeight();
                            if (parentHeight != 0) {
                                screenHeight = parentHeight;
                            }
                        }
                        // Example: parent height 400, view height 50, top 100, drag down 380 gives
                        // top 480 and bottom 530, which clamps to top 350 and bottom 400.
                        if (bottom > screenHeight) {
                            top = screenHeight - view.getHeight();
                            bottom = screenHeight;
                        }
                        view.layout(left, top, right, bottom);

                        // Deltas are measured from the previous event, not from the touch-down
                        // point.
                        lastRawX = rawX;
                        lastRawY = rawY;
                        break;
                    // Each new gesture resets both flags and the starting point.
                    case MotionEvent.ACTION_DOWN:
                        moved = consumed = false;
                        lastRawX = (int) event.getRawX();
                        lastRawY = (int) event.getRawY();
                    // ACTION_DOWN falls through to here, so it returns false and the view still
                    // records the press for a possible click.
                    default:
                        res = consumed;
                        break;
                }

                return res;
            }
        });

        // Clicks reach the caller through dispatchClick, which fails if clickListener is null.
        floatBtn.setOnClickListener(view -> dispatchClick(clickListener, view));
    }

    public static void dispatchClick(View.OnClickListener clickListener, View v) {
        clickListener.onClick(v);
    }


    /**
     * Moves the view only vertically by changing the bottom margin of its
     * ConstraintLayout.LayoutParams, clamped between 0 and the parent height minus the view
     * height. Small jitter under 5 px on either axis does not start a drag.
     */
    public static void setupBottomDraggable(View floatBtn, View.OnClickListener clickListener) {
        floatBtn.setOnTouchListener(new View.OnTouchListener() {
            private int lastRawX;
            private int lastRawY;
            private boolean moved = false;
            private boolean consumed = false;


            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // A hidden view neither drags nor consumes touches.
                if (view.getVisibility() == View.GONE) {
                    return false;
                }
                boolean result;
                switch (event.getAction()) {
                    case MotionEvent.ACTION_MOVE:
                        int rawX = (int) event.getRawX(), rawY = (int) event.getRawY();
                        int deltaX = rawX - lastRawX;
                        int deltaY = rawY - lastRawY;
                        if (moved) {
                            result = consumed = true;
                        } else if (Math.abs(deltaX) < 5 && Math.abs(deltaY) < 5) {    //增加一个最小移动距离，避免滑动产生的误判
                            moved = false;
                            result = consumed;
                            // Leaving the switch early skips updating lastRawX/lastRawY, so small
                            // moves add up from the touch-down point. Two 3 px moves give a 6 px
                            // delta and start the drag.
                            break;
                        } else {
                            moved = result = consumed = true;
                        }
                        ViewGroup.LayoutParams layoutParams = floatBtn.getLayoutParams();
                        if (layoutParams instanceof ConstraintLayout.LayoutParams) {
                            ConstraintLayout.LayoutParams clp = (ConstraintLayout.LayoutParams) layoutParams;
                            // Subtracting deltaY means dragging down by 10 px lowers the margin by
                            // 10, moving the view down.
                            clp.bottomMargin -= (deltaY);

                            ViewGroup viewParent = (ViewGroup) floatBtn.getParent();
                            if (viewParent != null) {
                                int parentHeight = viewParent.getHeight();
                                if (parentHeight != 0) {
                                    if (clp.bottomMargin < 0) {
                                        clp.bottomMargin = 0;
                                    }
                                    // Example: parent height 800 and view height 100 cap the
                                    // margin at 700, keeping the view's top inside the parent.
                                    // With an unmeasured parent (height 0) no clamp is applied.
                                    if (clp.bottomMargin > parentHeight - floatBtn.getHeight()) {
                                        clp.bottomMargin = parentHeight - floatBtn.getHeight();
                                    }
                                }
                            }
                        }

                        // Called even when the params are not ConstraintLayout params and were
                        // left unchanged.
                        floatBtn.setLayoutParams(layoutParams);

                        lastRawX = rawX;
                        lastRawY = rawY;
                        break;
                    case MotionEvent.ACTION_DOWN:
                        moved = consumed = false;
                        lastRawX = (int) event.getRawX();
                        lastRawY = (int) event.getRawY();
                    default:
                        result = consumed;
                        break;
                }

                return result;
            }
        });

        // Unlike setupDraggable, the click listener is set directly here.
        floatBtn.setOnClickListener(clickListener);
    }
}
