/*
 * Fills one cell of the service strip from a NewsItemBean that carries either a service bean or a
 * mini-program bean. The icon, title and description views are set from whichever bean is present.
 */
package com.dravator.basic.core.holder;

import android.text.TextUtils;

import com.dravator.basic.core.R;
import com.dravator.basic.dao.model.response.news.NewsItemBean;
import com.dravator.basic.dao.model.response.user.MiniProgramBean;
import com.dravator.basic.dao.model.response.user.ServiceBean;

import app.adapter.NewsTypeAdapter;

public class ServiceStyleItemHolder extends RecyclerItemBinder<NewsTypeAdapter, XYBaseViewHolder, NewsItemBean> {

    public ServiceStyleItemHolder(NewsTypeAdapter adapter) {
        super(adapter);
    }

    @Override
    public void bindData(XYBaseViewHolder holder, NewsItemBean serviceBean, int position) {
        // The service bean is checked first. An item that has neither bean leaves the cell's views
        // unchanged.
        if (serviceBean.getServiceBean() != null) {
            ServiceBean bean = serviceBean.getServiceBean();
            holder.setImgView(R.id.iv_service_item_icon, bean.getIcon(), R.drawable.vc_default_image_1_1);
            holder.setText(R.id.tv_service_item_title, bean.getServicename());
            // An empty or null description is replaced by a fixed fallback text, so the line is
            // never blank.
            holder.setText(R.id.tv_service_item_description, !TextUtils.isEmpty(bean.getDescription()) ? bean.getDescription(): "服务");
        } else if (serviceBean.getMiniProgramBean() != null) {
            MiniProgramBean bean =serviceBean.getMiniProgramBean();
            holder.setImgView(R.id.iv_service_item_icon, bean.getIcon(), R.drawable.vc_default_image_1_1);
            holder.setText(R.id.tv_service_item_title,  bean.getName());
            holder.setText(R.id.tv_service_item_description, !TextUtils.isEmpty(bean.getIntroduction()) ? bean.getIntroduction() : "服务");
        }
    }
}
