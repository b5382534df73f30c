/*
 * Binds a horizontal video news item. The parent video binding runs first, and the player then
 * gets a fixed list of supported play-button positions. Praise and comment clicks go to the shared
 * item-click handling for this position, and share calls share with the bound item. Bottom-button
 * visibility is applied last.
 */
package com.dravator.basic.core.holder;

import android.widget.TextView;

import com.dravator.basic.core.R;
import com.dravator.basic.dao.model.response.news.NewsItemBean;

import java.util.Arrays;

import app.adapter.NewsAdapter;

/**
 * 新闻列表--横版视频样式
 * 与{@linkplain NewsVideoHolder}的区别
 * 无已读标题灰色；
 *  视频封面不显示标题
 */

public class NewsHorVideoStyleYWHolder extends NewsVideoHolder {

    public NewsHorVideoStyleYWHolder(NewsAdapter adapter) {
        super(adapter);
    }

    @Override
    public boolean isReadDistinguished() {
        return false;
    }

    @Override
    public boolean isShowVideoCoverTitle() {
        return false;
    }

    @Override
    public void bindData(XYBaseViewHolder holder, NewsItemBean data, int position) {
        super.bindData(holder, data, position);
        videoPlayer.setPlayBtnSupportPos(Arrays.asList(1, 2, 3, 4));
        TextView mPraiseView = holder.getView(R.id.tv_praise);
        TextView mCommentView = holder.getView(R.id.tv_comment);

        setOnItemViewClickListener(mPraiseView, position);
        setOnItemViewClickListener(mCommentView, position);
        holder.getView(R.id.tv_share).setOnClickListener(v -> share(data, holder));
        handleBottomOprBtnVisible(data, mPraiseView, mCommentView);
    }

}
