/*
 * Binds a ServiceBean into a ServiceChildAdapter row: its icon goes to iv_livehood_pic, with
 * vc_default_image_1_1 given as the default image, and its service name goes to tv_livehood.
 */
package com.dravator.basic.main.holder;

import com.dravator.basic.core.holder.RecyclerItemBinder;
import com.dravator.basic.core.holder.XYBaseViewHolder;
import com.dravator.basic.dao.model.response.user.ServiceBean;
import com.dravator.basic.main.R;

import app.adapter2.ServiceChildAdapter;

public class ServiceItemHolder extends RecyclerItemBinder<ServiceChildAdapter, XYBaseViewHolder, ServiceBean> {

    public ServiceItemHolder(ServiceChildAdapter adapter) {
        super(adapter);
    }

    @Override
    public void bindData(XYBaseViewHolder holder, ServiceBean bean, int position) {
        holder.setImgView(2, R.id.iv_livehood_pic, bean.getIcon(), R.drawable.vc_default_image_1_1);
        holder.setText(R.id.tv_livehood, bean.getServicename());
    }
}
