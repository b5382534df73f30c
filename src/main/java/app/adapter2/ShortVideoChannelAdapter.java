package app.adapter2;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dravator.basic.common.utils.NumberFormatUtils;
import com.dravator.basic.core.R;
import com.dravator.basic.dao.model.response.news.NewsItemBean;
import com.dravator.basic.dao.model.response.news.NewsPropertiesBean;

import java.util.HashMap;
import java.util.List;

import app.image.ImageLoader;

/**
 * The short-video channel page's grid: each video's cover, title and play count. The play counts
 * live in the map the page hands in and fills later, keyed as the page asks for them
 * ("contentId_contentType"); a bind with any payload refreshes only the count.
 */
public class ShortVideoChannelAdapter extends BaseQuickAdapter<NewsItemBean, BaseViewHolder> {

    private final HashMap<String, NewsPropertiesBean> propertiesMap;

    public ShortVideoChannelAdapter(HashMap<String, NewsPropertiesBean> propertiesMap) {
        super(R.layout.item_short_video_img);
        this.propertiesMap = propertiesMap;
    }

    @Override
    protected void convert(BaseViewHolder holder, NewsItemBean item) {
        ImageLoader.with(getContext()).placeholder(R.drawable.vc_default_image_16_9).load(item.getMCoverImg_s())
                .into((ImageView) holder.getView(R.id.iv_pic));
        holder.setText(R.id.tv_content, item.getTitle());
        bindPlayCount(holder, item);
    }

    @Override
    protected void convert(BaseViewHolder holder, NewsItemBean item, List<? extends Object> payloads) {
        bindPlayCount(holder, item);
    }

    private void bindPlayCount(BaseViewHolder holder, NewsItemBean item) {
        TextView visit = holder.getView(R.id.tv_visit);
        String key = (TextUtils.isEmpty(item.getContentId()) ? item.getId() : item.getContentId()) + "_" + item.getContentType();
        NewsPropertiesBean properties = propertiesMap.get(key);
        int readCount = properties == null ? 0 : properties.getReadCount();
        visit.setVisibility(readCount == 0 ? View.GONE : View.VISIBLE);
        visit.setText(NumberFormatUtils.format(readCount) + "次播放");
    }
}
