/*
 * Binds each live's title and cover into the shared live card layout. The layout manager the list
 * is given decides whether that is a grid or a row.
 */
package adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dravator.basic.dao.model.response.news.LiveNewBean;
import com.dravator.basic.news.R;

import java.util.List;

import app.image.ImageLoader;

/**
 * Live previews in a two-column grid or a horizontal row: each cell shows the cover and the title.
 */
public class LiveGridAdapter extends BaseQuickAdapter<LiveNewBean, BaseViewHolder> {
    /**
     * The context argument is not used; the cover loader takes its context from the adapter.
     */
    public LiveGridAdapter(Context context, List<LiveNewBean> data) {
        super(R.layout.item_live_new_card, data);
    }

    @Override
    public void convert(BaseViewHolder helper, LiveNewBean item) {
        helper.setText(R.id.tv_title, item.getTitle());
        ImageView cover = helper.getView(R.id.iv_pic);
        // The 16:9 default image is passed as the placeholder for the cover view, and the cover
        // URL is given to the loader.
        ImageLoader.with(getContext())
                .placeholder(R.drawable.vc_default_image_16_9)
                .load(item.getCoverImg())
                .into(cover);
    }
}
