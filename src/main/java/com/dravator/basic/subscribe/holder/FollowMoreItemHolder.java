/*
 * Binds a SubscribeBean to one row of a FollowMoreAdapter list: a circular logo, the name with an
 * optional keyword highlight, a badge and a follow button. bindData does the full bind whenever a
 * row is shown. A tap on the follow button goes to the adapter's item-view click listener,
 * together with the row position. bindDataPayloads lets the adapter refresh only the follow button
 * by sending payload 11, without reloading the logo or name.
 */
package com.dravator.basic.subscribe.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.dravator.basic.common.utils.ImageLoader;
import com.dravator.basic.common.utils.NumberFormatUtils;
import com.dravator.basic.core.holder.XYBaseViewHolder;
import com.dravator.basic.core.holder.BaseItemHolder;
import com.dravator.basic.core.widget.FollowButton;
import com.dravator.basic.dao.model.response.subscribe.SubscribeBean;
import com.dravator.basic.subscribe.R;

import app.state.UserManager;

import java.util.List;

import subscribe.FollowMoreAdapter;

/**
 * 更多订阅关注
 *
 */
public class FollowMoreItemHolder extends BaseItemHolder<FollowMoreAdapter, XYBaseViewHolder, SubscribeBean> {
    public FollowMoreItemHolder(FollowMoreAdapter adapter) {
        super(adapter);
    }

    @Override
    public void bindData(XYBaseViewHolder holder, SubscribeBean item, int position) {
        Context context = holder.getContext();
        ImageView imageView = holder.getImageView(R.id.iv_logo);

        ImageLoader.loadWithPlaceholderAndError(ImageLoader.TYPE_CIRCLE, context,
                imageView, item.getLogo(), R.drawable.ic_circle_replace, R.drawable.ic_circle_replace);
        TextView tvName = holder.getTextView(R.id.tv_name);
        // The name is highlighted only when the adapter holds a non-empty keyword, and plain text
        // is set otherwise, so a recycled row never keeps an earlier highlight.
        if (!TextUtils.isEmpty(getAdapter().getKeyword())) {
            tvName.setText(NumberFormatUtils.highlightKeyword(ContextCompat.getColor(holder.getContext(), R.color.color_4385f4),
                    item.getName(), getAdapter().getKeyword()));
        } else {
            tvName.setText(item.getName());
        }
        // The summary line is always hidden in this list, and the badge shows only when
        // isVipAuthentication equals 1.
        holder.setVisibility(R.id.tv_summary, View.GONE);
        holder.setVisibility(R.id.iv_logo_v, item.getIsVipAuthentication() == 1 ? View.VISIBLE : View.GONE);
        /**
         * 是否不显示 关注按钮
         */
        boolean isNotShowBtnFollow = UserManager.getInstance().hasMediaId(item.getId());
        FollowButton view = holder.getView(R.id.btn_subs);
        view.setFollowed(item.getIsSubscribe() == 1);
        // The followed state is set before the visibility, so the button is already correct
        // whenever it shows. It is hidden when UserManager.hasMediaId matches this item's id.
        view.setVisibility(isNotShowBtnFollow ? View.GONE : View.VISIBLE);
        // The lambda captures the position at bind time, and every bind installs a new listener,
        // so the reported position follows the latest bind.
        holder.setClickListener(R.id.btn_subs, v -> {
            if (getAdapter().getItemViewClickListener() != null) {
                getAdapter().getItemViewClickListener().itemViewClick(getAdapter(), v, position);
            }
        });
    }

    @Override
    public void bindDataPayloads(XYBaseViewHolder holder, SubscribeBean newsItemBean, int position, List<Object> payloads) {
        super.bindDataPayloads(holder, newsItemBean, position, payloads);
        // Only Integer payload 11 is acted on here, and only after the base class has handled the
        // payloads. It resets the follow state from the bean's isSubscribe flag and ignores other
        // keys.
        if (!payloads.isEmpty()) {
            for (Object object : payloads) {
                if (object instanceof Integer) {
                    Integer key = (Integer) object;
                    if (key == 11) {
                        FollowButton view = holder.getView(R.id.btn_subs);
                        view.setFollowed(newsItemBean.getIsSubscribe() == 1);
                    }
                }
            }
        }
    }
}
