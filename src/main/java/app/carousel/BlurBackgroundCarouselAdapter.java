/*
 * Binds carousel items into a layout with the cover image in front and a vertically flipped,
 * blurred copy of that image as the background. convert sets the title and the play icon, then
 * makes a single Glide request for ivImg whose listener builds the background from the same loaded
 * drawable. convertPayloads handles partial updates, where Integer payloads only toggle the play
 * icon of video items.
 */
package app.carousel;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ImageUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.dravator.basic.common.utils.ImageLoader;
import com.dravator.basic.core.R;
import com.dravator.basic.dao.model.response.news.CarouselData;
import com.dravator.basic.dao.utils.AppFeatureConfig;

import java.util.List;

import adapter.BaseItemAdapter;
import adapter.ItemViewHolder;

/**
 * 轮播图，背景为封面图翻转后的模糊图
 */
public class BlurBackgroundCarouselAdapter<T extends CarouselData> extends BaseItemAdapter<T> {

    public BlurBackgroundCarouselAdapter(List<T> data) {
        super(R.layout.layout_carousel_jiyun, data);
    }

    @Override
    public void convert(ItemViewHolder holder, T item) {
        TextView tvTitle = holder.itemView.findViewById(R.id.tvTitle);
        String title = item.getCarouselTitle();
        // Views are recycled, so the non-empty branch must set VISIBLE again after an earlier
        // empty title hid the view.
        if (TextUtils.isEmpty(title)) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setText(title);
            tvTitle.setVisibility(View.VISIBLE);
        }

        ImageView ivImg = holder.itemView.findViewById(R.id.ivImg);
        ImageView iv_play = holder.itemView.findViewById(R.id.iv_play);
        iv_play.setVisibility(item.isVideoNews() ? View.VISIBLE : View.GONE);

        Context context = holder.itemView.getContext();
        String carouselImg = item.getCarouselImg();
        int defaultImg = R.drawable.vc_default_image_16_9;

        ImageView ivBg = holder.itemView.findViewById(R.id.iv_blur_bg);
        // 背景上下翻转
        if (ivBg.getScaleY() != -1) {
            ivBg.setScaleY(-1);
        }

        // The background comes from this same request rather than a second load;
        // ImageLoader.onlyFromCache(context) decides whether Glide may only use its cache.
        Glide.with(context)
                .asDrawable()
                .load(carouselImg)
                .apply(new RequestOptions().onlyRetrieveFromCache(ImageLoader.onlyFromCache(context)))
                .placeholder(defaultImg)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object o, Target<Drawable> target, boolean isFirstResource) {
                        // Returning false lets Glide go on with its normal failure handling for
                        // ivImg, while the background shows the 16:9 default image.
                        ivBg.setBackgroundResource(defaultImg);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable drawable, Object o, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // Only a BitmapDrawable is blurred; for any other drawable type the
                        // background keeps whatever it showed before.
                        if (drawable instanceof BitmapDrawable) {
                            try {
                                Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
                                // Blurred with the scale from AppFeatureConfig.getMaskRatio() and
                                // a radius of 25.
                                Bitmap blurBitmap = ImageUtils.fastBlur(bitmap, AppFeatureConfig.getMaskRatio(), 25);
                                Drawable blurDrawable = new BitmapDrawable(blurBitmap);
                                ivBg.setBackground(ImageLoader.createBackground(context, blurDrawable, 0, 23, 0, 1));
                            } catch (Exception e) {
                                ivBg.setBackgroundResource(defaultImg);
                            }
                        }
                        // False lets Glide still put the drawable into ivImg.
                        return false;
                    }
                })
                .into(ivImg);

    }

    @Override
    public void convertPayloads(ItemViewHolder helper, T item, List<Object> payloads) {
        super.convertPayloads(helper, item, payloads);
        // Non-video items ignore payloads, so their play icon stays hidden as convert left it.
        if (!item.isVideoNews()) {
            return;
        }
        for (Object object : payloads) {
            if (object instanceof Integer) {
                int type = (Integer) object;
                ImageView iv_play = helper.itemView.findViewById(R.id.iv_play);
                // Payload 0 shows the icon and 1 hides it; other integers and non-Integer payloads
                // change nothing, and when several Integers arrive the last 0 or 1 wins.
                if (type == 0) {
                    iv_play.setVisibility(View.VISIBLE);
                } else if (type == 1) {
                    iv_play.setVisibility(View.GONE);
                }
            }
        }
    }
}
