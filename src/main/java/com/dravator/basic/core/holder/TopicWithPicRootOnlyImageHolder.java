/*
 * A picture topic card whose nested list adapter is created with view style 8 instead of the
 * parent's 4; everything else is inherited.
 */
package com.dravator.basic.core.holder;

import app.adapter.NewsAdapter;

/**
 * 内容只有图片的专题
 */
public class TopicWithPicRootOnlyImageHolder extends TopicWithPicRootHolder {

    public TopicWithPicRootOnlyImageHolder(NewsAdapter adapter) {
        super(adapter);

    }

    @Override
    public int getRecommendAdapterType() {
        return 8;
    }

}
