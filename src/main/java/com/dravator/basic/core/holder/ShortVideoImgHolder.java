/*
 * Binds a short-video grid cell. It loads the cover image, shows the play count from the adapter's
 * properties, shows a left or right spacer by column and, for content type 18 only, shows a live
 * badge. A payload refresh can update just the play count, with no cover reload.
 */
package com.dravator.basic.core.holder;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.dravator.basic.common.utils.ImageLoader;
import com.dravator.basic.common.utils.NumberFormatUtils;
import com.dravator.basic.core.R;
import com.dravator.basic.dao.appConfig.AppThemeInstance;
import com.dravator.basic.dao.model.response.news.NewsItemBean;
import com.dravator.basic.dao.model.response.news.NewsPropertiesBean;
import com.dravator.basic.dao.utils.SiteConfig;
import com.dravator.basic.dao.utils.AppFeatureConfig;

import java.util.List;

import app.adapter.BaseEntryAdapter;
import app.adapter.NewsAdapter;
import app.adapter.ShortVideoImgAdapter;

import io.reactivex.Observable;
import io.reactivex.Observer;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.disposables.Disposable;

public class ShortVideoImgHolder extends RecyclerItemBinder<BaseEntryAdapter, XYBaseViewHolder, NewsItemBean> {

    public ShortVideoImgHolder(BaseEntryAdapter adapter) {
        super(adapter);
    }

    /**
     * Uses a blurred cover if either site blur flag is set. Otherwise Glide loads the cover,
     * reading only from cache when ImageLoader says cache-only mode is on.
     */
    public void loadCoverImage(final XYBaseViewHolder holder, final NewsItemBean data) {
        if (SiteConfig.isBlurCoverStyle() || SiteConfig.isBlurCoverMode()) {
            holder.setImgBlur(R.id.iv_pic, data.getMCoverImg_s(), R.drawable.vc_default_image_empty);

        }else{
            Glide.with(holder.getContext()).load(data.getMCoverImg_s())
                    .apply(new RequestOptions().onlyRetrieveFromCache(ImageLoader.isOnlyCacheMode(holder.getContext())))
                    .placeholder(R.drawable.vc_default_image_16_9)
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object o, Target<Drawable> target, boolean b) {
                            // 加载失败后在主线程以 Bitmap 方式重新加载
                            Observable.just(0).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Integer>() {
                                @Override
                                public void onNext(Integer integer) {
                                    Glide.with(holder.getContext()).asBitmap().load(data.getMCoverImg_s())
                                            .apply(new RequestOptions().onlyRetrieveFromCache(ImageLoader.isOnlyCacheMode(holder.getContext())))
                                            .placeholder(R.drawable.vc_default_image_16_9)
                                            .into(holder.getImageView(R.id.iv_pic));
                                }

                                @Override
                                public void onSubscribe(Disposable d) {

                                }

                                @Override
                                public void onError(Throwable e) {

                                }

                                @Override
                                public void onComplete() {

                                }
                            });
                            // Returning false lets Glide go on with its own failure handling on
                            // the target, while the retry is pending.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable drawable, Object o, Target<Drawable> target, DataSource dataSource, boolean b) {
                            return false;
                        }
                    }).into(holder.getImageView(R.id.iv_pic));
        }
    }

    /**
     * Only does work when the adapter is a ShortVideoImgAdapter. The count view may be missing
     * from the layout, in which case nothing is shown.
     */
    public void setNewsProperties(XYBaseViewHolder holder, NewsItemBean data, int position) {
        TextView tvVisit = (TextView) holder.getViewOrNull(R.id.tv_visit);
        BaseEntryAdapter adapter = getAdapter();
        if (adapter instanceof ShortVideoImgAdapter) {
            NewsPropertiesBean properties = ((ShortVideoImgAdapter) adapter).getProperties(data);
            int readCount = 0;
            if (tvVisit != null) {
                readCount = properties.getReadCount();
                // A zero count, or the feature flag that hides short-video counts, hides the view.
                // Otherwise the formatted count is shown with a fixed suffix.
                if (readCount != 0 && !AppFeatureConfig.isHideShortVideoCount()) {
                    tvVisit.setVisibility(View.VISIBLE);
                    tvVisit.setText(NumberFormatUtils.format(readCount) +"次播放");
                } else {
                    tvVisit.setVisibility(View.GONE);
                }
            }

        }
    }

    @Override
    public void bindData(XYBaseViewHolder holder, NewsItemBean data, int position) {

        holder.setSearchTextColor(AppThemeInstance.getInstance().getColorHexString());

        loadCoverImage(holder, data);
        // The live layout and the cast-state icon are hidden first, so a recycled cell does not
        // keep the badge of an earlier live item.
        holder.setVisibility(R.id.ll_living, false);
        holder.setVisibility(R.id.iv_cast_state, false);
        holder.setText(R.id.tv_content, data.getTitle());
        setNewsProperties(holder, data, position);

        // This gives a two-column layout. Even positions show the right spacer and odd positions
        // the left one, so position 0 gets v_right and position 1 gets v_left.
        if (position % 2 == 0) {
            holder.setVisibility(R.id.v_left, View.GONE);
            holder.setVisibility(R.id.v_right, View.VISIBLE);
        } else {
            holder.setVisibility(R.id.v_left, View.VISIBLE);
            holder.setVisibility(R.id.v_right, View.GONE);
        }
        // The badge is shown only when the content type is 18. In that case the media bean must be
        // present.
        if (data.getContentType() != 4 && data.getContentType() != 13 && data.getContentType() == 18) {
            int castState = data.getMediaBean().getCastState();
            // States 0 and 3 show the live layout. States 1, 2 and 5 show the finished icon, and
            // every other state shows the broadcast icon.
            if (castState == 0 || castState == 3) {
                holder.setVisibility(R.id.ll_living, true);
                holder.setVisibility(R.id.iv_cast_state, false);
            } else if (castState == 1 || castState == 2 || castState == 5) {
                holder.setVisibility(R.id.ll_living, false);
                holder.setVisibility(R.id.iv_cast_state, true);
                holder.setImgViewResource(R.id.iv_cast_state, R.drawable.ic_show_live_finished);
            } else {
                holder.setVisibility(R.id.ll_living, false);
                holder.setVisibility(R.id.iv_cast_state, true);
                holder.setImgViewResource(R.id.iv_cast_state, R.drawable.ic_show_live_broadcast);
            }
        }
    }

    @Override
    public void bindDataPayloads(XYBaseViewHolder holder, NewsItemBean data, int position, List<Object> payloads) {
        super.bindDataPayloads(holder, data, position, payloads);
        // Only the PROPERTIES payload is handled here; it updates the play count alone. Other
        // payloads are left to the parent's handling.
        if (!payloads.isEmpty()) {
            for (Object o : payloads) {
                if (o instanceof Integer) {
                    if (((Integer) o) == NewsAdapter.PAYLOAD_PROPERTIES) {
                        setNewsProperties(holder, data, position);
                    }
                }
            }
        }
    }


}
