/*
 * A variant of the picture topic card that always shows a header background image, picking one of
 * three images from site flags. After the parent's binding, it resets the header height, container
 * margin and "more" gravity. On every bind, when the theme's home page special carousel setting is
 * 1, it starts auto-scroll on the list field set by the parent.
 */
package com.dravator.basic.core.holder;

import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dravator.basic.common.utils.ScreenUtils2;
import com.dravator.basic.core.R;
import com.dravator.basic.dao.appConfig.AppThemeInstance;
import com.dravator.basic.dao.model.response.news.NewsItemBean;
import com.dravator.basic.dao.utils.IconLoader;
import com.dravator.basic.dao.utils.SiteConfig;

import app.adapter.NewsAdapter;
import app.channel.CarouselHelper;

/**
 * 带图片的专题
 */
public class TopicWithPicRootJiaXiuHolder extends TopicWithPicRootHolder {

    public TopicWithPicRootJiaXiuHolder(NewsAdapter adapter) {
        super(adapter);

    }

    /**
     * The parent's private method of the same name has already run inside super.bindData; this one
     * then overwrites the same params. Unlike the parent, it ignores showsTopicBackground, always
     * shows the image and takes the top margin from the card vertical margin dimension instead of
     * 10dp.
     */
    private void setJiaXiuBackground(XYBaseViewHolder holder) {
        RelativeLayout rlContainer = (RelativeLayout) holder.getView(R.id.rl_container);
        FrameLayout.LayoutParams cParams = (FrameLayout.LayoutParams) rlContainer.getLayoutParams();
        LinearLayout headerContainer = (LinearLayout) holder.getView(R.id.ll_header);
        LinearLayout.LayoutParams headerLp = (LinearLayout.LayoutParams) headerContainer.getLayoutParams();
        TextView recommendMoreTv = (TextView) holder.getView(R.id.recommend_more);
        LinearLayout.LayoutParams moreLp = (LinearLayout.LayoutParams) recommendMoreTv.getLayoutParams();

        ImageView ivBg = (ImageView) holder.getView(R.id.iv_bg);
        ivBg.setVisibility(View.VISIBLE);
        // The first flag that is set wins. When neither flag is set, the default image is loaded.
        if (SiteConfig.usesAltTopicBackground()) {
            IconLoader.load(ivBg,"icon_yi_wu_topic_horizontal_blue.png");
        } else if (SiteConfig.usesSecondAltTopicBackground()){
            IconLoader.load(ivBg,"icon_zhang_jia_jie_topic_horizontal_blue.png");
        }else {
            IconLoader.load(ivBg,"icon_jia_xiu_topic_horizontal_blue.png");
        }
            headerLp.height = ScreenUtils2.dp2px(41.0F);
            cParams.topMargin = holder.getContext().getResources()
                    .getDimensionPixelSize(R.dimen.list_item_card_margin_vertical);
            moreLp.gravity = Gravity.TOP;
        rlContainer.setLayoutParams(cParams);
        headerContainer.setLayoutParams(headerLp);
        recommendMoreTv.setLayoutParams(moreLp);
    }

    @Override
    public void bindData(XYBaseViewHolder holder, NewsItemBean cardBean, int i) {
        super.bindData(holder, cardBean, i);

        // Uses the same condition as the parent's early return, so the header views are only
        // touched for cards that have a content list.
        if (cardBean.getStyleCardBean() != null && cardBean.getStyleCardBean().getContentList() != null) {
            setJiaXiuBackground(holder);
        }
        // This check does not depend on the card's roll flag or on whether the card has content.
        if (AppThemeInstance.getInstance().getHomePageSpecialCarouselSetting() == 1) {
            CarouselHelper.INSTANCE.startAutoScroll(recyclerView);
        }
    }

}
