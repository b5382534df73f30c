/*
 * Binds a SubscribeBean to a compact subscription entry in MediaFollowAdapter: a circular logo,
 * the name, and a badge shown only when isVipAuthentication equals 1.
 */
package com.dravator.basic.subscribe.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.dravator.basic.common.utils.ImageLoader;
import com.dravator.basic.core.holder.XYBaseViewHolder;
import com.dravator.basic.core.holder.BaseItemHolder;
import com.dravator.basic.dao.model.response.subscribe.SubscribeBean;
import com.dravator.basic.subscribe.R;

import subscribe.MediaFollowAdapter;

/**
 * 关注左侧上部 订阅号显示
 *
 */
public class MediaFollowItemHolder extends BaseItemHolder<MediaFollowAdapter, XYBaseViewHolder, SubscribeBean> {
    public MediaFollowItemHolder(MediaFollowAdapter adapter) {
        super(adapter);
    }

    @Override
    public void bindData(XYBaseViewHolder holder, SubscribeBean item, int position) {
        ImageView imageView = holder.getImageView(R.id.iv_logo);
        // An empty logo URL sets the placeholder directly instead of calling the loader, so a
        // recycled view drops its old logo. With a URL, the same drawable serves as the
        // placeholder while the image loads.
        if (TextUtils.isEmpty(item.getLogo())) {
            imageView.setImageResource(R.drawable.ic_circle_replace);
        } else {
            ImageLoader.loadWithPlaceholder(ImageLoader.TYPE_CIRCLE, holder.getContext(), imageView, item.getLogo(), R.drawable.ic_circle_replace);
        }
        holder.setText(R.id.tv_name, item.getName());
        holder.setVisibility(R.id.iv_v, item.getIsVipAuthentication() == 1 ? View.VISIBLE : View.GONE);
    }
}
