/*
 * Binds a flash card, content type 20, showing a logo, a live-count badge and a ViewFlipper of
 * item titles. Site configuration changes the layout. Large-title sites get a 40dp logo and set
 * root padding, while card-style sites get a card background, padding, side margins and a 47 by 40
 * logo. The logo loads through Glide, from cache only when ImageLoader.isCacheOnly says so. The
 * card's live count decides whether the broadcast section shows. A logo tap opens a channel on one
 * large-title case and the flash activity otherwise.
 */
package com.dravator.basic.core.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dravator.basic.common.utils.ImageLoader;
import com.dravator.basic.core.R;
import com.dravator.basic.dao.model.response.ChannelBean;
import com.dravator.basic.dao.model.response.news.NewsItemBean;
import com.dravator.basic.dao.model.response.news.StyleCardBean;
import com.dravator.basic.dao.utils.SiteConfig;

import java.util.List;

import app.adapter.NewsAdapter;

import app.channel.RouteNavigator;

public class NewsRecommendFlashHolder extends NewsCardViewHolder {

    /**
     * Holds the flipper found in the latest bind. initView reads it, so bindData assigns it before
     * calling initView.
     */
    private ViewFlipper notice_vf;

    public NewsRecommendFlashHolder(NewsAdapter adapter) {
        super(adapter);
    }


    @Override
    public void bindData(final XYBaseViewHolder holder, final NewsItemBean bean, final int position) {
        super.bindData(holder, bean, position);
        // Null beans and types other than 20 get only the base binding.
        if (bean != null && bean.getContentType() == 20) {
            final StyleCardBean styleCardBean = bean.getStyleCardBean();
            notice_vf = holder.findViewById(R.id.homepage_notice_vf);
            ImageView ivView = holder.findViewById(R.id.iv_news_pic);
            if (SiteConfig.isLargeTitleSite()) {
                ViewGroup.LayoutParams layoutParams = ivView.getLayoutParams();
                layoutParams.width = SizeUtils.dp2px(40.0F);
                layoutParams.height = SizeUtils.dp2px(40.0F);
                ivView.setLayoutParams(layoutParams);
                // getViewOrNull lets layouts without this root skip the padding instead of
                // failing. The padding is 16, 10, 16 and 14 dp.
                View rl_item_root = holder.getViewOrNull(R.id.rl_item_root);
                if (rl_item_root != null) {
                    rl_item_root.setPadding(SizeUtils.dp2px(16.0F), SizeUtils.dp2px(10.0F), SizeUtils.dp2px(16.0F), SizeUtils.dp2px(14.0F));
                }
            } else if (SiteConfig.isCardStyleSite()) {
                // The card-style branch treats the root as a LinearLayout whose layout params
                // accept margins. It gives the root 16dp padding on all sides and 10dp left and
                // right margins, with no top or bottom margin.
                LinearLayout root = holder.findViewById(R.id.rl_item_root);
                root.setBackgroundResource(R.drawable.bg_bjrm_card_style);
                int padding = SizeUtils.dp2px(16.0F);
                root.setPadding(padding, padding, padding, padding);
                ViewGroup.MarginLayoutParams rootParams = (ViewGroup.MarginLayoutParams) root.getLayoutParams();
                int margin = SizeUtils.dp2px(10.0F);
                rootParams.setMargins(margin, 0, margin, 0);
                root.setLayoutParams(rootParams);
                ViewGroup.LayoutParams layoutParams = ivView.getLayoutParams();
                layoutParams.width = SizeUtils.dp2px(47.0F);
                layoutParams.height = SizeUtils.dp2px(40.0F);
                ivView.setLayoutParams(layoutParams);
            }
            Glide.with(ivView.getContext())
                    .load(styleCardBean.getLogo())
                    .apply(new RequestOptions().onlyRetrieveFromCache(ImageLoader.isCacheOnly(holder.mContext)))
                    .into(ivView);

            final List<NewsItemBean> list = styleCardBean.getContentList();
            // A live count of 0 hides both the divider and the broadcast section, and any other
            // count shows them.
            if (bean.getLiveCount() == 0) {
                holder.setVisibility(R.id.view_line, View.GONE);
                holder.setVisibility(R.id.rl_broadcast, View.GONE);

            } else {
                holder.setVisibility(R.id.view_line, View.VISIBLE);
                holder.setVisibility(R.id.rl_broadcast, View.VISIBLE);
            }

            TextView textView = holder.getTextView(R.id.tv_broadcast_num);
            textView.setVisibility(bean.getLiveCount() == 0 ? View.GONE : View.VISIBLE);
            // The badge is hidden at 0 and capped at "99", so 150 shows "99" and 42 shows "42".
            textView.setText(bean.getLiveCount() > 99 ? "99" : String.valueOf(bean.getLiveCount()));


            initView(list, holder);
            LinearLayout ll_breaking_news = holder.getView(R.id.ll_breaking_news);
            // The breaking-news block and its line are hidden on every bind of this card.
            holder.getView(R.id.line).setVisibility(View.GONE);
            ll_breaking_news.setVisibility(View.GONE);

            ivView.setOnClickListener(v -> {
                // On large-title sites a card with the matching channel code opens a channel built
                // from the card's title and code, with source type "newlive", and returns early.
                // Every other case opens the flash activity with the card.
                if (SiteConfig.isLargeTitleSite()) {
                    if ("aq_fast_news".equals(styleCardBean.getChannelCode())) {
                        ChannelBean channelBean = new ChannelBean();
                        channelBean.setName(styleCardBean.getTitle());
                        channelBean.setSourceType("newlive");
                        channelBean.setAlias(styleCardBean.getChannelCode());
                        RouteNavigator.openChannel(holder.mContext, channelBean);
                        return;
                    }
                }
                ARouter.getInstance().build("/news/NewsFlashActivity")
                        .withParcelable("styleCardBean", styleCardBean).navigation();
            });

            holder.getView(R.id.rl_broadcast).setOnClickListener(v -> {
            });
        }
    }

    /**
     * Rebuilds the flipper's rows, one inflated item_flash view per list entry. Large-title sites
     * use 16sp titles, and a tap on a row opens that entry.
     */
    private void initView(final List<NewsItemBean> list, final XYBaseViewHolder holder) {
        if (notice_vf != null) {
            notice_vf.removeAllViews();
        }
        if (list == null || list.isEmpty()) {
            return;
        }
        // A single item stops flipping so the same title does not cycle over itself; two or more
        // items start flipping.
        if (list.size() == 1){
            notice_vf.stopFlipping();
        }else {
            notice_vf.startFlipping();
        }
        for (int i = 0; i < list.size(); i++) {
            // A final copy of the index lets each row's click open the item at that index in the
            // captured list.
            final int position = i;
            View view = View.inflate(holder.getContext(), R.layout.item_flash, null);
            TextView tv_title = view.findViewById(R.id.tv_title);
            if (SiteConfig.isLargeTitleSite()){
                tv_title.setTextSize(16);
            }
            tv_title.setText(list.get(position).getTitle(true));
            view.setOnClickListener(v -> {
                NewsItemBean newsItemBean = list.get(position);
                RouteNavigator.openNewsItem(holder.getContext(), newsItemBean);
            });
            notice_vf.addView(view);
        }
    }
}
