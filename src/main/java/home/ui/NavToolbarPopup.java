/*
 * Popup list of channels fetched under the fixed code jiaxiu_navi_add_channel that opens the
 * tapped channel and closes. The constructor wires a ToolbarAdapter and starts loadChannels(),
 * whose callback fills the adapter and sets the container background, or dismisses on an empty or
 * null list. showPopupWindow() loads again while the adapter is still empty.
 * setOnItemSelectedListener() ties its listener to the popup's dismiss event, not to item taps.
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
import com.dravator.basic.main.R;
import com.dravator.xinhuasdk.smartrefresh.itemdivider.ItemDividers;
import com.dravator.xinhuasdk.utils.DeviceUtils;

import java.util.List;

import app.adapter2.ToolbarAdapter;
import app.channel.RouteNavigator;
import com.chad.library.adapter.base.BaseQuickAdapter;
import razerdp.basepopup.BasePopupWindow;

public class NavToolbarPopup extends BasePopupWindow {
    public LinearLayout container;
    public ToolbarAdapter adapter;


    public NavToolbarPopup(Context context) {
        super(context);
        container = (LinearLayout) findViewById(R.id.ll_container);

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setAdapter(adapter = new ToolbarAdapter());
        adapter.setOnItemClickListener(this::onItemClick);
        // Same divider setup as the channel toolbar popup, but sized from 16 dp.
        recyclerView.addItemDecoration(new ItemDividers.Builder2(context)
                .setDrawable(R.drawable.shape_tool_list_divider)
                .setSize((int) DeviceUtils.dpToPx(context, 16.0F), 0)
                .showEdgeDividers()
                .build());
        loadChannels();
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The cast needs every adapter row to be a ChannelBean, which loadChannels() supplies.
        ChannelBean bean = (ChannelBean) adapter.getItem(position);
        RouteNavigator.openChannel(getContext(), bean);
        dismiss();
    }

    private void loadChannels() {
        ChannelListParams params = new ChannelListParams();
        params.setCode("jiaxiu_navi_add_channel");
        // Always uses the unfiltered ChannelUtil loader; there is no SiteConfig check here.
        ChannelUtil.loadChannelList(getContext(), params, new ChannelUtil.ChannelCallback() {
            @Override
            public void onResult(ChannelListResult result) {
                // A null result changes nothing. An empty or null list calls dismiss() instead of
                // binding data.
                if (result != null) {
                    List<ChannelBean> list = result.getList();
                    if (list != null && list.size() > 0) {
                        container.setBackgroundResource(R.drawable.shape_jxxw_toolbar_bg);
                        adapter.setData(list);
                    } else {
                        dismiss();
                    }
                }
            }
        });
    }


    @Override
    public void showPopupWindow(View anchorView) {
        super.showPopupWindow(anchorView);
        // Retries only while the list is empty, so a list that has loaded is not refreshed on
        // later shows.
        if (adapter != null && adapter.getItemCount() == 0) loadChannels();
    }


    /** Told when the popup closes. */
    public interface OnItemSelectedListener {
        void dismiss();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        // The listener's dismiss() runs on each close of the popup, including the close after an
        // item tap and the one after an empty channel list.
        setOnDismissListener((android.widget.PopupWindow.OnDismissListener) listener::dismiss);
    }

    /** The colour behind the popup. */
    public void setPopupBackground(int color) {
        setBackgroundColor(color);
    }

    @Override
    public boolean onBackPressed() {
        return true;
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.layout_jxxw_home_toolbar);
    }
}
