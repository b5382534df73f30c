/*
 * Binds news items into carousel cells. Each cell shows the item's title and a cover image loaded
 * from getMCoverImg_s().
 */
package app.adapter2;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravator.basic.common.utils.ImageLoader;
import com.dravator.basic.dao.model.response.news.NewsItemBean;
import com.dravator.basic.main.R;

import java.util.List;

import recycler.RecyclerAdapter;
import recycler.RecyclerViewHolder;

public class NewsCarouselAdapter extends RecyclerAdapter<NewsItemBean> {


    public NewsCarouselAdapter(List<NewsItemBean> dataList) {
        super(R.layout.item_sgy_xwm_news_carousel, dataList);
    }

    @Override
    public void convert(RecyclerViewHolder holder, NewsItemBean data) {
        final View view = holder.itemView;
        TextView titleView = view.findViewById(R.id.tv_title);
        // An empty title clears the text view.
        if(!TextUtils.isEmpty(data.getTitle())) {
            titleView.setText(data.getTitle());
        } else {
            titleView.setText("");
        }
        ImageView imageView = view.findViewById(R.id.iv_img);
        // The same default 1:1 drawable is passed for both drawable arguments of the loader.
        ImageLoader.loadImage(0,imageView.getContext(),imageView,data.getMCoverImg_s(),R.drawable.vc_default_image_1_1,R.drawable.vc_default_image_1_1);
    }
}
