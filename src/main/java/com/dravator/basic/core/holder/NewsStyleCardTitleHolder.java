/*
 * Binds the header of a style card in the news list. The title shows either as HTML text with a
 * logo or label beside it, or as a loaded title image, alongside a header row and a "more" link.
 * The header row carries the card bean as its view tag and uses this holder as its click listener,
 * so onClick reads the tag back and passes it to onClickTitle. getLabel, isHideMore and
 * onClickTitle can be overridden. By default no label shows, tapping the header does nothing, and
 * "more" is hidden for four card types.
 */
package com.dravator.basic.core.holder;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.dravator.basic.common.utils.ImageLoader;
import com.dravator.basic.common.utils.ResourceUtils;
import com.dravator.basic.core.R;
import com.dravator.basic.dao.appConfig.AppThemeInstance;
import com.dravator.basic.dao.model.response.news.NewsItemBean;
import com.dravator.basic.dao.model.response.news.StyleCardBean;

import java.util.List;

import app.adapter.NewsAdapter;

public class NewsStyleCardTitleHolder extends NewsCardViewHolder implements View.OnClickListener {

    public NewsStyleCardTitleHolder(NewsAdapter adapter) {
        super(adapter);
    }

    @Override
    public void bindData(XYBaseViewHolder baseViewHolder, NewsItemBean newsItemBean, int position) {
        super.bindData(baseViewHolder, newsItemBean, position);
        StyleCardBean styleCardBean = newsItemBean.getStyleCardBean();
        // A row without a style card keeps only what the superclass bound.
        if (styleCardBean == null) {
            return;
        }
        TextView tvTitle = (TextView) baseViewHolder.getView(R.id.tv_title);
        tvTitle.setText(Html.fromHtml(styleCardBean.getTitle()));
        View layoutImageTitle = baseViewHolder.getView(R.id.layout_image_title);
        ImageView ivImageTitle = (ImageView) baseViewHolder.getView(R.id.iv_image_title);

        // 图片样式展示标题区域
        if (TextUtils.isEmpty(styleCardBean.getImageTitle())) {
            // With no image title the text title shows, and the side slot takes the first one
            // present: a logo resource id, then a logo URL, then the label text.
            layoutImageTitle.setVisibility(View.GONE);
            tvTitle.setVisibility(View.VISIBLE);

            // A resource id of 0 counts as no logo resource.
            if (styleCardBean.getLogoRes() != 0) {
                baseViewHolder.setVisibility(R.id.tv_label, View.GONE);
                baseViewHolder.setVisibility(R.id.iv_subscribe_logo, View.VISIBLE);
                baseViewHolder.getImageView(R.id.iv_subscribe_logo)
                        .setImageResource(styleCardBean.getLogoRes());
            } else if (!TextUtils.isEmpty(styleCardBean.getLogo())) {
                baseViewHolder.setVisibility(R.id.tv_label, View.GONE);
                baseViewHolder.setVisibility(R.id.iv_subscribe_logo, View.VISIBLE);
                baseViewHolder.setImgView(R.id.iv_subscribe_logo, styleCardBean.getLogo());
            } else {
                baseViewHolder.setVisibility(R.id.iv_subscribe_logo, View.GONE);
                TextView tvLabel = (TextView) baseViewHolder.getView(R.id.tv_label);
                String label = getLabel(baseViewHolder.getContext());
                // The default getLabel returns an empty string, so the label stays hidden unless a
                // subclass supplies one. A non-empty label gets a background in the theme color
                // with 4dp corners.
                if (TextUtils.isEmpty(label)) {
                    tvLabel.setVisibility(View.GONE);
                } else {
                    tvLabel.setVisibility(View.VISIBLE);
                    tvLabel.setText(label);
                    int newsColor = AppThemeInstance.getInstance().getThemeColor();
                    tvLabel.setBackground(ResourceUtils.createShapeDrawable(Color.TRANSPARENT, newsColor, newsColor, SizeUtils.dp2px(4.0F)));
                }
            }
        } else {
            // With an image title every text element is hidden and the image is loaded into the
            // title layout instead.
            baseViewHolder.setVisibility(R.id.iv_subscribe_logo, View.GONE);
            baseViewHolder.setVisibility(R.id.tv_label, View.GONE);
            tvTitle.setVisibility(View.GONE);
            layoutImageTitle.setVisibility(View.VISIBLE);
            ImageLoader.loadImage(1,
                    baseViewHolder.getContext(),
                    ivImageTitle,
                    styleCardBean.getImageTitle());
        }
        // 推荐抬头
        LinearLayout layoutHeader = (LinearLayout) baseViewHolder.getView(R.id.ll_header);
        // The bean is stored as the tag so that the shared click handler knows which card was
        // tapped.
        layoutHeader.setTag(styleCardBean);
        layoutHeader.setOnClickListener(this);
        // The header row shows only when isShowTitle is exactly 1.
        layoutHeader.setVisibility(styleCardBean.getIsShowTitle() == 1 ? View.VISIBLE : View.GONE);
        TextView recommend_more = (TextView) baseViewHolder.getView(R.id.recommend_more);
        recommend_more.setVisibility(isHideMore(styleCardBean) ? View.GONE : View.VISIBLE);
        // isHouJ overrides both branches above and hides the label and logo in every case.
        if (isHouJ) {
            baseViewHolder.setVisibility(R.id.tv_label, View.GONE);
            baseViewHolder.setVisibility(R.id.iv_subscribe_logo, View.GONE);
        }
    }

    @Override
    public void bindDataPayloads(XYBaseViewHolder baseViewHolder, NewsItemBean newsItemBean, int position, List<Object> payloads) {
        super.bindDataPayloads(baseViewHolder, newsItemBean, position, payloads);
    }

    public String getLabel(Context context) {
        return "";
    }

    public boolean isHideMore(StyleCardBean bean) {
        // Card types 8, 10, 11 and 16 hide the "more" link; every other type shows it.
        return bean.getCardType() == 8
                || bean.getCardType() == 10
                || bean.getCardType() == 11
                || bean.getCardType() == 16;
    }

    @Override
    public void onClick(View v) {
        Object tag = v.getTag();
        // Views without a StyleCardBean tag are ignored.
        if (tag instanceof StyleCardBean) {
            onClickTitle(v.getContext(), (StyleCardBean) tag);
        }
    }

    /**
     * Does nothing by default; a subclass overrides it to react to a header tap.
     */
    public void onClickTitle(Context context, StyleCardBean tag) {
    }
}
