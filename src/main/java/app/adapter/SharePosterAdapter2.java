/*
 * Builds share-poster preview cards in two layouts, registered as item types 1 and 2, and reports
 * taps on view_background as child clicks. convert skips items without share info and sends each
 * item to bindFullPoster or bindSimplePoster according to isBig. Both binders fill in the poster
 * image, title, cached app slogan, split publish date and a QR code, then load a blurred copy of
 * the image as the card background. The full variant also rounds the poster image and gives the
 * bottom area a mask bitmap from createRoundedMask.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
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
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dravator.basic.common.utils.BitmapUtils2;
import com.dravator.basic.common.utils.BlurTransformation;
import com.dravator.basic.common.utils.RoundedTransformation;
import com.dravator.basic.common.utils.ScreenUtils2;
import com.dravator.basic.common.utils.SpCache;
import com.dravator.basic.core.R;
import com.dravator.basic.dao.model.others.ShareInfo;
import com.dravator.basic.dao.model.others.SharePosterBean;
import com.dravator.basic.dao.model.response.main.ExpandInfoResponse;
import com.dravator.basic.dao.utils.AppFeatureConfig;
import app.channel.DateUtils;

import java.util.Calendar;
import java.util.Date;

import app.json.JsonParser2;

public class SharePosterAdapter2 extends BaseMultiItemQuickAdapter<SharePosterBean, BaseViewHolder> {

    /**
     * Context used for every Glide request and cache read in this adapter; the constructor sets it
     * once.
     */
    public Context context;

    public SharePosterAdapter2(Context context) {
        super();
        addItemType(1, R.layout.bottom_poster_share_big2);
        addItemType(2, R.layout.bottom_poster_share_small2);
        addChildClickViewIds(R.id.view_background);
        this.context = context;

    }

    /**
     * Items without share info are skipped entirely, so a recycled holder keeps its earlier
     * content.
     */
    @Override
    public void convert(BaseViewHolder helper, SharePosterBean item) {
        if (item.getShareInfo() == null) {
            return;
        }
        // isBig picks the binder independently of the item type that picked the layout.
        // bindFullPoster also needs a layout_bottom view in that layout.
        if (item.isBig())

            bindFullPoster(helper, item);
        else
            bindSimplePoster(helper, item);
    }

    private void bindFullPoster(BaseViewHolder helper, SharePosterBean item) {

        ShareInfo shareInfo = item.getShareInfo();
        ImageView posterImg = helper.getView(R.id.poster_img);
        String imgUrl;
        // Type 1 items show the dedicated share poster and every other type shows the cover image.
        // The same URL later feeds the blurred background.
        if (item.getItemType() == 1) {
            imgUrl = shareInfo.getSharePoster();
        } else {
            imgUrl = shareInfo.getCoverImg();
        }
        Glide.with(context).asDrawable().load(imgUrl)
                .fitCenter()
                .placeholder(R.drawable.vc_default_image_4_3)
                .apply(RequestOptions.bitmapTransform(new RoundedTransformation()))
                .into(posterImg);

        helper.setText(R.id.poster_title, shareInfo.getShareTitle());
        View rootView = helper.getView(R.id.cl_poster);

        View bottomLayout = helper.getView(R.id.layout_bottom);
        TextView tvYear = helper.getView(R.id.tv_poster_time_year);
        TextView tvMonth = helper.getView(R.id.tv_poster_time_month);
        TextView tvDay = helper.getView(R.id.tv_poster_time_day);

        // The bottom area gets a newly drawn mask bitmap on each bind; createRoundedMask sets its
        // size and shape.
        bottomLayout.setBackground(ImageUtils.bitmap2Drawable(createRoundedMask()));

        // The slogan comes from the JSON cached under app_mode_last. When the parser returns null,
        // the slogan view keeps whatever it showed before.
        ExpandInfoResponse response = JsonParser2.fromJson(
                SpCache.getString(context,
                        "app_mode_last"), ExpandInfoResponse.class);
        if (response != null)
            helper.setText(R.id.tv_slogan, response.getAppSlogan());
        if (!TextUtils.isEmpty(shareInfo.getPubTime())) {
            Date date = DateUtils.parseDate(shareInfo.getPubTime(), "yyyy-MM-dd");
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            int year = calendar.get(Calendar.YEAR);
            // Calendar months count from 0, hence the + 1. A month index of 2 becomes 3 and shows
            // as 03, while day 12 shows unchanged.
            int month = calendar.get(Calendar.MONTH) + 1;
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            tvYear.setText(String.valueOf(year));
            tvMonth.setText(twoDigits(month));
            tvDay.setText(twoDigits(day));
        }
        ImageView QRImg = helper.getView(R.id.er_img);
        Bitmap erCode = shareInfo.getBitmap();
        // A bitmap already carried by the share info is reused. Otherwise a 45dp square QR code is
        // generated from getRemoveDetailParamShareUrl().
        if (erCode == null) {
            erCode = BitmapUtils2.createQrCode(context,
                    shareInfo.getRemoveDetailParamShareUrl(),
                    ScreenUtils2.dp2px(45.0F), ScreenUtils2.dp2px(45.0F),
                    null, null, true);
        }
        QRImg.setImageBitmap(erCode);

        RequestOptions requestOptions = RequestOptions.bitmapTransform(new BlurTransformation(imgUrl, AppFeatureConfig.getMaskRatio()));
        // The root is tagged with the URL before the async load so the callback can tell whether
        // the view still belongs to this item. A recycled view rebound to another poster carries a
        // different tag, and the stale blur is dropped.
        rootView.setTag(R.id.cl_poster, imgUrl);

        Glide.with(context).asDrawable().load(imgUrl)
                .apply(requestOptions)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model,
                                                Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model,
                                                   Target<Drawable> target, DataSource dataSource,
                                                   boolean isFirstResource) {
                        // Returning false lets Glide go on to the target, which does nothing, so
                        // this check is the only place the blurred drawable is applied.
                        if (imgUrl.equals(rootView.getTag(R.id.cl_poster))) rootView.setBackground(resource);
                        return false;
                    }
                }).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {

            }
        });


    }


    /**
     * Follows the same steps as bindFullPoster, except that the poster image loads without the
     * rounded transformation and no bottom mask is drawn.
     */
    private void bindSimplePoster(BaseViewHolder helper, SharePosterBean item) {
        ShareInfo shareInfo = item.getShareInfo();
        ImageView posterImg = helper.getView(R.id.poster_img);
        String imgUrl;
        if (item.getItemType() == 1) {
            imgUrl = shareInfo.getSharePoster();
        } else {
            imgUrl = shareInfo.getCoverImg();
        }
        Glide.with(context).asDrawable().load(imgUrl)
                .fitCenter()
                .placeholder(R.drawable.vc_default_image_4_3)
                .into(posterImg);

        helper.setText(R.id.poster_title, shareInfo.getShareTitle());
        View rootView = helper.getView(R.id.cl_poster);
        TextView tvYear = helper.getView(R.id.tv_poster_time_year);
        TextView tvMonth = helper.getView(R.id.tv_poster_time_month);
        TextView tvDay = helper.getView(R.id.tv_poster_time_day);

        ExpandInfoResponse response = JsonParser2.fromJson(
                SpCache.getString(context,
                        "app_mode_last"), ExpandInfoResponse.class);
        if (response != null)
            helper.setText(R.id.tv_slogan, response.getAppSlogan());
        if (!TextUtils.isEmpty(shareInfo.getPubTime())) {
            Date date = DateUtils.parseDate(shareInfo.getPubTime(), "yyyy-MM-dd");
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH) + 1;
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            tvYear.setText(String.valueOf(year));
            tvMonth.setText(twoDigits(month));
            tvDay.setText(twoDigits(day));
        }
        ImageView QRImg = helper.getView(R.id.er_img);
        Bitmap erCode = shareInfo.getBitmap();
        if (erCode == null) {
            erCode = BitmapUtils2.createQrCode(context,
                    shareInfo.getRemoveDetailParamShareUrl(),
                    ScreenUtils2.dp2px(45.0F), ScreenUtils2.dp2px(45.0F),
                    null, null, true);
        }
        QRImg.setImageBitmap(erCode);

        RequestOptions requestOptions = RequestOptions.bitmapTransform(new BlurTransformation(imgUrl, AppFeatureConfig.getMaskRatio()));
        rootView.setTag(R.id.cl_poster, imgUrl);

        Glide.with(context)
                .asDrawable()
                .load(imgUrl)
                .apply(requestOptions)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target,
                                                boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target,
                                                   DataSource dataSource, boolean isFirstResource) {
                        // Applies the blur only if the root's tag still matches this URL, as in
                        // bindFullPoster.
                        if (imgUrl.equals(rootView.getTag(R.id.cl_poster))) rootView.setBackground(resource);
                        return false;
                    }
                })
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource,
                                                @Nullable Transition<? super Drawable> transition) {

                    }
                })
        ;


    }


    /**
     * Pads single-digit values with a leading zero: 7 gives 07 and 12 gives 12.
     */
    private String twoDigits(int n) {
        if (n > 9) {
            return String.valueOf(n);
        }
        return "0" + String.valueOf(n);
    }

    public Bitmap createRoundedMask() {

        // The mask spans the screen width minus 36dp, and its height is that width divided by
        // 2.5423, truncated. A 1000-pixel width gives a height of 393.
        int width = ScreenUtils.getScreenWidth() - SizeUtils.dp2px(36.0F);
        int height = (int) (width / 2.5423F);
        int strokeWidth = SizeUtils.dp2px(1.0F);
        final float roundPx = SizeUtils.dp2px(11.0F);

        // 创建一个空的Bitmap，用于存放最终的遮罩图
        Bitmap maskBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

        // 创建一个画布，将空的Bitmap作为画布的背景
        Canvas canvas = new Canvas(maskBitmap);

        // 保存画布的状态
        int saveCount = canvas.saveLayer(0, 0, canvas.getWidth(), canvas.getHeight(), null, Canvas.ALL_SAVE_FLAG);

        // 创建矩形和画笔
        Paint paint = new Paint();
        final Rect rect = new Rect(0, 0, width, height);
        final RectF rectF = new RectF(rect);

        // 设置画笔的抗锯齿
        paint.setAntiAlias(true);

        // 画白色圆角矩形
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(Color.WHITE);
        // The white rounded rectangle with 11dp corners covers the whole bitmap; the corners
        // outside it stay transparent.
        canvas.drawRoundRect(rectF, roundPx, roundPx, paint);

// 创建用于裁剪圆形的画笔
        Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Because drawing happens in the offscreen layer saved above, CLEAR mode erases the white
        // shape to transparent instead of painting black. The two circles centred on the top
        // corners cut quarter-circle notches of radius 11dp out of it.
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));

// 绘制左侧的圆形裁剪区域
        canvas.drawCircle(0, 0, roundPx, clearPaint);

// 绘制右侧的圆形裁剪区域
        canvas.drawCircle(width, 0, roundPx, clearPaint);
// 重置裁剪模式
        clearPaint.setXfermode(null);
        // 恢复画布的状态
        canvas.restoreToCount(saveCount);

        // The layer has been restored onto the bitmap, so the returned bitmap holds the final
        // notched shape.
        return maskBitmap;
    }
}
