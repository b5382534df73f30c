/*
 * Binds a vertical video row with a blurred cover and a title, taken from the article bean for
 * article items or from the media bean for subscribe items. For subscribe items of content type
 * 18, the cast state picks between a living layout and one of two state icons. The living layout,
 * state icon and play icon are hidden at the start of every bind, so a reused row does not keep
 * them. The picture's corners follow the theme's rounding flag.
 */
package com.dravator.basic.core.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.blankj.utilcode.util.SizeUtils;
import com.dravator.basic.core.R;
import com.dravator.basic.dao.appConfig.AppThemeInstance;
import com.dravator.basic.dao.model.response.news.NewsArticleBean;
import com.dravator.basic.dao.model.response.news.NewsItemBean;
import com.dravator.basic.dao.model.response.subscribe.MediaBean;
import com.dravator.xinhuasdk.widget.rclayout.RCImageView;

import app.adapter.NewsTypeAdapter;

public class NewsSjzVerticalVideoHolder extends BaseItemHolder<NewsTypeAdapter, XYBaseViewHolder, NewsItemBean> {
    public NewsSjzVerticalVideoHolder(NewsTypeAdapter adapter) {
        super(adapter);
    }

    @Override
    public void bindData(XYBaseViewHolder holder, NewsItemBean newsItemBean, int i) {
        ImageView ivLive = holder.getImageView(R.id.iv_cast_state);
        // Reset first; only the content-type 18 branch below turns these back on.
        holder.setVisibility(R.id.ll_living, false);
        ivLive.setVisibility(View.GONE);
        holder.setVisibility(R.id.iv_play, View.GONE);
        holder.setSearchTextColor(AppThemeInstance.getInstance().getColorHexString());
        if (newsItemBean.isArticle()) {
            NewsArticleBean articleBean = newsItemBean.getArticleBean();
            if (articleBean != null) {
                holder.setImgBlur(R.id.iv_pic, articleBean.getMCoverImg_s());
                // The short title is used when it is non-empty, otherwise the full title; the
                // media branch below follows the same rule.
                holder.setText(R.id.tv_content, TextUtils.isEmpty(articleBean.getShorttitle()) ? articleBean.getTitle() : articleBean.getShorttitle());
            }
        } else if (newsItemBean.isSubscribe()) {
            MediaBean mediaBean = newsItemBean.getMediaBean();
            if (mediaBean != null) {
                holder.setImgBlur(R.id.iv_pic, mediaBean.getCoverImg_s());
                holder.setText(R.id.tv_content, TextUtils.isEmpty(mediaBean.getShorttitle()) ? mediaBean.getTitle() : mediaBean.getShorttitle());
                if (newsItemBean.getContentType() == 18) {
                    // States 0 and 3 show the living layout, states 1, 2 and 5 show the finished
                    // icon, and any other value shows the broadcast icon.
                    switch (mediaBean.getCastState()) {
                        case 0:
                        case 3:
                            holder.setVisibility(R.id.ll_living, true);
                            ivLive.setVisibility(View.GONE);
                            break;
                        case 1:
                        case 2:
                        case 5:
                            holder.setVisibility(R.id.ll_living, false);
                            ivLive.setVisibility(View.VISIBLE);
                            ivLive.setImageResource(R.drawable.ic_show_live_finished);
                            break;
                        default:
                            holder.setVisibility(R.id.ll_living, false);
                            ivLive.setVisibility(View.VISIBLE);
                            ivLive.setImageResource(R.drawable.ic_show_live_broadcast);
                            break;
                    }
                }
            }
        }
        // With rounding on in the theme, all four corners get 4dp; otherwise the radius is reset
        // to 0.
        RCImageView rivPicture = (RCImageView) holder.getView(R.id.iv_pic);
        //默认验证主题中是否配置图片圆角
        if (AppThemeInstance.getInstance().isImageRadian()) {
            rivPicture.setTopLeftRadius(SizeUtils.dp2px(4.0f));
            rivPicture.setTopRightRadius(SizeUtils.dp2px(4.0f));
            rivPicture.setBottomLeftRadius(SizeUtils.dp2px(4.0f));
            rivPicture.setBottomRightRadius(SizeUtils.dp2px(4.0f));
        } else {
            rivPicture.setRadius(0);
        }
    }
}
