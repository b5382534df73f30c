/*
 * On-demand program list adapter in which each VodProgramBean shows a title, a period, a cover and
 * a play-state icon. The icon is ic_play only for the row whose id equals playingId while the
 * shared GSYVideoManager reports playback; all other rows show ic_pause. Callers set playingId and
 * then notify with an Integer payload, so that convertPayloads refreshes just the icon.
 */
package app.rft.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dravator.basic.dao.model.response.rtf.VodProgramBean;
import com.dravator.basic.dao.utils.DateUtils;
import com.dravator.basic.rft.R;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import app.image.ImageLoader;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

public class VodProgramAdapter extends BaseQuickAdapter<VodProgramBean, BaseViewHolder> {

    public String playingId;

    public static int ITEM_TYPE = 1;

    public VodProgramAdapter() {
        super(R.layout.rft_list_item_on_demand);
    }

    @Override
    public void convert(BaseViewHolder holder, VodProgramBean item) {
        ImageView image = holder.getView(R.id.iv_img);
        ImageView ivPlayState = holder.getView(R.id.iv_play_state);
        TextView tvTitle = holder.getView(R.id.tv_title);
        TextView tvTime = holder.getView(R.id.tv_time);
        tvTitle.setText(item.getTitle());
        tvTime.setText(item.getPeriod());
        ImageLoader.with(getContext()).placeholder(R.drawable.vc_default_image_1_1).load(item.getCoverImg()).into(image);
        // Both conditions must hold, so the current item shows ic_pause while playback is paused.
        if (TextUtils.equals(playingId, item.getId())
                && GSYVideoManager.instance().isPlaying()) {
            ivPlayState.setImageResource(R.drawable.ic_play);
        } else {
            ivPlayState.setImageResource(R.drawable.ic_pause);
        }
    }

    @Override
    public void convertPayloads(BaseViewHolder holder, VodProgramBean item, List<?> payloads) {
        super.convertPayloads(holder, item, payloads);
        ImageView ivPlayState = holder.getView(R.id.iv_play_state);
        // Only Integer payloads trigger the refresh, and their value is ignored; other payload
        // types leave the icon as it is.
        for (Object payload : payloads) {
            if (payload instanceof Integer) {
                if (TextUtils.equals(playingId, item.getId())
                        && GSYVideoManager.instance().isPlaying()) {
                    ivPlayState.setImageResource(R.drawable.ic_play);
                } else {
                    ivPlayState.setImageResource(R.drawable.ic_pause);
                }
            }
        }
    }

    /**
     * Sets the id only; rows keep their old icon until the caller notifies the adapter.
     */
    public void setPlayingId(String playingId) {
        this.playingId = playingId;
    }
}
