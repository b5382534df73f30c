/*
 * Builds share-poster previews in three layouts: a big poster, a small poster and a third variant,
 * each showing a cover image, title, publish date and a QR code for the share link. convert picks
 * the binder: any item flagged big goes to bindBigPoster whatever its type, type 3 goes to
 * bindThirdPoster and the rest to bindSmallPoster. After binding, a site-wide simple poster mode
 * hides slogan and extra text, resets line spacing and resizes the QR image. Blurred cover
 * backgrounds load asynchronously and are guarded by view tags so a reused row applies only the
 * image for its latest item.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dravator.basic.common.utils.BitmapUtils2;
import com.dravator.basic.common.utils.DensityUtils;
import com.dravator.basic.common.utils.ResourceUtils;
import com.dravator.basic.core.R;
import com.dravator.basic.dao.model.others.ShareInfo;
import com.dravator.basic.dao.model.others.SharePosterBean;
import app.channel.DateUtils;
import com.dravator.basic.dao.utils.IconLoader;
import com.dravator.basic.dao.utils.SiteConfig;

import java.util.Calendar;
import java.util.Date;
import com.blankj.utilcode.util.SizeUtils;

public class PosterShareAdapter extends BaseMultiItemQuickAdapter<SharePosterBean, BaseViewHolder> {

    /**
     * Context passed to the Glide requests, resource lookups and QR generation below; fixed at
     * construction.
     */
    public final Context context;

    public PosterShareAdapter(Context context) {
        super();
        addItemType(1, R.layout.bottom_poster_share_big_aq);
        addItemType(2, R.layout.bottom_poster_share_small_aq);
        addItemType(3, R.layout.bottom_poster_share_3_aq);
        // Taps on view_background reach the host as child clicks, apart from taps on the row
        // itself.
        addChildClickViewIds(com.dravator.basic.core.R.id.view_background);
        this.context = context;
    }


    @Override
    public void convert(BaseViewHolder helper, SharePosterBean item) {
        // Items without share info are skipped entirely, leaving the row's views as they were.
        if (item.getShareInfo() == null) return;
        if (item.isBig()) {
            bindBigPoster(helper, item);
        } else {
            if (item.getItemType() == 3) {
                bindThirdPoster(helper, item);
            } else {
                bindSmallPoster(helper, item);
            }
        }
        // Lookups here use getViewOrNull because a layout may lack any of these views; each
        // missing view is skipped.
        if (SiteConfig.isSimplePosterMode()) {
            //隐藏
            View tv_slogan = helper.getViewOrNull(com.dravator.basic.core.R.id.tv_slogan);
            View tv_poster_text_one = helper.getViewOrNull(com.dravator.basic.core.R.id.tv_poster_text_one);
            View tv_poster_text_two = helper.getViewOrNull(com.dravator.basic.core.R.id.tv_poster_text_two);
            TextView poster_title = helper.getViewOrNull(com.dravator.basic.core.R.id.poster_title);
            TextView tv_poster_time_day = helper.getViewOrNull(com.dravator.basic.core.R.id.tv_day);
            ImageView er_img = helper.getViewOrNull(com.dravator.basic.core.R.id.er_img);
            if (tv_poster_text_one != null) {
                tv_poster_text_one.setVisibility(View.GONE);
            }
            if (tv_poster_text_two != null) {
                tv_poster_text_two.setVisibility(View.GONE);
            }
            if (tv_slogan != null) {
                tv_slogan.setVisibility(View.GONE);
            }
            if (poster_title != null) {
                // setLineSpacing(0, 1) means no extra spacing and a multiplier of 1, which is the
                // font's default line height.
                poster_title.setLineSpacing(0, 1);
            }
            if (tv_poster_time_day != null) {
                tv_poster_time_day.setLineSpacing(0, 1);
            }
            if (er_img != null) {
                ViewGroup.LayoutParams layoutParams = er_img.getLayoutParams();
                // In this mode the QR image is set to 66 dp square; DensityUtils converts dp to
                // pixels for the current screen.
                layoutParams.width = DensityUtils.dp2px(66);
                layoutParams.height = DensityUtils.dp2px(66);
                er_img.setLayoutParams(layoutParams);
            }

        }

    }

    /**
     * Binds the big layout: a white card with 12 dp rounded corners, the app icon, the share
     * poster image, title, the publish date split into year, month and day, the QR code, and a
     * blurred copy of the poster as the v_poster_bg background.
     */
    public final void bindBigPoster(BaseViewHolder helper, SharePosterBean item) {
        GradientDrawable radiusBackground = new GradientDrawable();
        radiusBackground.setColor(Color.WHITE);
        //设置边框圆角的大小 单位px
        radiusBackground.setCornerRadius(DensityUtils.dp2px(12));

        helper.getView(com.dravator.basic.core.R.id.layout_bottom).setBackground(radiusBackground);
        ShareInfo shareInfo = item.getShareInfo();
        ImageView app_img = helper.getView(com.dravator.basic.core.R.id.app_img);
        app_img.setImageResource(R.mipmap.icon);
        ImageView imageView = helper.getView(com.dravator.basic.core.R.id.poster_img);
        String coverImgT = shareInfo.getSharePoster();
        // The big poster loads getSharePoster here, while the other two binders load getCoverImg.
        Glide.with(context).asDrawable().load(coverImgT).fitCenter()
                .placeholder(com.dravator.basic.core.R.drawable.vc_default_image_4_3).
                into(imageView);


        helper.setText(com.dravator.basic.core.R.id.poster_title, shareInfo.getShareTitle());
        View vBg = helper.getView(com.dravator.basic.core.R.id.v_poster_bg);


        //拆分时间
        TextView tv_poster_time_year = helper.getView(com.dravator.basic.core.R.id.tv_poster_time_year);
        TextView tv_poster_time_month = helper.getView(com.dravator.basic.core.R.id.tv_poster_time_month);
        TextView tv_poster_time_day = helper.getView(com.dravator.basic.core.R.id.tv_poster_time_day);
        // An empty publish time leaves the three date fields as they were.
        if (!TextUtils.isEmpty(shareInfo.getPubTime())) {

            // Only the yyyy-MM-dd part is parsed. Calendar.MONTH counts from 0, hence the +1, and
            // padTwoDigits turns a month of 3 into "03".
            Date date = DateUtils.parseDate(shareInfo.getPubTime(),
                    "yyyy-MM-dd");
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH) + 1;
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            tv_poster_time_year.setText(String.valueOf(year));
            tv_poster_time_month.setText(padTwoDigits(month));
            tv_poster_time_day.setText(padTwoDigits(day));
        }
        ImageView qrImageView = helper.getView(com.dravator.basic.core.R.id.er_img);
        // A bitmap already held by ShareInfo is reused; otherwise a 160 dp square QR code is
        // generated from the share URL, with no logo in this layout.
        Bitmap bitmap = shareInfo.getBitmap() != null ? shareInfo.getBitmap() : BitmapUtils2.createQrCode(context, shareInfo.getRemoveDetailParamShareUrl(), SizeUtils.dp2px(160f),
                SizeUtils.dp2px(160f), null, null, true);
        qrImageView.setImageBitmap(bitmap);

        RequestOptions options = RequestOptions.bitmapTransform(new com.dravator.basic.common.utils.BlurTransformation(coverImgT, 0.25f));
        // The tag records which cover this view is waiting for. The listener applies the blurred
        // result only if the tag still names the same URL, so a late load for an item the row no
        // longer shows is dropped.
        vBg.setTag(R.id.v_poster_bg, coverImgT);
        Glide.with(context)
                .asDrawable()
                .load(coverImgT)
                .apply(options)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // Returning false lets Glide continue its normal failure handling; the
                        // background stays as it was.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        if (coverImgT.equals(vBg.getTag(R.id.v_poster_bg))) vBg.setBackground(resource);
                        // The background is set here rather than in the target. Returning false
                        // lets Glide still deliver to the target, whose callback is empty and only
                        // serves to start the request.
                        return false;
                    }
                }).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
            }
        });
    }

    /**
     * Binds the third layout: like the small poster it shows the cover image, the white slogan
     * icon, title and a QR code with the app logo, but it also blurs the cover into two
     * backgrounds, v_poster_bg and the cl_container root, and splits the publish time into month,
     * day and clock time.
     */
    public final void bindThirdPoster(BaseViewHolder helper, SharePosterBean item) {
        ShareInfo shareInfo = item.getShareInfo();
        // List pattern 8 gets a 20 dp bottom margin on cl_poster; the cast requires cl_poster's
        // parent to be a FrameLayout.
        if (shareInfo.getmListPattern() == 8) {
            View cl_poster = helper.getView(R.id.cl_poster);
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) cl_poster.getLayoutParams();
            layoutParams.bottomMargin = SizeUtils.dp2px(20);
            cl_poster.setLayoutParams(layoutParams);
        }
        ImageView iv_slogan = helper.getView(com.dravator.basic.core.R.id.iv_slogan);
        IconLoader.loadIcon(iv_slogan, "icon_aq_slogan_white.png");
        ImageView imageView = helper.getView(com.dravator.basic.core.R.id.poster_img);
        String coverImg = shareInfo.getCoverImg();
        Glide.with(context).asDrawable().load(coverImg).fitCenter()
                .placeholder(R.drawable.vc_default_image_4_3).
                into(imageView);
        helper.setText(R.id.poster_title, shareInfo.getShareTitle());
        View vBg = helper.getView(R.id.v_poster_bg);
        View root = helper.getView(R.id.cl_container);

        ImageView er_img = helper.getView(R.id.er_img);
        // The logo is decoded from the resource ResourceUtils picks and is placed in the generated
        // QR code.
        Bitmap logoBitmap = BitmapFactory.decodeResource(context.getResources(), ResourceUtils.getLogoResId(context));
        Bitmap bitmap = shareInfo.getBitmap() != null ? shareInfo.getBitmap() : BitmapUtils2.createQrCode(context, shareInfo.getRemoveDetailParamShareUrl(), SizeUtils.dp2px(160f),
                SizeUtils.dp2px(160f), logoBitmap, null, true);
        er_img.setImageBitmap(bitmap);


        RequestOptions options = RequestOptions.bitmapTransform(new com.dravator.basic.common.utils.BlurTransformation(coverImg, 0.25f));
        vBg.setTag(R.id.v_poster_bg, coverImg);
        // Each blurred target has its own tag and its own request, so each is checked separately
        // when its load finishes.
        root.setTag(R.id.cl_container, coverImg);
        Glide.with(context)
                .asDrawable()
                .load(coverImg)
                .apply(options)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        if (coverImg.equals(vBg.getTag(R.id.v_poster_bg))) vBg.setBackground(resource);
                        return false;
                    }
                }).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
            }
        });
        // Second request with the same source and blur, applied to the root container under its
        // own tag check.
        Glide.with(context)
                .asDrawable()
                .load(coverImg)
                .apply(options)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        if (coverImg.equals(root.getTag(R.id.cl_container))) root.setBackground(resource);
                        return false;
                    }
                }).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
            }
        });
        LinearLayout ll_time = helper.getView(R.id.ll_time);

        String pubTime = shareInfo.getPubTime();
        // pubTime must look like "yyyy-MM-dd HH:mm", seconds optional. tv_month shows "yyyy/MM",
        // tv_day shows "dd" and tv_time shows "HH:mm". A value without a time part still fills
        // tv_month and tv_day and clears tv_time before the time split throws and is caught.
        if (!TextUtils.isEmpty(pubTime)) {
            ll_time.setVisibility(View.VISIBLE);
            try {
                String[] split = pubTime.split(" ");
                String[] dateParts = split[0].split("-");
                helper.setText(R.id.tv_month, dateParts[0] + "/" + dateParts[1]);
                helper.setText(R.id.tv_day, dateParts[2]);
                helper.setText(R.id.tv_time, "");
                String[] timeParts = split[1].split(":");
                helper.setText(R.id.tv_time, timeParts[0] + ":" + timeParts[1]);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            // Without a publish time the time row is removed with GONE, unlike the small poster,
            // which keeps its space.
            ll_time.setVisibility(View.GONE);
        }
    }

    /**
     * Binds the small layout: cover image, the icon_aq_slogan.png slogan icon, title, a
     * full-screen background image looked up by the name icon_aq_poster_bg, a QR code with the app
     * logo, and the publish time split into month, day and clock time. It loads no blurred
     * background.
     */
    public final void bindSmallPoster(BaseViewHolder helper, SharePosterBean item) {
        ShareInfo shareInfo = item.getShareInfo();
        if (shareInfo.getmListPattern() == 8) {
            View cl_poster = helper.getView(R.id.cl_poster);
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) cl_poster.getLayoutParams();
            layoutParams.bottomMargin = SizeUtils.dp2px(20);
            cl_poster.setLayoutParams(layoutParams);
        }
        ImageView iv_slogan = helper.getView(com.dravator.basic.core.R.id.iv_slogan);
        IconLoader.loadIcon(iv_slogan, "icon_aq_slogan.png");
        ImageView imageView = helper.getView(com.dravator.basic.core.R.id.poster_img);

        String coverImg = shareInfo.getCoverImg();
        Glide.with(context).asDrawable().load(coverImg).fitCenter()
                .placeholder(com.dravator.basic.core.R.drawable.vc_default_image_4_3).
                into(imageView);
        helper.setText(R.id.poster_title, shareInfo.getShareTitle());
        ImageView view_full_screen = helper.getView(com.dravator.basic.core.R.id.view_full_screen);
        // The background resource is resolved by name at run time through ResourceUtils rather
        // than through a compiled R id.
        view_full_screen.setImageResource(ResourceUtils.getResourceId(context, "icon_aq_poster_bg"));
        ImageView er_img = helper.getView(R.id.er_img);

        Bitmap logoBitmap = BitmapFactory.decodeResource(context.getResources(), ResourceUtils.getLogoResId(context));
        Bitmap bitmap = shareInfo.getBitmap() != null ? shareInfo.getBitmap() : BitmapUtils2.createQrCode(context, shareInfo.getRemoveDetailParamShareUrl(), SizeUtils.dp2px(160f),
                SizeUtils.dp2px(160f), logoBitmap, null, true);
        er_img.setImageBitmap(bitmap);


        LinearLayout ll_time = helper.getView(R.id.ll_time);
        String pubTime = shareInfo.getPubTime();
        if (!TextUtils.isEmpty(pubTime)) {
            ll_time.setVisibility(View.VISIBLE);
            try {
                // Parses the same way as bindThirdPoster; any index or format error is caught and
                // logged, leaving whichever fields were already set.
                String[] split = pubTime.split(" ");
                String[] dateParts = split[0].split("-");
                helper.setText(R.id.tv_month, dateParts[0] + "/" + dateParts[1]);
                helper.setText(R.id.tv_day, dateParts[2]);
                helper.setText(R.id.tv_time, "");
                String[] timeParts = split[1].split(":");
                helper.setText(R.id.tv_time, timeParts[0] + ":" + timeParts[1]);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // INVISIBLE keeps the time row's space, so the layout does not shift when there is no
            // publish time.
            ll_time.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Left-pads 1 to 9 with a zero: 7 becomes "07", while 10 stays "10".
     */
    public final String padTwoDigits(int number) {
        return number > 9 ? String.valueOf(number) : "0" + number;
    }

}
