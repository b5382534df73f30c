/*
 * Binds a vertical video card from either an article or a subscribed media item. It sets the
 * cover, a title that prefers the short title, a play count and, for live media, a cast state
 * badge. When the site uses the large vertical style, the cover is fixed at 120 by 192 dp and the
 * play button is shown. setNewsProperties fills only the play count, and bindDataPayloads runs it
 * alone for a PAYLOAD_PROPERTIES payload, so counts can refresh without a full rebind.
 */
package com.dravator.basic.core.holder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.blankj.utilcode.util.SizeUtils;
import com.dravator.basic.common.utils.NumberFormatUtils;
import com.dravator.basic.common.utils.DensityUtils;
import com.dravator.basic.core.R;
import com.dravator.basic.dao.appConfig.AppThemeInstance;
import com.dravator.basic.dao.model.response.news.NewsArticleBean;
import com.dravator.basic.dao.model.response.news.NewsItemBean;
import com.dravator.basic.dao.model.response.news.NewsPropertiesBean;
import com.dravator.basic.dao.model.response.subscribe.MediaBean;
import com.dravator.basic.dao.utils.SiteConfig;
import com.dravator.xinhuasdk.widget.rclayout.RCImageView;

import java.util.List;

import app.adapter.BaseEntryAdapter;
import app.adapter.NewsAdapter;
import app.adapter.NewsTypeAdapter;

public class NewsVerticalVideoHolder extends BaseItemHolder<NewsTypeAdapter, XYBaseViewHolder, NewsItemBean> {

    public NewsVerticalVideoHolder(NewsTypeAdapter adapter) {
        super(adapter);
    }

    public void setNewsProperties(XYBaseViewHolder xyBaseViewHolder, NewsItemBean newsItemBean, int index) {
        // getViewOrNull lets layouts without a visit view pass through with no count shown.
        final TextView tvVisit = (TextView) xyBaseViewHolder.getViewOrNull(R.id.tv_visit);
        BaseEntryAdapter<NewsItemBean, XYBaseViewHolder> baseAdapter = (BaseEntryAdapter<NewsItemBean, XYBaseViewHolder>) getAdapter();
        // Properties are looked up only when the adapter is a NewsTypeAdapter; any other adapter
        // leaves the visit text as it was.
        if (baseAdapter != null && baseAdapter instanceof NewsTypeAdapter) {
            NewsPropertiesBean propertiesBean = ((NewsTypeAdapter) baseAdapter).getPropertiesFor(newsItemBean);
            if (tvVisit != null) {
                int readCount = propertiesBean.getReadCount();
                // A zero count hides the view. Otherwise a play suffix is appended and any "w"
                // becomes the ten-thousand character, so a formatted "1.2w" would read as "1.2万"
                // followed by the suffix.
                if (readCount == 0) {
                    tvVisit.setVisibility(View.GONE);
                } else {
                    tvVisit.setVisibility(View.VISIBLE);
                    String strReadCount = NumberFormatUtils.formatCount(readCount) + "次播放";
                    strReadCount = strReadCount.replace("w", "万");
                    tvVisit.setText(strReadCount);
                }
            }
        }
    }

    public void setVideoCover(XYBaseViewHolder xyBaseViewHolder, String coverImg_s) {
        xyBaseViewHolder.setImgViewForVerticalVideo(R.id.iv_pic, coverImg_s);
    }

    @Override
    public void bindData(XYBaseViewHolder xyBaseViewHolder, NewsItemBean newsItemBean, int index) {
        if (SiteConfig.isLargeVerticalVideoStyle()) {
            xyBaseViewHolder.setVisibility(R.id.iv_play, View.VISIBLE);
            setVideoPlayBtnPosition(xyBaseViewHolder);
            final RCImageView ivPic = (RCImageView) xyBaseViewHolder.getView(R.id.iv_pic);
            final ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) ivPic.getLayoutParams();
            // 120 by 192 dp gives the cover a 5:8 portrait shape; the padding below keeps the
            // title clear of its edges.
            layoutParams.width = DensityUtils.dpToPx(120);
            layoutParams.height = DensityUtils.dpToPx(192);
            ivPic.setLayoutParams(layoutParams);
            final View tvContent = xyBaseViewHolder.getView(R.id.tv_content);
            tvContent.setPadding(DensityUtils.dpToPx(4), 0, DensityUtils.dpToPx(4), DensityUtils.dpToPx(10));
        }
        final ImageView ivCastState = xyBaseViewHolder.getImageView(R.id.iv_cast_state);
        // The live layout and the cast badge are hidden first, so a recycled row keeps neither
        // unless the live media branch below turns one back on.
        xyBaseViewHolder.setVisibility(R.id.ll_living, false);
        ivCastState.setVisibility(View.GONE);
        final RCImageView ivBg = (RCImageView) xyBaseViewHolder.getView(R.id.iv_text_bg);
        // Themes without image radian get square corners on the text background.
        if (!AppThemeInstance.getInstance().isImageRadian()) {
            ivBg.setRadius(0);
        }
        xyBaseViewHolder.setSearchTextColor(AppThemeInstance.getInstance().getColorHexString());
        setNewsProperties(xyBaseViewHolder, newsItemBean, index);
        if (newsItemBean.isArticle()) {
            final NewsArticleBean articleBean = newsItemBean.getArticleBean();
            if (articleBean != null) {
                setVideoCover(xyBaseViewHolder, articleBean.getMCoverImg_s());
                if (SiteConfig.isRoundedVideoCover()) {
                    ((RCImageView) xyBaseViewHolder.getView(R.id.iv_pic)).setRadius(SizeUtils.dp2px(8.0F));
                }
                String title = TextUtils.isEmpty(articleBean.getShorttitle()) ? articleBean.getTitle() : articleBean.getShorttitle();
                xyBaseViewHolder.setText(R.id.tv_content, title);
            }
        } else if (newsItemBean.isSubscribe()) {
            final MediaBean mediaBean = newsItemBean.getMediaBean();
            if (mediaBean != null) {
                setVideoCover(xyBaseViewHolder, mediaBean.getCoverImg_s());
                String title = TextUtils.isEmpty(mediaBean.getShorttitle()) ? mediaBean.getTitle() : mediaBean.getShorttitle();
                xyBaseViewHolder.setText(R.id.tv_content, title);
                //如果是直播视频类型，设置显示状态图标
                if (newsItemBean.getContentType() == 18) {
                    int castState = mediaBean.getCastState();
                    // States 1, 2 and 5 show the finished badge, and states 0 and 3 show the
                    // living layout with no badge. Any other value, such as 4, shows the broadcast
                    // badge.
                    switch (castState) {
                        case 1:
                        case 2:
                        case 5:
                            xyBaseViewHolder.setVisibility(R.id.ll_living, false);
                            ivCastState.setVisibility(View.VISIBLE);
                            ivCastState.setImageResource(R.drawable.ic_show_live_finished);
                            break;
                        case 0:
                        case 3:
                            xyBaseViewHolder.setVisibility(R.id.ll_living, true);
                            ivCastState.setVisibility(View.GONE);
                            break;
                        default:
                            xyBaseViewHolder.setVisibility(R.id.ll_living, false);
                            ivCastState.setVisibility(View.VISIBLE);
                            ivCastState.setImageResource(R.drawable.ic_show_live_broadcast);
                            break;
                    }
                }
            }

        }
        // With list style 2 the card's bottom margin is a third of the vertical card margin, using
        // integer division, so 31 px becomes 10. Other styles use the full margin.
        int cardMargin = xyBaseViewHolder.getContext().getResources().getDimensionPixelSize(R.dimen.list_item_card_margin_vertical);
        final ViewGroup viewOrNull = (ViewGroup) xyBaseViewHolder.getViewOrNull(R.id.cl_container);
        if (viewOrNull != null) {
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) viewOrNull.getLayoutParams();
            if (AppThemeInstance.getInstance().getAppTheme().getListStyle() == 2) {
                marginLayoutParams.bottomMargin = cardMargin / 3;
            } else {
                marginLayoutParams.bottomMargin = cardMargin;
            }
            viewOrNull.setLayoutParams(marginLayoutParams);
        }
    }

    @Override
    public void bindDataPayloads(XYBaseViewHolder holder, NewsItemBean itemData, int position, List<Object> payloads) {
        super.bindDataPayloads(holder, itemData, position, payloads);
        // Only Integer payloads equal to PAYLOAD_PROPERTIES rerun the play count; the parent
        // handles the payloads first, and other values are ignored here.
        if (!payloads.isEmpty()) {
            for (Object o : payloads) {
                if (o instanceof Integer) {
                    if ((int) o == NewsAdapter.PAYLOAD_PROPERTIES) {
                        setNewsProperties(holder, itemData, position);
                    }
                }
            }

        }
    }
}
