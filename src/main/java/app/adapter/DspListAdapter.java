/*
 * Binds news items to a list card with title, play count and cover image. The cover view is sized
 * through ApngHelper to a 160:213 ratio before ImageLoader loads the small cover image into it.
 */
package app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.channel.ApngHelper;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dravator.basic.common.utils.ImageLoader;
import com.dravator.basic.common.utils.NumberFormatUtils;
import com.dravator.basic.core.R;
import com.dravator.basic.dao.model.response.news.NewsItemBean;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
public class DspListAdapter extends BaseQuickAdapter<NewsItemBean, BaseViewHolder> {

    public DspListAdapter(List<NewsItemBean> dataList) {
        super(R.layout.item_sgy_dsp_list, dataList);
    }

    @Override
    public void convert(BaseViewHolder holder, NewsItemBean item) {
        if (item != null) {
            TextView tvTitle = holder.getView(R.id.tv_title);
            tvTitle.setText(item.getTitle());
            TextView tvCount = holder.getView(R.id.tv_count);
            int count = item.getVisitCount();
            // A zero or negative count hides the view with INVISIBLE rather than GONE, so the row
            // keeps its space. A positive count such as 1200 is formatted by NumberFormatUtils and
            // followed by a fixed suffix.
            if (count > 0) {
                tvCount.setVisibility(View.VISIBLE);
                tvCount.setText(NumberFormatUtils.formatCount(count) + "次播放");
            } else {
                tvCount.setVisibility(View.INVISIBLE);
            }

            ImageView iv_img = holder.getView(R.id.iv_img);
            ApngHelper.getInstance().setImageRatio(getContext(), iv_img, 2, "160:213", 56);
            ImageLoader.loadImageDefault(1, getContext(),
                    iv_img,
                    item.getMCoverImg_s());
        }
    }

}
