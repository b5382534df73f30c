/*
 * Binds one program row in one of two layouts, picked on each call by the adapter's view type.
 * Type 1 fills a cover, a title and a selection cue. Any other type fills a circular thumbnail,
 * the formatted creation time, a title and a play-state icon. In both layouts the item's select
 * flag drives the highlighting, so rows must be rebound after the selection changes.
 */
package com.dravator.basic.rft.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.rft.adapter.RftVodProgramAdapter;

import app.channel.ApngHelper;

import com.dravator.basic.common.utils.ImageLoader;
import com.dravator.basic.core.holder.BaseItemHolder;
import com.dravator.basic.core.holder.XYBaseViewHolder;
import com.dravator.basic.dao.appConfig.AppThemeInstance;
import com.dravator.basic.dao.model.response.rtf.VodProgramBean;
import com.dravator.basic.dao.utils.DateUtils;
import com.dravator.basic.dao.utils.SiteConfig;
import com.dravator.basic.rft.R;

/**
 * 节目列表
 */
public class RftProgramListHolder extends BaseItemHolder<RftVodProgramAdapter, XYBaseViewHolder, VodProgramBean> {

    /**
     * These views are looked up again from the holder on every bind, so they always refer to the
     * row bound last.
     */
    ImageView iv;
    TextView videoName;

    ImageView audioStateIv;
    TextView audioName;

    public RftProgramListHolder(RftVodProgramAdapter adapter) {
        super(adapter);
    }

    @Override
    public void bindData(XYBaseViewHolder holder, VodProgramBean item, int position) {
        // Only type 1 uses the video-style view IDs. Every other type, including 0, takes the
        // audio branch, so the row layout must contain those views.
        if (getAdapter().getViewType() == 1) {
            iv = holder.getImageView(R.id.iv_news_pic);
            // Every row sets its cover, so an empty one shows the placeholder, not a recycled cover.
            ApngHelper.getInstance().loadCover(holder.getContext(), iv, 3, "16:9", 0);
            holder.setImgView(R.id.iv_news_pic, item.getCoverImg());
            videoName = holder.getTextView(R.id.tv_news_title);
            videoName.setText(item.getTitle());
            // In highlight style, selection changes only the title colour and select_iv is left
            // alone. Otherwise only select_iv toggles.
            if (SiteConfig.isTitleHighlightStyle()) {
                videoName.setTextColor(ContextCompat.getColor(videoName.getContext(), item.isSelect()?R.color.color_theme_red:R.color.theme_black));
            } else {
                holder.getView(R.id.select_iv).setVisibility(item.isSelect() ? View.VISIBLE : View.GONE);
            }
        } else {
            iv = holder.getImageView(R.id.report_thumb);
            ImageLoader.load(ImageLoader.TYPE_CIRCLE, holder.getContext(), iv, item.getCoverImg(), 0.0F, null, R.drawable.vc_default_image_1_1, R.drawable.vc_default_image_1_1);
            holder.setText(R.id.report_time, DateUtils.formatTime(item.getCreatetime()));
            audioName = holder.getTextView(R.id.report_des);
            audioStateIv = holder.getImageView(R.id.report_play_state);

            audioName.setText(item.getTitle());


            // Both branches set the icon and the colour, so a recycled row never keeps the
            // previous item's selected look.
            if(item.isSelect()){
                audioStateIv.setImageResource(R.drawable.video_play_stop);
                audioName.setTextColor(AppThemeInstance.getInstance().getThemeColor());
            }else {
                audioName.setTextColor(holder.getContext().getResources().getColor(R.color.common_title));
                audioStateIv.setImageResource(R.drawable.video_play_start);
            }
        }
    }

}
