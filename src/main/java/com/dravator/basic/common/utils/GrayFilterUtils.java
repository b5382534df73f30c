package com.dravator.basic.common.utils;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.view.View;
import android.view.Window;
import android.widget.PopupWindow;

/**
 * 全局灰色禁用
 */
public class GrayFilterUtils {

    /**
     * volatile so the double-checked locking in getInstance never hands out a half-built object.
     */
    public static volatile GrayFilterUtils instance;


    public boolean popupGrayEnabled;

    public boolean grayEnabled;

    public static GrayFilterUtils getInstance() {
        if (instance == null) {
            synchronized (GrayFilterUtils.class) {
                if (instance == null) {
                    instance = new GrayFilterUtils();
                }
            }
        }
        return instance;
    }


    /**
     * 将整个 View 设置为灰色
     * @param view 需要设置的视图
     * @param gray 是否设置为灰度
     */
    public final void setViewGrayscale(View view, boolean gray) {
        if (view == null) {
            return;
        }
        // 基于硬件加速 开启android的硬件加速之后，将实现灰度效果设置给Layer
        Paint paint = new Paint();
        // 定义ColorMatrix
        ColorMatrix colorMatrix = new ColorMatrix();
        // Saturation 0 removes all colour and 1 keeps the original. The view is put on a hardware
        // layer in both cases.
        colorMatrix.setSaturation(gray ? 0 : 1);
        // 将ColorMatrix赋予画笔
        paint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
        // 将paint赋予Layer
        view.setLayerType(View.LAYER_TYPE_HARDWARE, paint);
    }

    /**
     * 获取全局弹出框的灰色状态
     * @return
     */
    public boolean isPopupGrayEnabled() {
        return popupGrayEnabled;
    }
    /**
     * 获取全局的Activity的灰色状态
     * @return
     */
    public boolean isGrayEnabled() {
        return grayEnabled;
    }


    /**
     *  设置View本身和子view的灰色
     * @param window
     */
    public void grayWindow(Window window){
        // 给整个窗口设置灰色滤镜
        Paint paint = new Paint();
        ColorMatrix colorMatrix = new ColorMatrix();
        colorMatrix.setSaturation(0);
        paint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
        // The decor view holds the whole window content, so every child turns gray. window must be
        // non-null.
        window.getDecorView().setLayerType(View.LAYER_TYPE_HARDWARE, paint);
    }


    /** Greys a pop-up's window when pop-ups are to be grey. */
    public void applyGrayFilter(Window window) {
        if (isPopupGrayEnabled()) {
            grayWindow(window);
        }
    }

    /** Greys a window when the whole app is grey (same as grayWindowIfEnabled). */
    public void applyWindowFilter(Window window) {
        grayWindowIfEnabled(window);
    }

    /**
     * 根据全局的activity的灰色禁用
     * @param window
     */
    public void grayWindowIfEnabled(Window window){
        if(isGrayEnabled()){
            grayWindow(window);
        }
    }

    /** Grays window when the app-wide gray mode is on (see {@link #grayWindowIfEnabled}). */
    public void gray(Window window) {
        grayWindowIfEnabled(window);
    }

    /**
     * 设置全局弹窗的灰色状态
     * @param enabled
     */
    public void setPopupGrayEnabled(boolean enabled) {
        this.popupGrayEnabled = enabled;
    }

    /**
     * 根据全局的弹窗的灰色禁用
     * @param window
     */
    public void grayWindowIfPopupEnabled(Window window){
        if(isPopupGrayEnabled()){
            grayWindow(window);
        }
    }

    /**
     * 设置全局的Activity的灰色状态
     * @param enabled
     */
    public void setGrayEnabled(boolean enabled) {
        // Only stores the flag. Windows already shown keep their layer until grayWindow is called
        // on them again.
        this.grayEnabled = enabled;
    }

    public void grayPopup(PopupWindow popupWindow){
        if (popupWindow == null) {
            return;
        }
        View contentView = popupWindow.getContentView();
        if (contentView == null) {
            return;
        }
        // Either flag grays popups. The filter goes on the root view so the whole popup turns
        // gray.
        if(isGrayEnabled() || isPopupGrayEnabled()){
            setViewGrayscale(contentView.getRootView(), true);
        }
    }

}
