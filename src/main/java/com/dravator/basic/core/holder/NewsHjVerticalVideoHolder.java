package com.dravator.basic.core.holder;

import app.adapter.NewsTypeAdapter;

/**
 * The vertical video card of vertical-video style 5 (news_item_vertical_video_hj), another site's
 * style that this site never picks; it binds like {@link NewsVerticalVideoHolder}.
 */
public class NewsHjVerticalVideoHolder extends NewsVerticalVideoHolder {
    public NewsHjVerticalVideoHolder(NewsTypeAdapter adapter) {
        super(adapter);
    }
}
