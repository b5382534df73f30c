/*
 * Fills a large-picture service card on top of the base news card. When the item carries a
 * ServiceBean it sets cover, logo, title and description, using the generic service string for an
 * empty description. Without one, only the base binding shows.
 */
package com.dravator.basic.core.holder;

import android.text.TextUtils;

import com.dravator.basic.core.R;
import com.dravator.basic.dao.model.response.news.NewsItemBean;
import com.dravator.basic.dao.model.response.user.ServiceBean;
import com.dravator.basic.dao.utils.AppFeatureConfig;

import app.adapter.NewsAdapter;

public class ServiceItemBigPicHolder extends NewsCardViewHolder {

    public ServiceItemBigPicHolder(NewsAdapter adapter) {
        super(adapter);
    }

    @Override
    public void bindData(XYBaseViewHolder holder, NewsItemBean data, int position) {
        super.bindData(holder, data, position);
        final ServiceBean serviceBean = data.getServiceBean();
        if (serviceBean != null) {
            holder.setRadius(AppFeatureConfig.getBottomTabCount());
            // Cover and logo show 16:9 and 1:1 default drawables as placeholders.
            holder.setImgView(R.id.iv_service_cover, serviceBean.getmCoverImg_s(), R.drawable.vc_default_image_16_9);
            holder.setImgView(R.id.iv_service_logo, serviceBean.getIcon(), R.drawable.vc_default_image_1_1);
            holder.setText(R.id.tv_service_title, serviceBean.getServicename());
            holder.setText(R.id.tv_service_description, TextUtils.isEmpty(serviceBean.getDescription()) ?
                    holder.getContext().getString(R.string.service) : serviceBean.getDescription());
        }
    }

}
