/*
 * Adapts the small right-image row for hot-talk items. Topic items lose their praise, comment and
 * collect controls, while the bottom container is forced visible after the parent has set it up.
 * Counts and icons come from the adapter's NewsPropertiesBean for the item. The bottom row is
 * offered only once the first basic-function launch check is false.
 */
package com.dravator.basic.core.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.dravator.basic.common.utils.NumberFormatUtils;
import com.dravator.basic.core.R;
import com.dravator.basic.dao.model.response.news.NewsItemBean;
import com.dravator.basic.dao.model.response.news.NewsPropertiesBean;
import com.dravator.basic.dao.utils.AppFeatureConfig;

import app.adapter.NewsAdapter;

/**
 * 右图标题
 * <p>
 * 热点话题不显示点赞评论
 */

public class NewsHotTalkPicRightHolder extends NewsSmallPicRightHolder {


    public NewsHotTalkPicRightHolder(NewsAdapter adapter) {
        super(adapter);
    }

    @Override
    public void handleBottomOprBtnVisible(NewsItemBean data, View mPraiseView, View mCommentView) {
        // Runs the parent's rules first and then hides both views for topics; non-topic items keep
        // whatever the parent chose.
        super.handleBottomOprBtnVisible(data, mPraiseView, mCommentView);
        if (data.isTopic()) {
            mPraiseView.setVisibility(View.GONE);
            mCommentView.setVisibility(View.GONE);
        }
    }

    @Override
    public void setBottomShareCommentPraise(XYBaseViewHolder holder, NewsItemBean data, int position) {
        super.setBottomShareCommentPraise(holder, data, position);
        // These calls come after the parent's, so they override its visibility choices.
        holder.setVisibility(R.id.ll_bottom_container, true);
        holder.setVisibility(R.id.collect_Layout, !data.isTopic());
    }

    @Override
    public void setNewsProperties(XYBaseViewHolder holder, NewsItemBean item, int position) {
        // getViewOrNull lets a layout that lacks one of these views skip its update through the
        // null checks below.
        TextView mPraiseView = holder.getViewOrNull(R.id.tv_praise);
        TextView mCommentView = holder.getViewOrNull(R.id.tv_comment);
        TextView mCollectionView = holder.getViewOrNull(R.id.tv_collect);
        NewsAdapter mAdapter = getAdapter();
        NewsPropertiesBean mNewsPropertiesBean = mAdapter.getNewsProperties(item);
        if (mPraiseView != null) {
            mPraiseView.setCompoundDrawablesWithIntrinsicBounds(mNewsPropertiesBean.isPraise() ? mAdapter.getPraisedDrawable() : mAdapter.getUnpraisedDrawable(), null, null, null);
            int praise = mNewsPropertiesBean.getPraiseCount();
            // A zero or negative count shows no number, only the icon.
            if (praise > 0) {
                mPraiseView.setText(NumberFormatUtils.formatCount(praise));
            } else {
                mPraiseView.setText("");
            }
        }

        if (mCommentView != null) {
            int comment = mNewsPropertiesBean.getCommentCount();
            // Shielded items hide the comment count even when it is positive.
            if (comment > 0 && !item.isShield()) {
                mCommentView.setText(NumberFormatUtils.formatCount(comment));
            } else {
                mCommentView.setText("");
            }
        }

        TextView mNewsCommentNumView = holder.getViewOrNull(R.id.tv_news_comment_num);
        if (mNewsCommentNumView != null && AppFeatureConfig.isShowNewsCommentCountOnNewsList()) {
            int commentCount = mNewsPropertiesBean.getCommentCount();
            // With isNthh set, the count shows only above 9, so 9 comments hides the view and 10
            // shows "10". Without it, any positive count shows.
            int threshold = isNthh ? 9 : 0;
            if (commentCount > threshold) {
                mNewsCommentNumView.setVisibility(View.VISIBLE);
                mNewsCommentNumView.setText(commentCount + "");
            } else {
                mNewsCommentNumView.setText("");
                mNewsCommentNumView.setVisibility(View.GONE);
            }
        }


        if (mCollectionView != null) {
            mCollectionView.setCompoundDrawablesWithIntrinsicBounds(mNewsPropertiesBean.isCollected() ? mAdapter.getCollectedDrawable() : mAdapter.getUncollectedDrawable(), null, null, null);
        }

    }


    @Override
    public boolean showBottomShareCommentPraise(XYBaseViewHolder holder, NewsItemBean newsItemBean) {
        // The bottom share, comment and praise row is hidden while isFirstBasicFunctionLaunch
        // returns true for this context.
        return !AppFeatureConfig.isFirstBasicFunctionLaunch(holder.getContext());
    }

    @Override
    public void bindData(XYBaseViewHolder holder, NewsItemBean data, int position) {
        super.bindData(holder, data, position);
        TextView mPraiseView = holder.getView(R.id.tv_praise);
        TextView mCommentView = holder.getView(R.id.tv_comment);
        TextView mCollectionView = holder.getView(R.id.tv_collect);

        //点赞
        setOnItemViewClickListener(mPraiseView, position);
        //评论
        setOnItemViewClickListener(mCommentView, position);
        // 收藏
        setOnItemViewClickListener(mCollectionView, position);
        // Uses the small cover URL: a null or empty value hides the image container.
        holder.getView(R.id.rl_container_image).setVisibility(TextUtils.isEmpty(data.getMCoverImg_s()) ? View.GONE : View.VISIBLE);
    }

}
