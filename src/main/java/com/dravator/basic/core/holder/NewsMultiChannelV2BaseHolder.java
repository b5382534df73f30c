package com.dravator.basic.core.holder;

import com.dravator.basic.dao.model.response.news.NewsItemBean;

import app.adapter.NewsAdapter;

/**
 * Base of the multi-channel style cards: the card's title row is bound as for any style card,
 * then bindMultiChannel binds the card's channel pages.
 */
public abstract class NewsMultiChannelV2BaseHolder extends NewsStyleCardTitleHolder {

    public NewsMultiChannelV2BaseHolder(NewsAdapter adapter) {
        super(adapter);
    }

    @Override
    public void bindData(XYBaseViewHolder holder, NewsItemBean data, int position) {
        super.bindData(holder, data, position);
        if (data != null && data.getStyleCardBean() != null) {
            bindMultiChannel(holder, data);
        }
    }

    /** Binds the channel pages of the card; subclasses call this first. */
    public void bindMultiChannel(XYBaseViewHolder holder, NewsItemBean item) {
    }
}
