package carousel;

import android.text.Html;
import android.text.TextUtils;
import android.widget.ImageView;

import com.dravator.basic.common.utils.ImageLoader;
import com.dravator.basic.core.R;
import com.dravator.basic.core.widget.marquee.Marquee3TextView;
import com.dravator.basic.dao.model.response.news.NewsItemBean;

import java.util.List;

import adapter.BaseItemAdapter;
import adapter.ItemViewHolder;
import app.adapter.NewsAdapter;
import app.channel.RouteNavigator;

/**
 * Pages of a topic banner: a news item's carousel image (its small cover when it has none) under
 * its title. The title scrolls as a marquee on the page that the banner's holder sends
 * {@link NewsAdapter#PAYLOAD_START_SCROLL} and stops on {@link NewsAdapter#PAYLOAD_STOP_SCROLL}.
 * A tap on a page opens its news item.
 */
public class TopicBannerAdapter extends BaseItemAdapter<NewsItemBean> {

    public TopicBannerAdapter(List<NewsItemBean> data) {
        super(R.layout.item_topic_banner_page, data);
    }

    /** Shows these items instead of the current ones. */
    public void updateData(List<NewsItemBean> list) {
        setDataList(list);
    }

    @Override
    public void convert(ItemViewHolder holder, NewsItemBean item) {
        ImageView ivImg = holder.itemView.findViewById(R.id.iv_img);
        String image = TextUtils.isEmpty(item.getCarouselImgUrl()) ? item.getMCoverImg_s() : item.getCarouselImgUrl();
        ImageLoader.loadImage(0, ivImg.getContext(), ivImg, image, R.drawable.vc_default_image_16_9, R.drawable.vc_default_image_16_9);
        Marquee3TextView tvTitle = holder.itemView.findViewById(R.id.tv_title);
        tvTitle.setText(TextUtils.isEmpty(item.getTitle()) ? "" : Html.fromHtml(item.getTitle()));
        holder.itemView.setOnClickListener(v -> RouteNavigator.openNewsItem(v.getContext(), item));
    }

    @Override
    public void convertPayloads(ItemViewHolder holder, NewsItemBean item, List<Object> payloads) {
        Marquee3TextView tvTitle = holder.itemView.findViewById(R.id.tv_title);
        for (Object payload : payloads) {
            if (Integer.valueOf(NewsAdapter.PAYLOAD_START_SCROLL).equals(payload)) {
                tvTitle.startScroll();
            } else if (Integer.valueOf(NewsAdapter.PAYLOAD_STOP_SCROLL).equals(payload)) {
                tvTitle.stopScroll();
            }
        }
    }
}
