/*
 * Fills a picture service card over the base news card with a cover, a description, and a title
 * that later gains the service icon. The title is first set as plain text. The icon then loads
 * asynchronously through ImageLoader as a Bitmap. When it arrives, the title is rebuilt with the
 * icon sized to the text height. A view tag holding the bound ServiceBean ties each load to the
 * bind that started it.
 */
package com.dravator.basic.core.holder;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.widget.TextView;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.dravator.basic.common.utils.ImageLoader;
import com.dravator.basic.core.R;
import com.dravator.basic.core.widget.text.SpannableTextView;
import com.dravator.basic.dao.model.response.news.NewsItemBean;
import com.dravator.basic.dao.model.response.user.ServiceBean;
import com.dravator.basic.dao.utils.TextColorHelper;

import app.adapter.NewsAdapter;

public class ServicePictureHolder extends NewsCardViewHolder {

    public ServicePictureHolder(NewsAdapter adapter) {
        super(adapter);
    }

    @Override
    public void bindData(XYBaseViewHolder holder, NewsItemBean data, int position) {
        super.bindData(holder, data, position);
        if (data.getServiceBean() != null) {
            final ServiceBean serviceBean = data.getServiceBean();
            // The helper picks the title color from the service id before the title text is set.
            TextColorHelper.applyTextColor((TextView) holder.getView(R.id.tv_service_title), serviceBean.getId());
            holder.setImgView(R.id.iv_service_cover, serviceBean.getmCoverImg_s());
            final SpannableTextView titleView = (SpannableTextView) holder.getTextView(R.id.tv_service_title);
            // The title shows the plain name first and is replaced with icon plus name only once the
            // icon bitmap arrives.
            titleView.setTag(R.id.tv_service_title, serviceBean);
            titleView.setText(serviceBean.getServicename());
            // Line handling is applied to the plain title. The later icon version replaces the
            // text without running it again.
            holder.handleNewsTitleLines(titleView);
            ImageLoader.loadImage(Bitmap.class, 1,
                    holder.getContext(), serviceBean.getIcon(), new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                            // If the view has been rebound to another service since the load
                            // began, its tag differs and the late bitmap is ignored. The
                            // comparison is by reference.
                            if (titleView.getTag(R.id.tv_service_title) != serviceBean) {
                                return;
                            }
                            final float textSize = titleView.getTextSize();
                            // Icon height equals the text size and width keeps the bitmap's aspect
                            // ratio. For example, a 60x30 bitmap with 40px text gives ratio 2.0
                            // and an 80x40 icon. Both sizes are truncated to int.
                            final float ratio = bitmap.getWidth() * 1.f / bitmap.getHeight();
                            BitmapDrawable drawable = new BitmapDrawable(holder.getContext().getResources(), bitmap);
                            titleView.setTextWithIcon(serviceBean.getServicename(), drawable, (int) (ratio * textSize), (int) textSize);
                        }
                    });
            holder.setText(R.id.tv_service_description, TextUtils.isEmpty(serviceBean.getDescription()) ?
                    holder.getContext().getString(R.string.service) : serviceBean.getDescription());
        }
    }
}
