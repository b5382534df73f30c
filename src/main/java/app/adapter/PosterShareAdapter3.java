/*
 * Renders share posters in three layouts: a big poster with a blurred copy of its image as
 * background, and small white and black variants. The constructor registers item types 1 to 3 with
 * their layouts and enables child clicks on the background view. convert checks isBig before the
 * item type, so a big item always goes to bindBigPoster. Each binder loads the poster image with
 * Glide and sets the title, a publish date, and a QR code, reusing a bitmap already on ShareInfo
 * or else generating one from the share URL.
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

import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dravator.basic.common.utils.DensityUtils;
import com.dravator.basic.common.utils.BitmapUtils2;
import com.dravator.basic.common.utils.ResourceUtils;
import com.dravator.basic.core.R;
import com.dravator.basic.dao.model.others.ShareInfo;
import com.dravator.basic.dao.model.others.SharePosterBean;
import app.channel.DateUtils;
import com.dravator.basic.dao.utils.IconLoader;

import java.util.Calendar;
import java.util.Date;

public class PosterShareAdapter3 extends BaseMultiItemQuickAdapter<SharePosterBean, BaseViewHolder> {

    /**
     * This context is used for every Glide request, resource decode and QR code generation in the
     * binders.
     */
    public final Context mContext;

    public PosterShareAdapter3(Context context) {
        // The adapter starts with no data; items arrive later through the base adapter.
        super(null);
        mContext = context;
        addItemType(1, R.layout.pzh_bottom_poster_share_big);
        addItemType(2, R.layout.pzh_bottom_poster_share_small);
        addItemType(3, R.layout.pzh_bottom_poster_share_3);
        // Taps on view_background are reported through the base adapter's child-click listener.
        addChildClickViewIds(R.id.view_background);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, SharePosterBean item) {
        // Items without ShareInfo are skipped, so none of the row's views are rebound.
        if (item.getShareInfo() == null) {
            return;
        }
        // Only non-big items are split by type: type 3 gets the white poster and every other type
        // gets the black one.
        if (item.isBig()) {
           bindBigPoster(helper, item);
        } else {
            if (item.getItemType() == 3) {
                bindWhitePoster(helper, item);
            } else {
                bindBlackPoster(helper, item);
            }
        }
    }

    private void bindBigPoster(@NonNull BaseViewHolder helper, SharePosterBean item) {
        ImageView imgViewBackground = helper.getView(R.id.iv_blurred_background);
        // A new white drawable with 12dp rounded corners is built on each bind for the bottom
        // panel.
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(Color.WHITE);
        // 设置圆角
        gradientDrawable.setCornerRadius(DensityUtils.dp2px(12f));
        helper.getView(R.id.layout_bottom).setBackground(gradientDrawable);

        ShareInfo shareInfo = item.getShareInfo();
        ((ImageView) helper.getView(R.id.app_img)).setImageResource(R.mipmap.icon);
        ImageView posterImg = helper.getView(R.id.poster_img);
        String imgUrl = shareInfo.getSharePoster();

        // The share poster image fills posterImg, and the listener blurs the same drawable into
        // iv_blurred_background. Returning false from both callbacks lets Glide still set the
        // image on its target.
        Glide.with(mContext)
                .asDrawable()
                .load(imgUrl)
                .priority(Priority.IMMEDIATE)
                .fitCenter()
                .placeholder(R.drawable.vc_default_image_4_3)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }
                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // 在这个回调方法中，resource会被加载成Drawable
                        Bitmap bitmap = com.blankj.utilcode.util.ImageUtils.drawable2Bitmap(resource);
                        // fastBlur shrinks the bitmap to an eighth of its size before blurring
                        // with radius 10, e.g. an 800x600 image is blurred at 100x75.
                        float scaleFactor = 0.125f;  // 压缩比例
                        float blurRadius = 10f;  // 模糊程度
                        Bitmap imgBitmap = com.blankj.utilcode.util.ImageUtils.fastBlur(bitmap, scaleFactor, blurRadius);
                        imgViewBackground.setImageBitmap(imgBitmap);

                        return false;
                    }
                }).into(posterImg);
        helper.setText(R.id.poster_title, shareInfo.getShareTitle());
        TextView tvYear = helper.getView(R.id.tv_poster_time_year);
        TextView tvMonth = helper.getView(R.id.tv_poster_time_month);
        TextView tvDay = helper.getView(R.id.tv_poster_time_day);
        if (!TextUtils.isEmpty(shareInfo.getPubTime())) {
            // Only the yyyy-MM-dd part is parsed. Calendar.MONTH is zero-based, hence the +1, and
            // month and day are zero-padded to two digits, e.g. 3 shows as 03.
            Date date = DateUtils.parseDate(shareInfo.getPubTime(), "yyyy-MM-dd");
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH) + 1;
            int day = calendar.get(Calendar.DATE);

            tvYear.setText(String.valueOf(year));
            tvMonth.setText(padTwoDigits(month));
            tvDay.setText(padTwoDigits(day));
        }
        ImageView imgQrImg = helper.getView(R.id.er_img);
        // A bitmap already on ShareInfo is reused; otherwise a 160dp square QR code is generated
        // from the share URL with no logo.
        Bitmap bitmap = shareInfo.getBitmap() != null ? shareInfo.getBitmap() : BitmapUtils2.createQrCode(mContext, shareInfo.getRemoveDetailParamShareUrl(), SizeUtils.dp2px(160f), SizeUtils.dp2px(160f), null, null, true);
        imgQrImg.setImageBitmap(bitmap);
    }
    private String padTwoDigits(int value) {
        // Values of 9 or less get a leading zero, e.g. 7 becomes "07", while 12 stays "12".
        return value > 9 ? String.valueOf(value) : "0" + value;
    }

    private void bindWhitePoster(@NonNull BaseViewHolder helper, SharePosterBean item) {
        ShareInfo shareInfo = item.getShareInfo();
        // List pattern 8 adds a 20dp bottom margin to the poster container. The cast requires its
        // layout params to be FrameLayout params.
        if (shareInfo.getmListPattern() == 8) {
            View clPoster = helper.getView(R.id.cl_poster);
            ViewGroup.LayoutParams clPosterParams = clPoster.getLayoutParams();
            ((FrameLayout.LayoutParams) clPosterParams).bottomMargin = SizeUtils.dp2px(20f);
            clPoster.setLayoutParams(clPosterParams);
        }
        IconLoader.loadIcon(helper.getView(R.id.iv_slogan), "icon_pzh_slogan_white.png");
        ImageView posterImg = helper.getView(R.id.poster_img);
        String imgUrl = shareInfo.getCoverImg();
        ImageView imgViewBackground = helper.getView(R.id.v_poster_bg);
        // This uses the same blur-on-ready flow as the big poster, but the source is the cover
        // image and the blurred copy fills v_poster_bg.
        Glide.with(mContext)
                .asDrawable()
                .load(imgUrl)
                .priority(Priority.IMMEDIATE)
                .fitCenter()
                .placeholder(R.drawable.vc_default_image_4_3)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }
                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // 在这个回调方法中，resource会被加载成Drawable
                        Bitmap bitmap = com.blankj.utilcode.util.ImageUtils.drawable2Bitmap(resource);
                        float scaleFactor = 0.125f;  // 压缩比例
                        float blurRadius = 10f;  // 模糊程度
                        Bitmap imgBitmap = com.blankj.utilcode.util.ImageUtils.fastBlur(bitmap, scaleFactor, blurRadius);
                        imgViewBackground.setImageBitmap(imgBitmap);

                        return false;
                    }
                }).into(posterImg);
        helper.setText(R.id.poster_title, shareInfo.getShareTitle());
        ImageView imgQrImg = helper.getView(R.id.er_img);
        // The app logo is decoded on every bind but is only used when ShareInfo has no ready
        // bitmap, in which case it is embedded in the generated QR code.
        Bitmap logo = BitmapFactory.decodeResource(mContext.getResources(), ResourceUtils.getLogoResId(mContext));
        Bitmap bitmap = shareInfo.getBitmap() != null ? shareInfo.getBitmap() : BitmapUtils2.createQrCode(mContext, shareInfo.getRemoveDetailParamShareUrl(), SizeUtils.dp2px(160f), SizeUtils.dp2px(160f),
                logo, null, true);
        imgQrImg.setImageBitmap(bitmap);

        LinearLayout llTime = helper.getView(R.id.ll_time);
        String pubTime = shareInfo.getPubTime();

        if (!TextUtils.isEmpty(pubTime)) {
            llTime.setVisibility(View.VISIBLE);
            try {
                // The text before the first space is split on '-'. Its first two fields go to
                // tv_month joined by '/', and its third goes to tv_day. The text after the space
                // is split on ':', and its first two fields go to tv_time.
                String[] splitTime = pubTime.split(" ");
                String[] date = splitTime[0].split("-");

                helper.setText(R.id.tv_month, date[0] + "/" + date[1]);
                helper.setText(R.id.tv_day, date[2]);
                // tv_time is cleared first so that, if the time part is missing and indexing
                // throws, the row does not keep a time from an earlier bind.
                helper.setText(R.id.tv_time, "");
                String[] time = splitTime[1].split(":");
                helper.setText(R.id.tv_time, time[0] + ":" + time[1]);
            } catch (Exception exception) {
                // A malformed time string is caught here. Fields set before the failure keep their
                // new text, and later ones keep their old text.
                exception.printStackTrace();
            }
        } else {
            // With no publish time, the white variant removes the time row entirely, so it takes
            // no space.
            llTime.setVisibility(View.GONE);
        }
    }

    private void bindBlackPoster(@NonNull BaseViewHolder helper, SharePosterBean item) {
        ShareInfo shareInfo = item.getShareInfo();
        if (shareInfo.getmListPattern() == 8) {
            View clPoster = helper.getView(R.id.cl_poster);
            ViewGroup.LayoutParams clPosterParams = clPoster.getLayoutParams();
            ((FrameLayout.LayoutParams) clPosterParams).bottomMargin = SizeUtils.dp2px(20f);
            clPoster.setLayoutParams(clPosterParams);
        }
        IconLoader.loadIcon(helper.getView(R.id.iv_slogan), "icon_pzh_slogan_black.png");
        ImageView posterImg = helper.getView(R.id.poster_img);
        String imgUrl = shareInfo.getCoverImg();
        // Unlike the other two variants, this load has no listener and uses Glide's default
        // caching, so no blurred background is produced.
        Glide.with(mContext)
                .asDrawable()
                .load(imgUrl)
                .fitCenter()
                .placeholder(R.drawable.vc_default_image_4_3)
                .into(posterImg);
        helper.setText(R.id.poster_title, shareInfo.getShareTitle());
        ((ImageView) helper.getView(R.id.view_full_screen)).setImageResource(ResourceUtils.getDrawableId(mContext, "icon_aq_poster_bg"));
        ImageView imgQrImg = helper.getView(R.id.er_img);
        // As in the white variant, the logo is embedded in the QR code only when no ready bitmap
        // exists.
        Bitmap logo = BitmapFactory.decodeResource(mContext.getResources(), ResourceUtils.getLogoResId(mContext));
        Bitmap bitmap = shareInfo.getBitmap() != null ? shareInfo.getBitmap() : BitmapUtils2.createQrCode(mContext, shareInfo.getRemoveDetailParamShareUrl(), SizeUtils.dp2px(160f), SizeUtils.dp2px(160f),
                logo, null, true);
        imgQrImg.setImageBitmap(bitmap);

        LinearLayout llTime = helper.getView(R.id.ll_time);
        String pubTime = shareInfo.getPubTime();

        if (!TextUtils.isEmpty(pubTime)) {
            llTime.setVisibility(View.VISIBLE);
            try {
                String[] splitTime = pubTime.split(" ");
                String[] date = splitTime[0].split("-");

                helper.setText(R.id.tv_month, date[0] + "/" + date[1]);
                helper.setText(R.id.tv_day, date[2]);
                helper.setText(R.id.tv_time, "");
                String[] time = splitTime[1].split(":");
                helper.setText(R.id.tv_time, time[0] + ":" + time[1]);
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        } else {
            // The black variant hides the time row but keeps its space, unlike the white variant's
            // GONE.
            llTime.setVisibility(View.INVISIBLE);
        }
    }
}
