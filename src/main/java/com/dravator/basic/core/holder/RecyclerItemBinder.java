/*
 * Serves as the base for binders that fill one view-holder type with one data item for a
 * RecyclerView adapter, and keeps a reference to that adapter for subclasses. Subclasses must
 * implement bindData. The other hooks are bindDataBefore, bindDataPayloads for partial updates,
 * and setScrollHor, and by default they do nothing. The class also places a holder's play-button
 * images using the position code from the shared AppThemeInstance. Like themeCode, it reads the
 * theme each time it is called, so a theme change applies on the next bind.
 */
package com.dravator.basic.core.holder;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.view.GravityCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dravator.basic.core.R;
import com.dravator.basic.dao.appConfig.AppThemeInstance;

import java.util.List;

public abstract class RecyclerItemBinder<A extends RecyclerView.Adapter, H extends XYBaseViewHolder, D> {
    public static final int SCROLL_HORIZONTAL_RATE = 10; //横向滚动率


    private final A adapter;

    public RecyclerItemBinder(A adapter) {
        this.adapter = adapter;
    }

    /**
     * Acts only when the image sits in a FrameLayout, because gravity is a field of
     * FrameLayout.LayoutParams. Codes 1 to 5 map to centre or one of the four corners, with START
     * and END following layout direction. Any other code keeps the current gravity, and the params
     * are set again either way.
     */
    private void handleBtnPosition(Context context, ImageView imageView) {
        if (imageView == null) {
            return;
        }
        if (imageView.getLayoutParams() instanceof FrameLayout.LayoutParams) {
            FrameLayout.LayoutParams frameLP = (FrameLayout.LayoutParams) imageView.getLayoutParams();
            int playBtPosition = AppThemeInstance.getInstance().getAppTheme().getPlayBtPosition();
            switch (playBtPosition) {
                case 1:
                    frameLP.gravity = Gravity.CENTER;
                    break;
                case 2:
                    frameLP.gravity = GravityCompat.START | Gravity.BOTTOM;
                    break;
                case 3:
                    frameLP.gravity = GravityCompat.END | Gravity.TOP;
                    break;
                case 4:
                    frameLP.gravity = GravityCompat.START | Gravity.TOP;
                    break;
                case 5:
                    frameLP.gravity = GravityCompat.END | Gravity.BOTTOM;
                    break;
            }
            imageView.setLayoutParams(frameLP);
        }
    }

    /**
     * Hook that does nothing by default. A subclass overrides it when it needs work done that is
     * kept apart from bindData.
     */
    public void bindDataBefore(@NonNull H holder, D data, int position) {
    }

    public abstract void bindData(@NonNull H holder, D data, int position);

    /**
     * 只对部分变化的view进行更新
     */
    public void bindDataPayloads(@NonNull H holder, D data, int position, List<Object> payloads) {

    }

    public A getAdapter() {
        return adapter;
    }

    /**
     * Does nothing by default. A subclass can override it to react to a horizontal scroll offset
     * dx.
     */
    public void setScrollHor(int dx) {
    }

    /**
     * 获取保存的播放按钮位置，并设置
     */
    public void setVideoPlayBtnPosition(H holder) {
        // Both ids go through the holder's view cache. A layout that lacks one of them gives null,
        // and that image is skipped.
        ImageView iv_play = holder.getView(R.id.iv_play);
        ImageView iv_video_play = holder.getView(R.id.iv_audio);
        if (iv_play != null) {
            handleBtnPosition(holder.mContext, iv_play);
        }
        if (iv_video_play != null) {
            handleBtnPosition(holder.mContext, iv_video_play);
        }
    }

    /**
     * Read from the singleton on each call and not cached, so it always reflects the current
     * theme.
     */
    public int themeCode() {
        return AppThemeInstance.getInstance().getThemeIndex();
    }
}
