package com.dravator.basic.rft.holder;

import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

import com.dravator.basic.core.holder.BaseItemHolder;
import com.dravator.basic.core.holder.XYBaseViewHolder;
import com.dravator.basic.dao.model.response.rtf.RTFLiveBean;
import com.dravator.basic.rft.R;

/**
 * One live channel: its cover (the small one first), its name and the programme on air (hidden
 * when there is none).
 */
public class RftLiveHolder extends BaseItemHolder<RecyclerView.Adapter, XYBaseViewHolder, RTFLiveBean> {

    public RftLiveHolder(RecyclerView.Adapter adapter) {
        super(adapter);
    }

    @Override
    public void bindData(XYBaseViewHolder holder, RTFLiveBean item, int position) {
        holder.setImgView(R.id.iv_img, TextUtils.isEmpty(item.getCoverImg_s()) ? item.getCoverImg() : item.getCoverImg_s());
        holder.setText(R.id.tv_channel_name, item.getChannelName());
        holder.setText(R.id.tv_program_name, item.getLiveProgramName());
    }
}
