/*
 * Binds leader topic header items as cover images, taking the item's channel cover for its channel
 * id and using a 3:1 default drawable.
 */
package app.adapter;

import com.dravator.basic.core.R;
import com.dravator.basic.core.holder.XYBaseViewHolder;
import com.dravator.basic.dao.model.response.news.NewsItemBean;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
public class LeaderTopicAdapter extends BaseQuickAdapter<NewsItemBean, XYBaseViewHolder> {


    public LeaderTopicAdapter(List<NewsItemBean> data) {
        super(R.layout.news_item_header_leader_topic, data);
    }

    @Override
    public void convert(XYBaseViewHolder holder, NewsItemBean item) {
        // Items without a topic bean skip binding, so their cover view is left as it is.
        if (item.getTopicBean() != null) {
            holder.setImgView(R.id.ivCover, item.getChannelCoverImg(item.getChannelId()), R.drawable.vc_default_image_3_1);
        }
    }

}
