/*
 * Fills a text-led service card on top of the base news card. It uses a ServiceBean if present,
 * otherwise a MiniProgramBean, and adds nothing if neither exists. Both paths set logo, title and
 * description, using the generic service string when the description is empty. Only the mini
 * program path shows an optional cover and tag and tints the "have a look" text and icon with the
 * theme color.
 */
package com.dravator.basic.core.holder;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravator.basic.core.R;
import com.dravator.basic.dao.appConfig.AppThemeInstance;
import com.dravator.basic.dao.model.response.news.NewsItemBean;
import com.dravator.basic.dao.model.response.user.MiniProgramBean;
import com.dravator.basic.dao.model.response.user.ServiceBean;

import app.adapter.NewsAdapter;

public class ServiceNoPicHolder extends NewsCardViewHolder {

    public ServiceNoPicHolder(NewsAdapter adapter) {
        super(adapter);
    }

    @Override
    public void bindData(XYBaseViewHolder holder, NewsItemBean data, int position) {
        super.bindData(holder, data, position);
        if (data.getServiceBean() != null) {
            final ServiceBean serviceBean = data.getServiceBean();
            holder.setImgView(0, R.id.iv_service_logo, serviceBean.getIcon());
            holder.setText(R.id.tv_service_title, serviceBean.getServicename());
            holder.setText(R.id.tv_service_description, TextUtils.isEmpty(serviceBean.getDescription()) ?
                    holder.getContext().getResources().getString(R.string.service) : serviceBean.getDescription());

        } else if (data.getMiniProgramBean() != null) {
            MiniProgramBean miniProgramBean = data.getMiniProgramBean();
            holder.setImgView(0, R.id.iv_service_logo, miniProgramBean.getIcon());
            holder.setText(R.id.tv_service_title, miniProgramBean.getName());
            holder.setText(R.id.tv_service_description, TextUtils.isEmpty(miniProgramBean.getIntroduction()) ?
                    holder.getContext().getResources().getString(R.string.service) : miniProgramBean.getIntroduction());

            // Cover and tag are shown together only when the mini program has a background image.
            // Both are hidden otherwise, so a recycled row does not keep an earlier cover.
            String bgImg = miniProgramBean.getBgImg();
            if (TextUtils.isEmpty(bgImg)) {
                holder.setGone(R.id.iv_service_cover, true);
                holder.setGone(R.id.tv_service_tag, true);
            } else {
                holder.setImgView(0, R.id.iv_service_cover, bgImg, R.drawable.vc_default_image_4_1);
                holder.setGone(R.id.tv_service_tag, false);
                holder.setGone(R.id.iv_service_cover, false);
            }
            // The theme color is read on every bind, so a changed theme takes effect the next time
            // the row is bound.
            int themeColor = AppThemeInstance.getInstance().getThemeColor();
            TextView textView = holder.getTextView(R.id.tv_service_have_a_look);
            ImageView imageView = holder.getImageView(R.id.iv_service_have_a_look);
            textView.setTextColor(themeColor);
            imageView.setColorFilter(themeColor);
        }
    }
}
