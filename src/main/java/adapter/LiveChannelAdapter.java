package adapter;

import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dravator.basic.dao.model.response.LiveChannelListBean;
import com.dravator.basic.dao.model.response.news.LiveNewBean;
import com.dravator.basic.news.R;

import java.util.List;

import app.channel.RouteNavigator;

/**
 * The live channels under the live header: each row is a channel's name above a horizontal row of
 * its lives (the ones loaded into {@link LiveChannelListBean#getLocalLiveNewBeans()}); a tap on a
 * live opens it.
 */
public class LiveChannelAdapter extends BaseQuickAdapter<LiveChannelListBean, BaseViewHolder> {
    public LiveChannelAdapter(List<LiveChannelListBean> data) {
        super(R.layout.item_live_new_channel, data);
    }

    @Override
    public void convert(BaseViewHolder helper, LiveChannelListBean item) {
        TextView title = helper.getView(R.id.tv_title);
        title.setText(item.getName());
        List<LiveNewBean> lives = item.getLocalLiveNewBeans();
        LiveSingleAdapter adapter = new LiveSingleAdapter(lives);
        adapter.setOnItemClickListener((a, view, position) -> RouteNavigator.openLiveNewPage(getContext(), lives.get(position)));
        RecyclerView list = helper.getView(R.id.rv_list);
        list.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        list.setAdapter(adapter);
    }
}
