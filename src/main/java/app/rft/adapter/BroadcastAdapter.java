/*
 * Binds each RTFLiveBean into one rtf_broadcast_item row showing the channel name, an optional
 * program name, a cover image and a live tag. Each optional view is set to GONE or VISIBLE on
 * every bind, so a recycled row never keeps the state left by a previous item.
 */
package app.rft.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravator.basic.common.base.BaseViewHolderKt;
import com.dravator.basic.common.utils.ImageLoader;
import com.dravator.basic.dao.model.response.rtf.RTFLiveBean;
import com.dravator.basic.rft.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
/**
 * @Description: 直播
 */
public class BroadcastAdapter extends BaseQuickAdapter<RTFLiveBean, BaseViewHolderKt> {

    public BroadcastAdapter() {
        super(R.layout.rtf_broadcast_item);
    }

    @Override
    public void convert(BaseViewHolderKt holder, RTFLiveBean item) {
        ImageView image = holder.getView(R.id.iv_img);
        TextView tvChannelName = holder.getView(R.id.tv_channel_name);
        TextView tvProgramName = holder.getView(R.id.tv_program_name);
        tvChannelName.setText(item.getChannelName());
        final String programName = item.getLiveProgramName();
        // A null or empty program name hides the line, so it takes no space in the row.
        if (TextUtils.isEmpty(programName)) {
            tvProgramName.setVisibility(View.GONE);
        } else {
            tvProgramName.setVisibility(View.VISIBLE);
            tvProgramName.setText(programName);
        }
        // The small cover coverImg_s is preferred, and coverImg is used when it is empty; the 4:3
        // default drawable is passed as both fallback images.
        ImageLoader.loadImage(2, getContext(), image, TextUtils.isEmpty(item.getCoverImg_s()) ? item.getCoverImg() : item.getCoverImg_s(), R.drawable.vc_default_image_4_3, R.drawable.vc_default_image_4_3);
        ImageView ivLiveTag = holder.getView(R.id.iv_live_tag);
        // The live tag shows only for items that carry a non-empty url.
        if (TextUtils.isEmpty(item.getUrl())) {
            ivLiveTag.setVisibility(View.GONE);
        } else {
            ivLiveTag.setVisibility(View.VISIBLE);
        }
    }
}
