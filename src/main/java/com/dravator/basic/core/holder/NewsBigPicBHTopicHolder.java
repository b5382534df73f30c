/*
 * Binds a topic card with one large cover image, on top of NewsViewHolder. Of the bind hooks
 * overridden here, only bindTopic has a body; the article, subscribe, live, activity, radio/TV,
 * party news and UAR hooks and the play button and adapter type hooks are left empty. Those parts
 * of the parent binding therefore do nothing for this card. The cover is loaded with Glide, and in
 * non-V0 variants a blurred copy of it is also set as the image view's background.
 */
package com.dravator.basic.core.holder;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ImageUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.dravator.basic.common.utils.ImageLoader;
import com.dravator.basic.core.R;
import com.dravator.basic.dao.model.response.news.NewsItemBean;
import com.dravator.basic.dao.model.response.topic.NewsTopicBean;
import com.dravator.basic.dao.utils.AppFeatureConfig;

import app.adapter.NewsAdapter;

public class NewsBigPicBHTopicHolder extends NewsViewHolder {

    public NewsBigPicBHTopicHolder(NewsAdapter mAdapter) {
        super(mAdapter);
    }

    @Override
    public void bindUar(XYBaseViewHolder holder, NewsItemBean newsItemBean, int position) {

    }

    @Override
    public void bindTopic(XYBaseViewHolder holder, NewsItemBean newsItemBean, int position) {
        RelativeLayout rlRoot = holder.getView(R.id.rl_item_root);
        // The first row gets a decorated background and every other row clears its background, so
        // a recycled view does not keep the first row's look.
        if (position == 0) {
            rlRoot.setBackground(ContextCompat.getDrawable(holder.getContext(), R.drawable.shape_top_news_5_bg));
        } else {
            rlRoot.setBackground(null);
        }
        // The topic bean is used without a null check, so every item bound here must carry one.
        NewsTopicBean newsTopicBean = newsItemBean.getTopicBean();
        holder.getTextView(R.id.tv_news_title).setMaxLines(1);
        final ImageView imageView = holder.findViewById(R.id.iv_news_pic);
        final int placeholderResId = R.drawable.vc_default_image_4_1;
        Glide.with(holder.getContext())
                .asDrawable()
                .load(newsTopicBean.getMCoverImg_s())
                .apply(new RequestOptions().onlyRetrieveFromCache(ImageLoader.isLoadFromCacheOnly(holder.getContext())))
                .placeholder(placeholderResId)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target,
                                                boolean isFirstResource) {
                        // On failure the placeholder is also set as the view's background;
                        // returning false lets Glide finish its own failure handling.
                        imageView.setBackgroundResource(placeholderResId);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource,
                                                   boolean isFirstResource) {
                        // The blurred bitmap goes only to the background; the sharp drawable still
                        // becomes the image content because returning false lets Glide set it.
                        // fastBlur takes the mask ratio as its scale and 25 as its radius.
                        // Drawables that are not BitmapDrawable get no blurred background, and any
                        // exception while blurring falls back to the placeholder background.
                        if (AppFeatureConfig.isNonV0Variant()) {
                            if (resource instanceof BitmapDrawable) {
                                try {
                                    Bitmap bitmap = ((BitmapDrawable) resource).getBitmap();
                                    bitmap = ImageUtils.fastBlur(bitmap, AppFeatureConfig.getMaskRatio(), 25);
                                    Drawable drawable = new BitmapDrawable(bitmap);
                                    imageView.setBackground(drawable);
                                } catch (Exception e) {
                                    imageView.setBackgroundResource(placeholderResId);
                                }
                            }
                        }
                        return false;
                    }
                }).into(imageView);
    }

    @Override
    public void bindSubscribe(XYBaseViewHolder holder, NewsItemBean newsItemBean, int position) {

    }

    @Override
    public void bindArticle(XYBaseViewHolder holder, NewsItemBean newsItemBean, int position) {

    }

    @Override
    public void bindRadioTelevision(XYBaseViewHolder holder, NewsItemBean newsItemBean, int position) {

    }

    @Override
    public void bindActivity(XYBaseViewHolder holder, NewsItemBean newsItemBean, int position) {

    }

    @Override
    public void bindLive(XYBaseViewHolder holder, NewsItemBean newsItemBean, int position) {

    }


    @Override
    public void bindPartyNews(XYBaseViewHolder holder, NewsItemBean newsItemBean, int position) {

    }

    @Override
    public void setVideoPlayBtnPosition(XYBaseViewHolder holder) {

    }

    @Override
    public void setAdapterType(XYBaseViewHolder holder, NewsItemBean newsItemBean, int position) {

    }

    @Override
    public void resetView(XYBaseViewHolder holder, NewsItemBean newsItemBean, int position) {
        super.resetView(holder, newsItemBean, position);
    }
}
