/*
 * Renders live-appointment rows for news items: title, relative start time, a cover image with a
 * blurred copy behind it, a subscribe button and a live-state badge. The constructor builds one
 * oval drawable that all rows share and registers iv_operate for child clicks. A full bind runs
 * through convert(holder, item). A partial bind carrying the payload 666 refreshes only the
 * subscribe icon from LocalDataManager, so that icon can change without reloading images or text.
 */
package app.me.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dravator.basic.common.utils.DensityUtils;
import com.dravator.basic.dao.appConfig.AppThemeInstance;
import com.dravator.basic.dao.manager.LocalDataManager;
import com.dravator.basic.dao.model.response.news.NewsItemBean;
import com.dravator.basic.me.R;
import com.dravator.xinhuasdk.widget.rclayout.RCImageView;

import java.util.List;

import app.channel.DateUtils;
import imageconfig.ImageConfig;
import imageloader.ImageLoadHelper;
import com.chad.library.adapter.base.BaseQuickAdapter;

public class LiveAppointmentAdapter extends BaseQuickAdapter<NewsItemBean, BaseViewHolder> {

    /**
     * Mode 1 hides the subscribe button on every row; any other value shows it.
     */
    public final int mode;
    public LocalDataManager subscribeManager;
    /**
     * Built once in the constructor, so its theme stroke color is the one read at construction
     * time.
     */
    public GradientDrawable circleBackground;

    public LiveAppointmentAdapter(Context context, int mode) {
        super(R.layout.item_live_appointment);
        this.mode = mode;
        subscribeManager = new LocalDataManager(context);
        initCircleBackground(context);
        addChildClickViewIds(R.id.iv_operate);
    }

    private void initCircleBackground(Context context) {
        circleBackground = new GradientDrawable();
        circleBackground.setStroke(DensityUtils.dp2px(1.5f), AppThemeInstance.getInstance().getThemeColor());
        circleBackground.setColor(ContextCompat.getColor(context, R.color.white));
        circleBackground.setShape(GradientDrawable.OVAL);
    }

    @Override
    public void convert(BaseViewHolder holder, NewsItemBean item) {
        holder.getView(R.id.view_circle).setBackground(circleBackground);
        holder.setText(R.id.tv_title, item.getTitle());
        // The begin time is first formatted as yyyy-MM-dd HH:mm and then passed to the
        // relative-minute formatter; getLiveBean() must be non-null here and in bindLiveState.
        holder.setText(R.id.tv_time, DateUtils.formatRelativeMinute(DateUtils.formatMillis(item.getLiveBean().getBegintime(), "yyyy-MM-dd HH:mm")));
        RCImageView ivBackground = holder.getView(R.id.iv_background);
        RCImageView ivImage = holder.getView(R.id.iv_image);
        // the same request is reused: cover with placeholders, then background without them
        ImageConfig.Builder builder = ImageLoadHelper.with(getContext()).url(item.getMCoverImg_s()).placeholder(R.drawable.vc_default_image_16_9).error(R.drawable.vc_default_image_16_9);
        builder.into(ivImage);
        builder.placeholder(0).error(0).blur(3, 3).into(ivBackground);
        //操作按钮状态（预约/取消）
        bindOperateButton(holder, item);
        //直播状态（未开始 / 直播中/ 已结束）
        bindLiveState(holder, item);
    }

    @Override
    public void convert(BaseViewHolder holder, NewsItemBean item, List<?> payloads) {
        super.convert(holder, item, payloads);
        // Only an Integer payload equal to 666 is acted on. Other payloads are ignored, and title,
        // images and state badge keep what was last bound.
        if (payloads != null && !payloads.isEmpty()) {
            for (Object payload : payloads) {
                if (payload instanceof Integer && (int) payload == 666) {
                    bindOperateButton(holder, item);
                }
            }
        }
    }

    public final void bindOperateButton(BaseViewHolder holder, NewsItemBean item) {
        ImageView ivOperate = holder.getView(R.id.iv_operate);
        if (this.mode == 1) {
            ivOperate.setVisibility(View.GONE);
            // Returns before any icon is chosen, so in mode 1 the stored appointment state is
            // never read.
            return;
        }
        // Reads the stored appointment by item id on every bind, so the icon reflects the state
        // saved at the time of binding.
        if (subscribeManager.isAppointed(item.getId())) {
            ivOperate.setImageResource(R.drawable.ic_live_subscribe);
        } else {
            ivOperate.setImageResource(R.drawable.ic_live_no_subscribe);
        }
    }

    public final void bindLiveState(BaseViewHolder holder, NewsItemBean item) {
        ImageView ivState = holder.getView(R.id.iv_state);
        int state = item.getLiveBean().getState();
        // State 1 shows the notice badge and 2 the live badge; every other value, such as 0 or 3,
        // falls to the review badge.
        switch (state) {
            case 1:
                ivState.setImageResource(R.drawable.ic_live_notice);
                break;
            case 2:
                ivState.setImageResource(R.drawable.ic_live_living2);
                break;
            default:
                ivState.setImageResource(R.drawable.ic_live_review);
        }
    }

}
