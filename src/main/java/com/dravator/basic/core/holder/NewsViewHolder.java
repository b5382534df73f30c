package com.dravator.basic.core.holder;

import com.dravator.basic.dao.model.response.news.NewsItemBean;

import app.adapter.NewsAdapter;

/**
 * Base of the plain news rows (no picture, small picture, two pictures…): bindData binds the card,
 * clears what a recycled row may still show (resetView), sets the title, the bottom line and the
 * list-style parts (setAdapterType), then hands the item to the one bind hook for its kind.
 */
public abstract class NewsViewHolder extends NewsCardViewHolder {

    public NewsViewHolder(NewsAdapter adapter) {
        super(adapter);
    }

    @Override
    public void bindData(XYBaseViewHolder holder, NewsItemBean data, int position) {
        super.bindData(holder, data, position);
        if (data == null) {
            return;
        }
        resetView(holder, data, position);
        setTitle(holder, data, position);
        setBottomInfo(holder, data, position);
        setAdapterType(holder, data, position);
        if (data.getUarDataBean() != null) {
            bindUar(holder, data, position);
        } else if (data.isDep()) {
            bindPartyNews(holder, data, position);
        } else if (data.isSubscribe()) {
            bindSubscribe(holder, data, position);
        } else if (data.isActivity()) {
            bindActivity(holder, data, position);
        } else if (data.isTopic()) {
            bindTopic(holder, data, position);
        } else if (data.isRadioAndTelevisionProgram()) {
            bindTvRadioProgram(holder, data, position);
        } else if (data.isRadioAndTelevision()) {
            bindRadioTelevision(holder, data, position);
        } else if (data.isNewLiveLink()) {
            bindNewLive(holder, data, position);
        } else if (data.getLiveBean() != null) {
            bindLive(holder, data, position);
        } else {
            bindArticle(holder, data, position);
        }
    }

    /** Binds the item's tag chips, so a recycled row keeps none of the previous item's. */
    public void resetView(XYBaseViewHolder holder, NewsItemBean bean, int position) {
        bindTagView(holder, bean);
    }

    /** List-style parts (e.g. the media-detail praise count of style 111). */
    public abstract void setAdapterType(XYBaseViewHolder holder, NewsItemBean bean, int position);

    public abstract void bindActivity(XYBaseViewHolder holder, NewsItemBean bean, int position);

    public abstract void bindArticle(XYBaseViewHolder holder, NewsItemBean bean, int position);

    public abstract void bindRadioTelevision(XYBaseViewHolder holder, NewsItemBean bean, int position);

    public abstract void bindTopic(XYBaseViewHolder holder, NewsItemBean bean, int position);

    public abstract void bindLive(XYBaseViewHolder holder, NewsItemBean bean, int position);

    public abstract void bindSubscribe(XYBaseViewHolder holder, NewsItemBean bean, int position);

    public abstract void bindUar(XYBaseViewHolder holder, NewsItemBean bean, int position);

    public abstract void bindPartyNews(XYBaseViewHolder holder, NewsItemBean bean, int position);

    /** A TV or radio programme; shown as a radio/TV row unless a subclass adds its live state. */
    public void bindTvRadioProgram(XYBaseViewHolder holder, NewsItemBean bean, int position) {
    }

    /** A link to a live room; shown as an article row unless a subclass adds its live state. */
    public void bindNewLive(XYBaseViewHolder holder, NewsItemBean bean, int position) {
        bindArticle(holder, bean, position);
    }
}
