/*
 * Lets the user drag an image view up and down the screen. onMeasure caches the view's size, the
 * screen width and a lower limit: screen height minus status bar height. onTouchEvent moves the
 * view on each ACTION_MOVE by the vertical finger offset since the previous event, rewriting its
 * RelativeLayout params through setViewBounds. It clamps the view between the top of the parent
 * and that lower limit. On ACTION_UP, a release within 10 px of the press point in both axes sets
 * isClick.
 */
package com.dravator.basic.news.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;

import com.dravator.basic.common.utils.DebugLog;

public class FloatImageView extends AppCompatImageView {
    public Context context;
    public float pressRawX;
    public float pressRawY;
    public float downRawX;
    public float downRawY;
    public int screenWidth;
    public int measuredWidth;
    public int measuredHeight;
    /**
     * Set on ACTION_UP: true when the finger moved under 10 px on both axes since ACTION_DOWN.
     */
    public boolean isClick = false;

    /**
     * Lowest allowed bottom edge; recomputed in every onMeasure pass.
     */
    public int maxBottom;


    public FloatImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    /**
     * 获取屏幕高度
     *
     * @param context 上下文
     * @return 屏幕高度
     */
    public static int getScreenHeight(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.heightPixels;
    }

    /**
     * 获取屏幕宽度
     *
     * @param context 上下文
     * @return 屏幕宽度
     */
    public static int getScreenWidth(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.widthPixels;
    }

    /**
     * 设置view 位置
     *
     * @param view   即将定位的view
     * @param left   左边距
     * @param top    上边距
     * @param right  右边界，left+width=right
     * @param bottom 同理
     */
    public final void setViewBounds(View view, int left, int top, int right, int bottom) {
        // Size is right-left by bottom-top; with both parent-edge rules, the top and bottom
        // margins pin the view. Example: parent 1000 high, top 300, bottom 500 gives margins 300
        // and 500 and height 200.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(right - left, bottom - top);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        layoutParams.setMargins(left, top, 0
                , ((View) view.getParent()).getHeight() - bottom);
        view.setLayoutParams(layoutParams);
    }

    public int getNavigationBarHeight() {
        // 仅判断系统资源是否存在
        int id = getResources().getIdentifier("config_showNavigationBar", "bool", "android");
        // Only checks that the resource id exists, not its boolean value, before reading the
        // navigation bar height.
        if (id != 0) {
            int resourceId = context.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
            return context.getResources().getDimensionPixelSize(resourceId);
        } else {
            return 0;
        }
    }


    public int getStatusBarHeight() {
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        return getResources().getDimensionPixelSize(resourceId);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        measuredWidth = getMeasuredWidth();//获取宽度
        measuredHeight = getMeasuredHeight();//获取高度
        screenWidth = getScreenWidth(context);//获取屏幕宽度
        maxBottom = getScreenHeight(context) - getStatusBarHeight();//获取屏幕高度-状态栏高

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);
        // super.onTouchEvent has already run, so press state updates even when disabled.
        if (!isEnabled()) return false;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                isClick = false;
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                pressRawX = event.getRawX();
                pressRawY = event.getRawY();
                // Raises the view above its siblings so it draws over them while dragged.
                bringToFront();
                break;
            case MotionEvent.ACTION_MOVE:
                // Offsets are measured from the previous event, because downRawX/Y are reset after
                // each move at the end of this case.
                int offsetX = (int) (event.getRawX() - downRawX);
                int offsetY = (int) (event.getRawY() - downRawY);
                DebugLog.error("-X-" + offsetX + "-Y-" + offsetY);
                // left and right are kept, so only vertical movement applies; offsetX is only
                // logged.
                int left = getLeft();
                int right = getRight();
                int top = getTop() + offsetY;
                int bottom = getBottom() + offsetY;
                // Example: maxBottom 1860 (1920 screen minus 60 status bar), height 200, computed
                // bottom 1900 gives top 1660 and bottom 1860.
                if (top < 0) {
                    top = 0;
                    bottom = measuredHeight;
                } else if (bottom > maxBottom) {
                    top = maxBottom - measuredHeight;
                    bottom = maxBottom;
                }
                setViewBounds(this, left, top, right, bottom);
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                break;
            case MotionEvent.ACTION_UP://间距小于10px，认为是单击事件
                // Compared with pressRawX/Y, the untouched ACTION_DOWN point, not the per-move
                // anchor. Example: press at y 500, release at y 506 gives 6, under 10, so it
                // counts as a click.
                int xError = (int) (event.getRawX() - pressRawX);
                int yError = (int) (event.getRawY() - pressRawY);
                if (Math.abs(xError) < 10 && Math.abs(yError) < 10) {
                    isClick = true;
                } else {
                    isClick = false;
                }
                break;

            case MotionEvent.ACTION_CANCEL:
                setPressed(false);
                break;
        }
        // Returning true for every enabled event keeps this view receiving the whole gesture.
        return true;
    }

    public void setOnClickListener(ClickListener l) {

    }

    public interface ClickListener {

    }
}
