/*
 * Binds live-stream entries to items that show the host avatar, a live-state animation and a
 * shortened name. An entry whose live state is 2 gets an outlined avatar background and a visible
 * animated marker; any other state shows neither.
 */
package app.adapter2;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dravator.basic.dao.model.response.news.LiveNewBean;
import com.dravator.basic.main.R;
import com.dravator.xinhuasdk.widget.rclayout.RCImageView;

import java.util.List;

import app.channel.ApngHelper;
import com.chad.library.adapter.base.BaseQuickAdapter;

public class LiveShopAdapter extends BaseQuickAdapter<LiveNewBean, BaseViewHolder> {
    public LiveShopAdapter(List<LiveNewBean> datas) {
        super(R.layout.item_live_exploration_shop, datas);
    }

    @Override
    public void convert(BaseViewHolder helper, LiveNewBean newsBean) {
        RCImageView ivPic = ((RCImageView) helper.getView(R.id.iv_pic));
        // A null icon is passed as an empty string; the same avatar drawable serves as both the
        // placeholder and the error image.
        String thumbnail = newsBean.getLiveIcon() == null ? "" : newsBean.getLiveIcon();
        com.dravator.basic.common.utils.ImageLoader.loadImage(1, getContext(), ivPic,
                thumbnail, R.drawable.ic_anchor_avatar, R.drawable.ic_anchor_avatar);
        ivPic.setBackground(newsBean.getLiveState() == 2 ? ContextCompat.getDrawable(getContext(), R.drawable.shape_live_head_bg) : null);
        ImageView ivState = helper.getView(R.id.iv_state);
        // The animation is loaded for every row, even when the view is then hidden, so a recycled
        // row already holds it when an item with state 2 binds.
        ApngHelper.loadApng(getContext(), ivState, R.drawable.ic_live_exploration, -1);
        helper.setVisible(R.id.iv_state, newsBean.getLiveState() == 2);
        // Falls back to the title only when the user name is null, not when it is empty. Names
        // longer than 3 characters are cut to 3 plus an ellipsis, so "abcdef" shows as "abc…".
        String liveName = newsBean.getLiveUserName() == null ? newsBean.getTitle() : newsBean.getLiveUserName();
        ((TextView) helper.getView(R.id.tv_title)).setText(!TextUtils.isEmpty(liveName) && liveName.length() > 3 ? liveName.substring(0, 3) + "…" : liveName);
    }
}
