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
import recycler.BaseListAdapter;
import razerdp.basepopup.BasePopupWindow;

public class NavToolbarPopup extends BasePopupWindow {
    public LinearLayout container;
    public ToolbarAdapter adapter;


    public NavToolbarPopup(Context context) {
        super(context);
        container = (LinearLayout) l(R.id.ll_container);

        RecyclerView recyclerView = (RecyclerView) l(R.id.recyclerView);
        recyclerView.setAdapter(adapter = new ToolbarAdapter());
        adapter.setOnItemClick(this::onItemClick);
        // Dividers are 16dp wide and are also drawn at both edges.
        recyclerView.addItemDecoration(new ItemDividers.Builder2(context)
                .setDrawable(R.drawable.shape_tool_list_divider)
                .setSize((int) DeviceUtils.dpToPx(context, 16.0F), 0)
                .showEdgeDividers()
                .build());
        loadChannels();
    }

    private void onItemClick(BaseListAdapter adapter, View view, int position) {
        ChannelBean bean = (ChannelBean) adapter.getItem(position);
        RouteNavigator.openChannel(m(), bean);
        i();
    }

    private void loadChannels() {
        ChannelListParams params = new ChannelListParams();
        // Fixed request code. Unlike ChannelToolbarPopup, this always uses the unfiltered channel
        // list.
        params.setCode("jiaxiu_navi_add_channel");
        ChannelUtil.loadChannelList(m(), params, new ChannelUtil.ChannelCallback() {
            @Override
            public void onResult(ChannelListResult t) {
                // A null result changes nothing. An empty or null list calls i() instead of
                // binding data.
                if (t != null) {
                    List<ChannelBean> list = t.getList();
                    if (list != null && list.size() > 0) {
                        container.setBackgroundResource(R.drawable.shape_jxxw_toolbar_bg);
                        adapter.setData(list);
                    } else {
                        i();
                    }
                }
            }
        });
    }


    @Override
    public void i0(View anchorView) {
        super.i0(anchorView);
        // Reloads on each show while no channels have arrived.
        if (adapter != null && adapter.getItemCount() == 0) loadChannels();
    }


    @Override
    public boolean t() {
        return true;
    }

    @Override
    public View z() {
        return g(R.layout.layout_jxxw_home_toolbar);
    }
}
