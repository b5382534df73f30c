/*
 * Binds a flash card, content type 20, whose items scroll one at a time in a ViewFlipper over a
 * loaded background. Each bind rebuilds the flipper's rows from the card's content list and then
 * starts flipping. The logo and the "more" view both open the flash activity with the card passed
 * as a parcelable. getImg picks an item's small cover image by content kind.
 */
package com.dravator.basic.core.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dravator.basic.core.R;
import com.dravator.basic.dao.model.response.news.NewsItemBean;
import com.dravator.basic.dao.model.response.news.StyleCardBean;
import com.dravator.basic.dao.utils.IconLoader;

import java.util.List;

import app.adapter.NewsAdapter;

import app.channel.RouteNavigator;

public class NewsRecommendFlashCKHolder extends NewsCardViewHolder {
    public NewsRecommendFlashCKHolder(NewsAdapter adapter) {
        super(adapter);
    }

    /**
     * Holds the flipper found in the latest bind. initView reads it, so bindData assigns it before
     * calling initView.
     */
    private ViewFlipper notice_vf;

    /**
     * Checks run in order: article or activity first, then type 6 and type 7, then subscribe.
     * Anything else returns an empty string. For example, a subscribe item takes its cover from
     * the media bean.
     */
    public String getImg(NewsItemBean bean) {
        if (bean.isArticle() || bean.isActivity()) {
            return bean.getArticleBean().getMCoverImg_s();
        } else if (bean.getContentType() == 6) {
            return bean.getTopicBean().getMCoverImg_s();
        } else if (bean.getContentType() == 7) {
            return bean.getLiveBean().getMCoverImg_s();
        } else if (bean.isSubscribe()) {
            return bean.getMediaBean().getCoverImg_s();
        } else
            return "";
    }

    @Override
    public void bindData(final XYBaseViewHolder holder, final NewsItemBean bean, final int position) {
        super.bindData(holder, bean, position);
        // Null beans and types other than 20 get only the base binding.
        if (bean != null && bean.getContentType() == 20) {
            ImageView ivView = holder.getView(R.id.iv_news_pic);
            IconLoader.loadBackground(holder.getView(R.id.rl_item_root), "icon_ck_flash.png");
            final StyleCardBean styleCardBean = bean.getStyleCardBean();
            notice_vf = holder.findViewById(R.id.homepage_notice_vf);
            // Rows are built before flipping starts, so flipping begins with the current rows in
            // place.
            initView(styleCardBean.getContentList(), holder);
            notice_vf.startFlipping();
            ivView.setOnClickListener(v -> ARouter.getInstance().build("/news/NewsFlashActivity")
                    .withParcelable("styleCardBean", styleCardBean).navigation());
            holder.getView(R.id.tv_more).setOnClickListener(v -> ARouter.getInstance().build("/news/NewsFlashActivity")
                    .withParcelable("styleCardBean", styleCardBean).navigation());
        }
    }


    private void initView(final List<NewsItemBean> list, final XYBaseViewHolder holder) {
        if (notice_vf != null) {
            // Clearing first keeps a rebound row from stacking new titles on top of old ones.
            notice_vf.removeAllViews();
        }
        // An empty or missing list leaves the flipper with no rows.
        if (list == null || list.isEmpty()) {
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            // A final copy of the index lets each row's click open the item at that index in the
            // captured list.
            final int position = i;
            View view = View.inflate(holder.getContext(), R.layout.item_flash_ck, null);
            TextView tv_title = view.findViewById(R.id.tv_title);
            tv_title.setText(list.get(position).getTitle(true));
            view.setOnClickListener(v -> {
                NewsItemBean newsItemBean = list.get(position);
                RouteNavigator.openNewsItem(holder.getContext(), newsItemBean);
            });
            notice_vf.addView(view);
        }
    }
}
