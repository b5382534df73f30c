/*
 * Shows a list of channel pages, each page a nested three-column grid of channel logos. convert
 * keeps the nested RecyclerView's layout manager, spacing decoration and ChannelLogoAdapter across
 * recycling and swaps in only the page data and click listener. A tap on a logo opens that channel
 * through RouteNavigator.
 */
package app.adapter;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.channel.RouteNavigator;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dravator.basic.core.R;
import com.dravator.basic.dao.model.response.ChannelBean;
import com.dravator.xinhuasdk.utils.DeviceUtils;
import app.decoration.GridSpacingItemDecoration2;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import java.util.List;

public class ChannelPagerAdapter3 extends BaseQuickAdapter<List<ChannelBean>, BaseViewHolder> {
    public ChannelPagerAdapter3(List<List<ChannelBean>> dataList) {
        super(R.layout.recycler_item_child_channel_pager, dataList);
    }

    @Override
    public void convert(BaseViewHolder holder, List<ChannelBean> rcListItemBean) {
        RecyclerView childRecyclerView = holder.getView(R.id.recycler_view);
        // The layout manager is created only on the first bind of this page view, because the
        // nested view keeps it when the page is recycled.
        if (childRecyclerView.getLayoutManager() == null) {
            childRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        }
        // The count check stops a recycled page from stacking a second spacing decoration, since
        // each added decoration adds its own offsets. The 4dp and 8dp values are converted to
        // pixels for the device density.
        if (childRecyclerView.getItemDecorationCount() == 0) {
            childRecyclerView.addItemDecoration(new GridSpacingItemDecoration2((int) DeviceUtils.dp2px(getContext(), 4f),
                    (int) DeviceUtils.dp2px(getContext(), 8f)));
        }
        ChannelLogoAdapter adapter;
        if (childRecyclerView.getAdapter() == null) {
            adapter = new ChannelLogoAdapter(R.layout.item_rc_child_channel);
            childRecyclerView.setAdapter(adapter);
        } else {
            adapter = (ChannelLogoAdapter) childRecyclerView.getAdapter();
        }
        // The listener is replaced on every bind and reads the item from the adapter at click
        // time, so a tap opens the page's current data.
        adapter.setData(rcListItemBean);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                ChannelBean channelBean = (ChannelBean) adapter.getItem(position);
                RouteNavigator.openChannel(getContext(), channelBean);
            }
        });
    }
}
