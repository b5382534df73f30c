/*
 * Shows a popup list of channels fetched for a given channel code and opens the tapped channel.
 * The constructor wires a ToolbarAdapter into the RecyclerView and starts loadChannels(), whose
 * callback onChannelsLoaded() either fills the adapter or dismisses the popup. showPopupWindow()
 * fetches again while the adapter still holds no items, so a missing or empty result is retried
 * each time the popup is shown. Tapping an item routes through RouteNavigator and then closes the
 * popup.
 */
package home.ui;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.dravator.basic.dao.model.params.main.ChannelListParams;
import com.dravator.basic.dao.model.response.ChannelBean;
import com.dravator.basic.dao.model.response.ChannelListResult;
import com.dravator.basic.dao.utils.ChannelUtil;
import com.dravator.basic.dao.utils.SiteConfig;
import com.dravator.basic.main.R;
import com.dravator.xinhuasdk.smartrefresh.itemdivider.ItemDividers;
import com.dravator.xinhuasdk.utils.DeviceUtils;

import java.util.List;

import app.adapter2.ToolbarAdapter;
import app.channel.RouteNavigator;
import com.chad.library.adapter.base.BaseQuickAdapter;
import razerdp.basepopup.BasePopupWindow;

public class ChannelToolbarPopup extends BasePopupWindow {
    public LinearLayout container;
    public ToolbarAdapter adapter;
    /**
     * Sent as the request code by every loadChannels() call; it is set in the constructor before
     * the first fetch starts.
     */
    public String channelCode;


    public ChannelToolbarPopup(Context context, String channelCode) {
        super(context);
        this.channelCode = channelCode;
        container = (LinearLayout) findViewById(R.id.ll_container);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setAdapter(adapter = new ToolbarAdapter());
        adapter.setOnItemClickListener((adapter, view, position) -> this.onItemClick(adapter, view, position));
        // Rows are separated by the list divider drawable, sized from 50 dp converted to pixels,
        // and showEdgeDividers() also draws dividers at the list's edges.
        recyclerView.addItemDecoration(new ItemDividers.Builder2(context)
                .setDrawable(R.drawable.shape_tool_list_divider)
                .setSize((int) DeviceUtils.dpToPx(context, 50.0F), 0)
                .showEdgeDividers()
                .build());
        loadChannels();
    }

    @Override
    public void showPopupWindow(View anchorView) {
        super.showPopupWindow(anchorView);
        if (adapter != null && adapter.getItemCount() == 0) {
            loadChannels();
        }
    }

    public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The item is cast to ChannelBean, so the adapter must hold only ChannelBean rows, which
        // is what onChannelsLoaded() gives it.
        ChannelBean bean = (ChannelBean) adapter.getItem(position);
        RouteNavigator.openChannel(getContext(), bean);
        // Dismisses once navigation has been requested, so the popup does not stay over the opened
        // channel.
        dismiss();
    }

    public final void onChannelsLoaded(ChannelListResult result) {
        // A null result changes nothing. An empty or null list calls dismiss() instead of binding data.
        if (result != null) {
            List<ChannelBean> list = result.getList();
            if (list != null && list.size() > 0) {
                // The background is set only when data arrives, so an empty popup never gets the
                // styled container.
                container.setBackgroundResource(R.drawable.shape_nth_toolbar_bg);
                adapter.setData(list);
            } else {
                dismiss();
            }
        }
    }

    public void loadChannels() {
        ChannelListParams params = new ChannelListParams();
        params.setCode(channelCode);
        // SiteConfig picks which of the two ChannelUtil loaders runs; both report to the same
        // callback and so to onChannelsLoaded().
        ChannelUtil.ChannelCallback callback = result -> onChannelsLoaded(result);
        if (SiteConfig.useFilteredChannelList()) {
            ChannelUtil.loadChannelListFiltered(getContext(), params, callback);
        } else {
            ChannelUtil.loadChannelList(getContext(), params, callback);
        }
    }

    @Override
    public boolean onBackPressed() {
        return true;
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.layout_nth_home_toolbar);
    }
}
