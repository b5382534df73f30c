/*
 * Pages groups of photo carousel cards, each page holding a nested grid with the column count
 * given at construction and showing one group through ChannelItemAdapter. The inner adapter is
 * created once per page view and afterwards only fed the new group. Clicking a card opens either
 * its URL or its channel, depending on the card's resource type.
 */
package app.adapter;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dravator.basic.core.R;
import com.dravator.basic.dao.model.response.news.PhotoCarouselCardBean;

import app.channel.RouteNavigator;
import com.chad.library.adapter.base.BaseQuickAdapter;
import java.util.List;

public class PhotoCarouselPagerAdapter extends BaseQuickAdapter<List<PhotoCarouselCardBean>, BaseViewHolder> {

    /**
     * Read only when a page's layout manager is first built, so changing it later affects only
     * pages created afterwards.
     */
    public int columnCount;
    public int style;

    public PhotoCarouselPagerAdapter(int style, int columnCount, List<List<PhotoCarouselCardBean>> data) {
        super(R.layout.recycler_item_child_channel_pager, data);
        this.columnCount = columnCount;
        this.style = style;
    }

    @Override
    public void convert(BaseViewHolder holder, List<PhotoCarouselCardBean> item) {
        RecyclerView recyclerChannel = holder.getView(R.id.recycler_view);
        RecyclerView.LayoutManager layoutManager = recyclerChannel.getLayoutManager();
        if (layoutManager == null) {
            layoutManager = new GridLayoutManager(getContext(), columnCount);
            recyclerChannel.setLayoutManager(layoutManager);
        }
        // The click listener is attached only at creation; later binds reuse the same adapter, so
        // the listener stays in place.
        if (recyclerChannel.getAdapter() == null) {
            ChannelItemAdapter adapter = new ChannelItemAdapter(item);
            adapter.setOnItemClickListener((adapter1, view, position) -> onCarouselItemClick(adapter1, view, position));
            recyclerChannel.setAdapter(adapter);
        } else {
            ChannelItemAdapter adapter = (ChannelItemAdapter) recyclerChannel.getAdapter();
            // setList replaces the reused adapter's data with this page's group.
            adapter.setList(item);
        }
    }

    public final void onCarouselItemClick(BaseQuickAdapter adapter, View view, int position) {
        PhotoCarouselCardBean card = (PhotoCarouselCardBean) adapter.getItem(position);
        // Resource type 4 opens the card's channel URL, and any other type opens the channel by
        // its code.
        if (card.getResourceType() == 4) {
            RouteNavigator.openUrl(getContext(), card.getChannelUrl());
        } else {
            RouteNavigator.openChannelByAlias(getContext(), card.getChannelCode());
        }
    }


}
