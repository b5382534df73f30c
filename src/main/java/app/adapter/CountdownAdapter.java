/*
 * Shows activity countdown cards over a background image sized to the card. Each card spells out
 * its remaining days, or a closing text, one character per cell in a nested horizontal list. The
 * nested list is built anew on every bind, and tapping any character cell opens the activity link.
 * The background load is asynchronous, so the view is tagged with its item and a late result for a
 * recycled view is dropped.
 */
package app.adapter;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.dravator.basic.common.utils.ImageLoader;
import com.dravator.basic.common.utils.ScreenUtils2;
import com.dravator.basic.core.R;
import com.dravator.basic.dao.model.response.news.ActivityCountdownResult;
import com.dravator.basic.dao.utils.DateUtils;
import com.dravator.basic.dao.utils.SiteConfig;
import com.dravator.xinhuasdk.widget.rclayout.RCImageView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import app.channel.RouteNavigator;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class CountdownAdapter extends BaseQuickAdapter<ActivityCountdownResult.ActivityBean, BaseViewHolder> {
    public CountdownAdapter(List<ActivityCountdownResult.ActivityBean> data) {
        super(R.layout.layout_activity_countdown, data);
    }

    /**
     * Only the item's link is used, and an empty or null link does nothing. The other parameters
     * match the shape of the item click callback.
     */
    public static void openLink(final ActivityCountdownResult.ActivityBean item, final BaseViewHolder viewHolder, BaseQuickAdapter adapter, final View view, final int position) {
        if (!TextUtils.isEmpty(item.getLink())) {
            RouteNavigator.openUrl(viewHolder.itemView.getContext(), item.getLink());
        }
    }

    @Override
    public void convert(BaseViewHolder viewHolder, ActivityCountdownResult.ActivityBean item) {
        TextView countdown = viewHolder.itemView.findViewById(R.id.tv_countdown);
        TextView day = viewHolder.itemView.findViewById(R.id.tv_day);
        RecyclerView rv = viewHolder.itemView.findViewById(R.id.rv_content);
        String time = item.getTime();
        // When there is no time, the number, the day label and the character list are hidden, but
        // the background is still loaded below.
        if (TextUtils.isEmpty(time)) {
            rv.setVisibility(View.GONE);
            countdown.setVisibility(View.GONE);
            day.setVisibility(View.GONE);
        } else {
            rv.setVisibility(View.VISIBLE);
            List<String> text = new ArrayList<>();
            long duration = DateUtils.getRemainingDays(time);
            int textSize;
            String shownText;
            if (duration > 0) {
                // The 000 pattern pads to at least three digits, so 7 days shows as 007 and 1234
                // days shows as 1234.
                shownText = new DecimalFormat("000").format(duration);
                textSize = 22;
                countdown.setVisibility(View.VISIBLE);
                day.setVisibility(View.VISIBLE);
            } else {
                // Zero or negative days hide the number and the day label. The card then shows the
                // item's closing text, or a fixed fallback when that text is empty, at a smaller
                // size.
                countdown.setVisibility(View.GONE);
                day.setVisibility(View.GONE);
                shownText = item.getHddjsend();
                if (TextUtils.isEmpty(shownText)) {
                    shownText = "今日开始";
                }
                textSize = 18;
            }
            for (int i = 0; i < shownText.length(); i++) {
                text.add(String.valueOf(shownText.charAt(i)));
            }
            rv.setLayoutManager(new LinearLayoutManager(viewHolder.itemView.getContext(), RecyclerView.HORIZONTAL, false));
            // Each bind creates a new content adapter that carries the text size into every cell.
            // Its click listener captures this bind's item.
            BaseQuickAdapter countdownAdapter = new CountdownContentAdapter(textSize);
            countdownAdapter.setOnItemClickListener((adapter, view, position) -> openLink(item, viewHolder, adapter, view, position));
            rv.setAdapter(countdownAdapter);
            countdownAdapter.setList(text);
        }
        RCImageView rcImageView = viewHolder.itemView.findViewById(R.id.iv_countdown_bg);
        // The tag records which item this view currently shows, and the callback compares against
        // it by identity.
        rcImageView.setTag(R.id.iv_countdown_bg, item);
        // This first load fetches the bitmap only to measure it, reading from cache alone when
        // ImageLoader says so. The view itself is filled by the second Glide load in
        // onResourceReady, after the size is set.
        Glide.with(viewHolder.itemView.getContext()).asBitmap().placeholder(R.drawable.vc_default_image_4_1).load(item.getUrl()).apply(new RequestOptions().onlyRetrieveFromCache(ImageLoader.isOnlyRetrieveFromCache(viewHolder.itemView.getContext()))).into(new CustomTarget<Bitmap>() {

            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                if (rcImageView.getTag(R.id.iv_countdown_bg) != item) {
                    return;
                }
                // Fit the background to the card width, keeping the bitmap's aspect ratio
                ViewGroup.LayoutParams lp = rcImageView.getLayoutParams();
                // The width is the screen width minus one card margin on each side, so a 1080 px
                // screen with a 24 px margin gives 1032.
                lp.width = ScreenUtils2.getScreenWidth(viewHolder.itemView.getContext()) - viewHolder.itemView.getContext().getResources().getDimensionPixelSize(R.dimen.list_item_card_margin) * 2;
                // The ratio is the bitmap's height over its width. An 800 by 400 bitmap gives 0.5,
                // which means a height of 516 for a width of 1032.
                float ratio = resource.getHeight() * 1.f / resource.getWidth();
                // Two-column style ignores the bitmap's shape, stretches it with FIT_XY and fixes
                // the height at one seventh of the width, which is 147 for 1032.
                if (SiteConfig.isTwoColumnStyle()) {
                    rcImageView.setScaleType(ImageView.ScaleType.FIT_XY);
                    ratio = (1.0f / 7);
                }
                lp.height = (int) (lp.width * ratio);
                Glide.with(viewHolder.itemView.getContext()).load(item.getUrl()).placeholder(R.drawable.vc_default_image_4_1).into(rcImageView);
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {

            }
        });
    }
}
