/*
 * Binds news items to a list card with title, publish time and cover image. The time is formatted
 * by DateUtils and placed after a fixed label. The cover view is sized through ApngHelper to a
 * 16:9 ratio before ImageLoader loads the small cover image into it.
 */
package app.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import app.channel.ApngHelper;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dravator.basic.common.utils.ImageLoader;
import com.dravator.basic.core.R;
import com.dravator.basic.dao.model.response.news.NewsItemBean;
import com.dravator.basic.dao.utils.DateUtils;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
public class HdzqListAdapter extends BaseQuickAdapter<NewsItemBean, BaseViewHolder> {

    public HdzqListAdapter(List<NewsItemBean> dataList) {
        super(R.layout.item_sgy_hdzq_list, dataList);
    }

    @Override
    public void convert(BaseViewHolder holder, NewsItemBean item) {
        // A null item binds nothing, so the recycled card keeps its earlier title, time and image.
        if (item != null) {
            TextView tvTitle = holder.getView(R.id.tv_title);
            tvTitle.setText(item.getTitle());
            TextView tvTime = holder.getView(R.id.tv_time);
            tvTime.setText("发布时间 "+ DateUtils.formatTime(item.getPublishTime(), false));
            ImageView iv_img = holder.getView(R.id.iv_img);
            ApngHelper.getInstance().setImageRatio(getContext(), iv_img, 2, "16:9", 53);
            ImageLoader.loadImageDefault(1, getContext(),
                    iv_img,
                    item.getMCoverImg_s());
        }
    }

}
