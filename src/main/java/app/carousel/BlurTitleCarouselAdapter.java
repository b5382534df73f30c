/*
 * Shows the cover image with its title over a strip blurred from the bottom of the same picture.
 * convert loads the cover through ImageLoader, then loads the full bitmap again into a
 * CustomTarget whose callback passes it to loadBlurredBitmap, which crops the bottom strip and
 * loads it blurred into iv_bg. That target is kept as a tag on itemView so the next bind of the
 * same view clears it first.
 */
package app.carousel;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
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
public class BlurTitleCarouselAdapter<T extends CarouselData> extends BaseItemAdapter<T> {
    public BlurTitleCarouselAdapter(List<T> data) {
        this(R.layout.layout_carousel_bh_home, data);
    }

    public BlurTitleCarouselAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }

    /**
     * Keeps the bottom 21.89% of the bitmap: for 1000x500 the height is (int)(500*0.2189)=109 and
     * the offset 391, so rows 391 to 499 are used; a bitmap under 5 px tall gives a height of 0,
     * which Bitmap.createBitmap rejects.
     */
    public void loadBlurredBitmap(Context mContext, String imgUrl, Bitmap bitmap, ImageView ivBg) {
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
        TextView tvTitle = holder.itemView.findViewById(R.id.tv_title);
        tvTitle.setText(item.getCarouselTitle());
        // The right padding grows by 8dp per item in the adapter, e.g. 5 items give 40dp.
        tvTitle.setPadding(tvTitle.getPaddingLeft(), tvTitle.getPaddingTop(), getData().size() * SizeUtils.dp2px(8.0F), tvTitle.getPaddingBottom());
        final String imgUrl = item.getCarouselImg();
        Context context = holder.itemView.getContext();
        ImageLoader.loadImage(0, context, ivImg, imgUrl, R.drawable.vc_default_image_16_9, R.drawable.vc_default_image_16_9);

        // Clearing the target stored by an earlier bind stops a late bitmap from the previous item
        // landing in this item's background.
        Object previousTarget = holder.itemView.getTag(R.id.iv_bg);
        if (previousTarget instanceof CustomTarget) {
            Glide.with(context).clear((CustomTarget<?>) previousTarget);
        }
        CustomTarget<Bitmap> blurTarget = Glide.with(holder.itemView.getContext())
                .asBitmap()
                .load(imgUrl)
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                        // iv_bg is looked up again at delivery time from the holder's view.
                        loadBlurredBitmap(((RecyclerView.ViewHolder) holder).itemView.getContext(), imgUrl, bitmap, (ImageView) ((RecyclerView.ViewHolder) holder).itemView.findViewById(R.id.iv_bg));
                    }

                    @Override
                    public void onLoadCleared(Drawable placeholder) {

                    }
                });
        // Kept for the next bind of this view to clear.
        holder.itemView.setTag(R.id.iv_bg, blurTarget);
    }
}
