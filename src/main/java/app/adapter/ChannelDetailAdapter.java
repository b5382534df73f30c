/*
 * Binds each row, which is a list of photo carousel cards, into two nested lists: a four-column
 * grid of the cards (rl_channel) and a vertical list of news titles (rl_manual) for the selected
 * card. The selected card of each row is kept in selectedIndexes, keyed by layout position.
 * getSelectedIndex and openChannel read it, a tap on a grid card writes it, and setDataList clears
 * it whenever the rows are replaced. Each row view creates its nested layout managers, decorations
 * and adapters on its first bind and reuses them on later binds.
 */
package app.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.channel.RouteNavigator;
import com.dravator.basic.core.R;
import com.dravator.basic.dao.model.response.news.NewsItemBean;
import com.dravator.basic.dao.model.response.news.PhotoCarouselCardBean;
import com.dravator.xinhuasdk.smartrefresh.itemdivider.ItemDividerDecoration;
import com.dravator.xinhuasdk.smartrefresh.itemdivider.ItemDividers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import adapter.BaseItemAdapter;
import adapter.ItemViewHolder;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
public class ChannelDetailAdapter extends BaseItemAdapter<List<PhotoCarouselCardBean>> {
    /**
     * position->selectedIndex
     */
    public HashMap<Integer, Integer> selectedIndexes = new HashMap<>();

    public ChannelDetailAdapter(List<List<PhotoCarouselCardBean>> data) {
        super(R.layout.news_item_multi_channel_detail, data);
    }

    @Override
    public void convert(final ItemViewHolder holder, final List<PhotoCarouselCardBean> data) {
        Context context = holder.itemView.getContext();
        RecyclerView rlManual = holder.itemView.findViewById(R.id.rl_manual);
        // The null check and the count check below keep a reused row view from getting a second
        // layout manager or stacked divider decorations on every bind.
        if (rlManual.getLayoutManager() == null) {
            rlManual.setLayoutManager(new LinearLayoutManager(context));
        }
        if (rlManual.getItemDecorationCount() == 0) {
            rlManual.addItemDecoration(new ItemDividers
                .Builder2(context).size(R.dimen.dimen8).showFirst().showLast()
                .color(R.color.trans).build());
        }

        // A row that was never tapped shows card 0. A row with no cards shows an empty list.
        int selectedIndex = getSelectedIndex(holder.getLayoutPosition());
        List<NewsItemBean> itemBeans = data.isEmpty() ? new ArrayList<>() : data.get(selectedIndex).getList();
        NewsTitleAdapter manualAdapter;
        if (rlManual.getAdapter() == null) {
            // The new ArrayList gives the title adapter a list of its own instead of the card's
            // list, which later replaceData calls change.
            manualAdapter = new NewsTitleAdapter(new ArrayList<>(itemBeans));
            // This listener is set only once, when the adapter is created. It reads whichever item
            // the adapter holds at click time, so later replaceData calls need no new listener.
            manualAdapter.setOnItemClickListener(
                (adapter, view, position) -> openNewsItem(context, adapter, view, position)
            );
            rlManual.setAdapter(manualAdapter);
        } else {
            manualAdapter = (NewsTitleAdapter) rlManual.getAdapter();
            manualAdapter.replaceData(itemBeans);
        }
        final NewsTitleAdapter manualAdapterF = manualAdapter;

        RecyclerView rlChannel = holder.itemView.findViewById(R.id.rl_channel);
        if (rlChannel.getLayoutManager() == null) {
            rlChannel.setLayoutManager(new GridLayoutManager(context, 4));
        }
        if (rlChannel.getItemDecorationCount() == 0) {
            rlChannel.addItemDecoration(new ItemDividerDecoration.DividerBuilder(context).size(R.dimen.dimen9)
                .color(R.color.trans).build());
        }


        PhotoCarouselAdapter adapter;
        RecyclerView.Adapter channelAdapter = rlChannel.getAdapter();
        if (channelAdapter == null) {
            adapter = new PhotoCarouselAdapter();
            rlChannel.setAdapter(adapter);
        } else {
            adapter = (PhotoCarouselAdapter) channelAdapter;
        }
        final PhotoCarouselAdapter photoAdapterF = adapter;
        // This listener is set again on every bind because it captures this bind's holder and
        // data, and a reused grid adapter would otherwise refer to an older row.
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int i) {
                int selectedPosition = photoAdapterF.getSelectedPosition();
                // Tapping the card that is already selected changes nothing.
                if (selectedPosition == i) {
                    return;
                }
                // Redraws the previously selected card, passing the new index as the change
                // payload.
                photoAdapterF.notifyItemChanged(selectedPosition, i);
                photoAdapterF.setSelectedPosition(i);
                // Stores the choice so the next bind of this row restores it. For example, tapping
                // card 2 in row 5 stores 5→2, and a later bind of row 5 shows card 2's news.
                ChannelDetailAdapter.this.selectedIndexes.put(holder.getLayoutPosition(), i);

                final List<NewsItemBean> voList = data.get(i).getList();
                manualAdapterF.replaceData(voList);
            }
        });

        // The cards are replaced first and the stored selection is applied after, so the highlight
        // matches what getSelectedIndex returned above.
        adapter.replaceData(data);
        adapter.setSelectedPosition(selectedIndex);
    }

    /**
     * Returns the stored card index for a row, or 0 if the row was never tapped.
     */
    public int getSelectedIndex(int position) {
        Integer index = selectedIndexes.get(position);
        return index == null ? 0 : index;
    }

    /**
     * Casts the tapped item to NewsItemBean and passes it to RouteNavigator. It is static so that
     * it captures no adapter instance.
     */
    public static void openNewsItem(Context context, BaseQuickAdapter adapter, View view, int position) {
        NewsItemBean itemBean = (NewsItemBean) adapter.getItem(position);
        RouteNavigator.openNewsItem(context, itemBean);
    }

    /**
     * Opens the channel of the row's selected card. A null or empty row does nothing.
     */
    public void openChannel(Context context, int position) {
        List<PhotoCarouselCardBean> photoCarouselCardBeans = getItem(position);
        if (photoCarouselCardBeans == null || photoCarouselCardBeans.isEmpty()) {
            return;
        }
        int selectedIndex = getSelectedIndex(position);
        PhotoCarouselCardBean itemBean = photoCarouselCardBeans.get(selectedIndex);
        String channelId = itemBean.getChannelId();
        RouteNavigator.openChannelById(context, channelId);
    }


    @Override
    public void setDataList(List<List<PhotoCarouselCardBean>> newData) {
        // Old selections are dropped before the new rows arrive, so an index chosen for one row is
        // never applied to a different row at the same position.
        selectedIndexes.clear();
        super.setDataList(newData);
    }
}
