/*
 * Shows life-circle users as rows with a circular avatar and a username. The row layout is passed
 * to BaseQuickAdapter in the constructor, and convert fills each row from a LifeCircleUserBean.
 */
package app.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dravator.basic.common.utils.ImageLoader;
import com.dravator.basic.core.R;
import com.dravator.basic.dao.model.response.news.LifeCircleUserBean;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
public class LifeCircleUserAdapter extends BaseQuickAdapter<LifeCircleUserBean, BaseViewHolder> {

    public LifeCircleUserAdapter(List<LifeCircleUserBean> data) {
        super(R.layout.news_item_life_circle_user_list, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, LifeCircleUserBean item) {
        // A null item returns early and leaves the holder's views as they were.
        if (item == null) {
            return;
        }
        ImageView ivAvatar = helper.getView(R.id.iv_avatar);
        // The circle-replacement drawable is shown while the avatar loads or when it cannot be
        // loaded.
        ImageLoader.loadImageWithPlaceholder(ImageLoader.TYPE_CIRCLE, ivAvatar.getContext(), ivAvatar, item.getHeadimg(), R.drawable.ic_circle_replace);
        ((TextView) helper.getView(R.id.tv_name)).setText(item.getUsername());
    }

    @Override
    public int getItemViewType(int i) {
        return i;
    }
}
