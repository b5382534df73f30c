/*
 * Shows a MediaIdListBean as a selectable name row: the name, a selection tag visible only when
 * select equals 1, and a trailing flag icon chosen from the media id. Items must be
 * MediaIdListBean, because bindData casts them without checking.
 */
package com.dravator.basic.subscribe.holder;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dravator.basic.core.holder.XYBaseViewHolder;
import com.dravator.basic.core.holder.BaseItemHolder;
import com.dravator.basic.dao.model.response.user.MediaIdListBean;
import com.dravator.basic.subscribe.R;

public class MediaPaiNameHolder extends BaseItemHolder {
    public MediaPaiNameHolder(RecyclerView.Adapter adapter) {
        super(adapter);
    }

    @Override
    public void bindData(XYBaseViewHolder holder, Object dataItemBean, int position) {
        MediaIdListBean bean = (MediaIdListBean) dataItemBean;
        ImageView ivTag = holder.getImageView(R.id.iv_select_tag);
        TextView tvMediaName = holder.getTextView(R.id.tv_media_name);
        tvMediaName.setText(bean.getName());
        ivTag.setVisibility(bean.getSelect() == 1 ? View.VISIBLE : View.GONE);
        Drawable drawable = null;
        // A media id equal to "persion" gets the personal flag, and any other non-empty id gets
        // the media flag. An empty or null id clears the compound drawables.
        if (TextUtils.equals(bean.getMediaId(), "persion")) {
            drawable = tvMediaName.getContext().getResources().getDrawable(
                    R.mipmap.ic_personal_flag);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvMediaName.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        } else {
            if (TextUtils.isEmpty(bean.getMediaId())) {
                // All four drawable slots are cleared because the TextView is reused across rows
                // and could otherwise keep an icon from an earlier item.
                tvMediaName.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            } else {
                drawable = tvMediaName.getContext().getResources().getDrawable(
                        R.mipmap.ic_media_flag);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tvMediaName.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
            }
        }
    }
}
