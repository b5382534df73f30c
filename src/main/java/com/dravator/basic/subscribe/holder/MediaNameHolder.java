/*
 * Writes the name of a MediaIdListBean into tv_media_name. The holder is untyped, so the adapter
 * must supply MediaIdListBean items, or the cast in bindData throws ClassCastException.
 */
package com.dravator.basic.subscribe.holder;

import androidx.recyclerview.widget.RecyclerView;

import com.dravator.basic.core.holder.XYBaseViewHolder;
import com.dravator.basic.core.holder.BaseItemHolder;
import com.dravator.basic.dao.model.response.user.MediaIdListBean;
import com.dravator.basic.subscribe.R;

public class MediaNameHolder extends BaseItemHolder {
    public MediaNameHolder(RecyclerView.Adapter adapter) {
        super(adapter);
    }

    @Override
    public void bindData(XYBaseViewHolder holder, Object dataItemBean, int position) {
        MediaIdListBean bean = (MediaIdListBean) dataItemBean;
        holder.setText(R.id.tv_media_name, bean.getName());
    }
}
