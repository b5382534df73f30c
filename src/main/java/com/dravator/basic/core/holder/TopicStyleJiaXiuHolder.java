/*
 * Restyles the topic layouts after the base handlers have bound the nested list. The horizontal
 * style shows a background image, a fixed 41dp header height and a card top margin, and picks its
 * tag and background icons from the topic title and a site flag. The vertical style swaps in a
 * special logo for one title. Both overrides call super first, so recyclerView and the nested
 * adapter are already set when these header views change.
 */
package com.dravator.basic.core.holder;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.dravator.basic.common.utils.ScreenUtils2;
import com.dravator.basic.core.R;
import com.dravator.basic.dao.appConfig.AppThemeInstance;
import com.dravator.basic.dao.model.response.news.NewsItemBean;
import com.dravator.basic.dao.model.response.topic.NewsTopicBean;
import com.dravator.basic.dao.utils.SiteConfig;
import com.dravator.basic.dao.utils.IconLoader;

import app.adapter.NewsAdapter;

import app.channel.CarouselHelper;

/**
 * 专题属性处理，横向样式使用背景图和标签图片
 */
public class TopicStyleJiaXiuHolder extends TopicStyleHolder {

    public TopicStyleJiaXiuHolder(NewsAdapter adapter) {
        super(adapter);
    }

    @Override
    public int getAdapterType() {
        // Style 6 is passed to the NewsTypeAdapter that the base horizontal handler creates.
        return 6;
    }

    @Override
    public void handleHorizontalStyle(XYBaseViewHolder holder, NewsItemBean newsItemBean) {
        super.handleHorizontalStyle(holder, newsItemBean);
        NewsTopicBean topicBean = newsItemBean.getTopicBean();
        TextView v1TitleTextView = holder.getView(R.id.tv_title);
        ImageView img_logo = holder.getView(R.id.iv_logo);
        RelativeLayout rl_container = holder.getView(R.id.rl_container);
        // These casts require the container, logo, header and more-link views to sit inside
        // LinearLayout parents.
        LinearLayout.LayoutParams rl_containerLayoutparams = (LinearLayout.LayoutParams) rl_container.getLayoutParams();
        ImageView img_bg = holder.getView(R.id.iv_bg);
        LinearLayout.LayoutParams img_logoLp = (LinearLayout.LayoutParams) img_logo.getLayoutParams();
        LinearLayout ll_header = holder.getView(R.id.ll_header);
        LinearLayout.LayoutParams ll_headerLayoutparams = (LinearLayout.LayoutParams) ll_header.getLayoutParams();
        TextView tv_more = holder.getView(R.id.recommend_more);
        LinearLayout.LayoutParams Layoutparams= (LinearLayout.LayoutParams) tv_more.getLayoutParams();
        img_bg.setVisibility(View.VISIBLE);
        // Top margin is the card vertical margin from resources; it takes effect only once the
        // params are set back below.
        rl_containerLayoutparams.topMargin = holder.getContext().getResources()
                .getDimensionPixelSize(R.dimen.list_item_card_margin_vertical);
        img_logo.setBackgroundColor(ContextCompat.getColor(holder.getContext(),R.color.trans));
        ll_headerLayoutparams.height = ScreenUtils2.dp2px(41);
        // Aligns the more link to the top of the now fixed-height header.
        Layoutparams.gravity = Gravity.TOP;
        // For this one fixed title the text is hidden with INVISIBLE, which keeps its space, and
        // the logo becomes 30dp tall at its own width with a red background.
        if (TextUtils.equals("贵安新区",topicBean.getTitle())){
            //隐藏title
            v1TitleTextView.setVisibility(View.INVISIBLE);
            img_logoLp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            img_logoLp.height = ScreenUtils2.dp2px(30);
            IconLoader.loadIcon(img_logo, "icon_jia_xiu_jing_an_topic_tag.png");
            IconLoader.loadIcon(img_bg, "icon_jia_xiu_topic_horizontal_red.png");
        } else {
            v1TitleTextView.setVisibility(View.VISIBLE);
            // Other titles get a 20dp square logo; the alternate style sets only the background,
            // so the logo keeps whatever image an earlier binding left on it.
            img_logoLp.width = ScreenUtils2.dp2px(20);
            img_logoLp.height = ScreenUtils2.dp2px(20);
            if (SiteConfig.useAlternateTopicStyle()) {
                IconLoader.loadIcon(img_bg, "icon_yi_wu_topic_horizontal_blue.png");
            } else {
                IconLoader.loadIcon(img_logo, "icon_jia_xiu_topic_tag.png");
                IconLoader.loadIcon(img_bg, "icon_jia_xiu_topic_horizontal_blue.png");
            }
        }
        // The mutated params are applied back here, so the size and margin changes above take
        // effect.
        img_logo.setLayoutParams(img_logoLp);
        rl_container.setLayoutParams(rl_containerLayoutparams);
        tv_more.setLayoutParams(Layoutparams);

        // Auto-scroll starts on this home-page setting alone, separate from the base class's
        // condition for loading carousel items.
        if (AppThemeInstance.getInstance().getHomePageSpecialCarouselSetting() ==1 ){
            //专题的焦点图实现
            CarouselHelper.INSTANCE.startAutoScroll(recyclerView);
        }
    }

    @Override
    public void handleVerticalStyle(XYBaseViewHolder holder, NewsItemBean newsItemBean) {
        super.handleVerticalStyle(holder, newsItemBean);
        // 要闻成特殊化专题样式
        if (TextUtils.equals("要闻", newsItemBean.getTopicBean().getTitle())) {
            ImageView img_logo = holder.getView(R.id.iv_logo);
            // In the vertical layout the logo's parent is a ConstraintLayout, unlike the
            // LinearLayout of the horizontal one.
            ConstraintLayout.LayoutParams logoLp = (ConstraintLayout.LayoutParams) img_logo.getLayoutParams();
            img_logo.setBackgroundColor(ContextCompat.getColor(holder.getContext(), R.color.trans));
            img_logo.setImageResource(R.drawable.icon_important_news);
            // Zero left margin and wrap width let the special drawable use its own width at the
            // edge.
            logoLp.leftMargin = 0;
            logoLp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            img_logo.setLayoutParams(logoLp);
        }
    }

}
