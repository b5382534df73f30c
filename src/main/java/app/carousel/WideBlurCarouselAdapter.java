/*
 * Shows the cover image with its title over a strip blurred from the bottom of the same picture,
 * unless the item asks for no title. convert loads the cover, then loads the full bitmap again
 * into a CustomTarget; its callback passes the bitmap to loadBlurredBitmap, which crops the bottom
 * 21.89% and loads it blurred into iv_bg. Instead of cancelling old requests, each bind tags iv_bg
 * with its URL and the callback drops results whose tag no longer matches.
 */
package app.carousel;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.blankj.utilcode.util.SizeUtils;
import com.dravator.basic.common.utils.BlurTransformation;
import com.dravator.basic.common.utils.ImageLoader;
import com.dravator.basic.core.R;
import com.dravator.basic.dao.model.response.news.CarouselData;
import com.dravator.xinhuasdk.widget.rclayout.RCImageView;

import java.util.List;

import adapter.BaseItemAdapter;
import adapter.ItemViewHolder;

/**
 * 轮播图，标题背景为图片底部裁剪后的模糊图
 */
public class WideBlurCarouselAdapter<T extends CarouselData> extends BaseItemAdapter<T> {
    public WideBlurCarouselAdapter(List<T> data) {
        this(R.layout.layout_carousel_yw_home, data);
    }

    public WideBlurCarouselAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }

    /**
     * For a 1000x500 bitmap the crop height is (int)(500*0.2189)=109 and the offset 391; a bitmap
     * under 5 px tall gives a height of 0, which Bitmap.createBitmap rejects.
     */
    public void loadBlurredBitmap(Context mContext, String imgUrl, Bitmap bitmap,ImageView ivBg) {
        //出图后，对bitmap进行模糊处理,然后渲染结果
        int width = bitmap.getWidth();
        double cropRatio = 0.2189;
        int height = (int) (bitmap.getHeight() * cropRatio);
        //底部裁剪
        // 偏移量：图片高度-裁剪高度
        int offset = bitmap.getHeight() - height;
        Bitmap croppedBitmap = Bitmap.createBitmap(bitmap, 0, offset, width, height);
        //模糊处理
        Glide.with(mContext).load(croppedBitmap).apply(RequestOptions.bitmapTransform(new BlurTransformation(imgUrl, 0.25F))).into(ivBg);
    }

    @Override
    public void convert(ItemViewHolder holder, T item) {
        RCImageView ivImg = holder.itemView.findViewById(R.id.ivImg);
        RCImageView iv_bg = holder.itemView.findViewById(R.id.iv_bg);
        TextView tvTitle = holder.itemView.findViewById(R.id.tv_title);
        final String imgUrl = item.getCarouselImg();
        Context context = holder.itemView.getContext();
        ImageLoader.loadImage(0, context, ivImg, imgUrl, R.drawable.vc_default_image_2_1, R.drawable.vc_default_image_2_1);
        // Hiding the title also hides the blurred strip, and the tag is cleared so a request still
        // in flight from an earlier bind is dropped.
        if (item.isNotShowCarouseTitle()) {
            iv_bg.setVisibility(View.GONE);
            iv_bg.setTag(R.id.iv_bg, null);
            tvTitle.setVisibility(View.GONE);
        } else {
            iv_bg.setVisibility(View.VISIBLE);
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(item.getCarouselTitle());
            // The right padding grows by 8dp per item in the adapter, e.g. 4 items give 32dp.
            tvTitle.setPadding(tvTitle.getPaddingLeft(), tvTitle.getPaddingTop(), getData().size() * SizeUtils.dp2px(8.0F), tvTitle.getPaddingBottom());
            // Records which bind owns iv_bg; the callback checks this tag.
            iv_bg.setTag(R.id.iv_bg, imgUrl);
            Glide.with(holder.itemView.getContext())
                    .asBitmap()
                    .load(imgUrl)
                    .into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                            // Compares references, so only the exact String instance stored by
                            // this bind passes; a rebind, even with an equal URL, makes this
                            // result be dropped.
                            if (iv_bg.getTag(R.id.iv_bg) != imgUrl) {
                                return;
                            }
                            loadBlurredBitmap(((RecyclerView.ViewHolder) holder).itemView.getContext(), imgUrl, bitmap, iv_bg);
                        }

                        @Override
                        public void onLoadCleared(Drawable placeholder) {

                        }
                    });
        }
    }
}
