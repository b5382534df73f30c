package com.dravator.basic.rft.holder;

import com.dravator.basic.core.holder.BaseItemHolder;
import com.dravator.basic.core.holder.XYBaseViewHolder;
import com.dravator.basic.dao.model.response.rtf.ProgramBean;
import com.dravator.basic.rft.R;

import app.rft.adapter.ProgramAdapter;

/**
 * A row of the programme list: the programme's cover on the left and its name.
 */
public class AllProgramHolder extends BaseItemHolder<ProgramAdapter, XYBaseViewHolder, ProgramBean> {

    public AllProgramHolder(ProgramAdapter adapter) {
        super(adapter);
    }

    @Override
    public void bindData(XYBaseViewHolder holder, ProgramBean item, int position) {
        holder.setImgView(0, R.id.iv_img, item.getCover());
        holder.setText(R.id.tv_title, item.getProgramName());
    }
}
