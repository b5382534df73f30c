/*
 * Shows channels as pages, each page a five-column grid of channel cells. Each row binds one page
 * and hands its list to a nested ChildChannelAdapter. A tap on any cell opens that channel through
 * RouteNavigator. The nested RecyclerView keeps its layout manager and adapter across rebinds, and
 * the page list tagged on it decides whether the adapter can be reused.
 */
package app.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dravator.basic.core.R;
import com.dravator.basic.dao.model.response.ChannelBean;
import com.dravator.basic.dao.utils.SiteConfig;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import app.channel.RouteNavigator;

public class ChannelPagerAdapter2 extends BaseQuickAdapter<List<ChannelBean>, BaseViewHolder> {

    public ChannelPagerAdapter2(List<List<ChannelBean>> data) {
        super(R.layout.recycler_jxxw_item_child_channel_pager, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, List<ChannelBean> item) {
        RecyclerView recyclerView = holder.getView(R.id.recycler_view);
        // Only the transparent style changes the grid's background; other styles keep the layout's
        // own.
        if (SiteConfig.isTransparentChannelStyle()) {
            recyclerView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.trans));
        }
        // A recycled row already has its grid, so the layout manager is set only once per view.
        if (recyclerView.getLayoutManager() == null)
            recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 5));
        ChildChannelAdapter channelCloumnAdapter;
        // The grid adapter is created with this page's items, and later binds of the same page
        // reuse it.
        if (recyclerView.getAdapter() == null || recyclerView.getTag(R.id.recycler_view) != item) {
            // The tag is compared by reference, so an equal but different list instance still gets
            // a fresh adapter.
            channelCloumnAdapter = new ChildChannelAdapter(getContext(), item);
            recyclerView.setTag(R.id.recycler_view, item);
            recyclerView.setAdapter(channelCloumnAdapter);
        } else {
            channelCloumnAdapter = (ChildChannelAdapter) recyclerView.getAdapter();
        }
        // Set on every bind, whether the adapter is new or reused, so cell taps reach
        // onChannelClick.
        channelCloumnAdapter.setItemClickListener((position, channelBean, view) -> {
            onChannelClick(position, channelBean, view);
        });
    }

    private void onChannelClick(int position, Object item, View view) {
        // The nested listener is raw-typed, so the item is cast back to ChannelBean.
        ChannelBean channelBean = (ChannelBean) item;
        RouteNavigator.openChannel(getContext(), channelBean);
    }
}
