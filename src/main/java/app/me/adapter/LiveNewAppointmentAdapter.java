/*
 * Renders live rows from LiveNewBean: title, relative start time, an optional start countdown, a
 * cover image with a blurred copy behind it, a subscribe button and a state badge. The constructor
 * shares one theme-colored oval drawable across rows and registers iv_operate for child clicks. A
 * payload of 666 rebinds only the subscribe icon, which depends on mode and on the appointments
 * stored in LocalDataManager.
 */
package app.me.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dravator.basic.core.widget.CountdownTextView;
import com.dravator.basic.common.utils.DensityUtils;
import com.dravator.basic.dao.appConfig.AppThemeInstance;
import com.dravator.basic.dao.manager.LocalDataManager;
import com.dravator.basic.dao.model.response.news.LiveNewBean;
import com.dravator.basic.dao.utils.AppFeatureConfig;
import com.dravator.basic.me.R;
import com.dravator.xinhuasdk.widget.rclayout.RCImageView;

import java.util.List;

import app.channel.DateUtils;
import imageconfig.ImageConfig;
import imageloader.ImageLoadHelper;
import com.chad.library.adapter.base.BaseQuickAdapter;

public class LiveNewAppointmentAdapter extends BaseQuickAdapter<LiveNewBean, BaseViewHolder> {

    /**
     * Modes 1 and 3 hide the button. Mode 2 toggles between the subscribe and no-subscribe icons.
     * Any other mode uses the cancel icon for appointed items.
     */
    public final int mode;
    public LocalDataManager subscribeManager;
    public GradientDrawable circleBackground;

    public LiveNewAppointmentAdapter(Context context, int mode) {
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
    public void convert(BaseViewHolder holder, LiveNewBean item) {
        holder.getView(R.id.view_circle).setBackground(circleBackground);
        holder.setText(R.id.tv_title, item.getTitle());
        String startTime = item.getStartTime();
        // Parsed once into millis for the countdown check and target, while the time label is
        // built from the raw string.
        long millis = DateUtils.toMillis(startTime);
        holder.setText(R.id.tv_time, DateUtils.formatRelativeTime(startTime));
        CountdownTextView tvCountDown = holder.getView(R.id.tv_count_down);
        // The countdown shows only when the feature flag is on and timeUntil(millis) is positive,
        // meaning the start is still ahead. Each other branch hides the view, so a recycled row
        // does not keep a previous item's countdown.
        if (AppFeatureConfig.isNeedShowNewLiveTimeDownCount()) {
            if (com.dravator.basic.dao.utils.DateUtils.timeUntil(millis) > 0) {
                tvCountDown.setVisibility(View.VISIBLE);
                // A new listener is attached and start() called on every bind. Each tick rewrites
                // the text from the remaining seconds, and onFinish hides the view once the target
                // time passes.
                tvCountDown.setTargetTime(millis).setListener(new CountdownTextView.OnCountdownListener() {
                    @Override
                    public void onFinish() {
                        tvCountDown.setVisibility(View.GONE);
                    }

                    @Override
                    public void onTick(long second, long millisecond) {
                        tvCountDown.setText("开播倒计时：" + DateUtils.formatSeconds(second));
                    }
                }).start();
            } else {
                tvCountDown.setVisibility(View.GONE);
            }
        } else {
            tvCountDown.setVisibility(View.GONE);
        }

        RCImageView ivBackground = holder.getView(R.id.iv_background);
        RCImageView ivImage = holder.getView(R.id.iv_image);
        // the same request is reused: cover with placeholders, then background without them
        ImageConfig.Builder builder = ImageLoadHelper.with(getContext()).url(item.getCoverImg()).placeholder(R.drawable.vc_default_image_16_9).error(R.drawable.vc_default_image_16_9);
        builder.into(ivImage);
        builder.placeholder(0).error(0).blur(3, 3).into(ivBackground);
        //操作按钮状态（预约/取消）
        bindOperateButton(holder, item);
        //直播状态（未开始 / 直播中/ 已结束）
        bindLiveState(holder, item);
    }

    @Override
    public void convert(BaseViewHolder holder, LiveNewBean item, List<?> payloads) {
        super.convert(holder, item, payloads);
        // payloads must be non-null here. Only an Integer equal to 666 triggers a button refresh;
        // other payloads are ignored.
        if (!payloads.isEmpty()) {
            for (Object payload : payloads) {
                if (payload instanceof Integer && (int) payload == 666) {
                    bindOperateButton(holder, item);
                }
            }
        }
    }

    public final void bindOperateButton(BaseViewHolder holder, LiveNewBean item) {
        ImageView ivOperate = holder.getView(R.id.iv_operate);
        // Returning here leaves the icon's previous image untouched, since the stored appointment
        // is never read.
        if (this.mode == 1 || this.mode == 3) {
            ivOperate.setVisibility(View.GONE);
            return;
        }
        // Defaults to the no-subscribe icon, so an item that is not appointed shows it in every
        // visible mode.
        int res = R.drawable.ic_live_no_subscribe;
        // For example, mode 2 with an appointed item gives the subscribe icon, and mode 0 with an
        // appointed item gives the cancel icon.
        if (this.mode == 2) {
            if (subscribeManager.isAppointed(item.getId())) {
                res = R.drawable.ic_live_subscribe;
            }
        } else {
            if (subscribeManager.isAppointed(item.getId())) {
                res = R.drawable.ic_live_subscribe_cancel;
            }
        }
        ivOperate.setImageResource(res);
    }

    public final void bindLiveState(BaseViewHolder holder, LiveNewBean item) {
        ImageView ivState = holder.getView(R.id.iv_state);
        int state = item.getLiveState();
        // State 1 shows the preview badge and 2 the live badge; every other value falls to the
        // review badge.
        switch (state) {
            case 1:
                ivState.setImageResource(R.drawable.ic_live_preview);
                break;
            case 2:
                ivState.setImageResource(R.drawable.ic_live_living2);
                break;
            default:
                ivState.setImageResource(R.drawable.ic_live_review);
        }
    }


}
