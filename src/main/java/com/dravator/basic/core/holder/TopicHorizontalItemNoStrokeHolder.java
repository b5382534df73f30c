/*
 * Reuses the parent's topic item binding unchanged, swapping only the background for no-stroke
 * drawables chosen by theme corners.
 */
package com.dravator.basic.core.holder;

import com.dravator.basic.core.R;
import com.dravator.basic.dao.appConfig.AppThemeInstance;

import app.adapter.NewsTypeAdapter;

public class TopicHorizontalItemNoStrokeHolder extends TopicHorizontalItemHolder {
    public TopicHorizontalItemNoStrokeHolder(NewsTypeAdapter adapter) {
        super(adapter);
    }

    @Override
    public int getItemBgRes() {
        return AppThemeInstance.getInstance().isImageRadian() ? R.drawable.shape_horizontal_video_bg_no_stroke : R.drawable.shape_horizontal_video_bg_no_stroke_corners_0;
    }

}
