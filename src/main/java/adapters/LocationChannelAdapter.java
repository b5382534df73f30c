/*
 * Shows location channels by name and filters them by typed text. setNewData keeps a full copy in
 * allChannels and shows the whole list. The filter builds its matches from a snapshot of that copy
 * on the Filter worker thread. It then shows them on the main thread without touching allChannels,
 * so each new filter text starts from the full list again.
 */
package adapters;

import android.widget.Filter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dravator.basic.dao.model.response.ChannelBean;
import com.dravator.basic.main.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The location channels of the location picker, one name per row. {@link #getChannelFilter()}
 * narrows the rows to the channels whose name contains the typed text (all of them for empty
 * text); {@link #setNewData} gives the full list.
 */
public class LocationChannelAdapter extends BaseQuickAdapter<ChannelBean, BaseViewHolder> {

    /**
     * The full unfiltered list; guarded by its own lock because performFiltering reads it off the
     * main thread.
     */
    private final List<ChannelBean> allChannels = new ArrayList<>();
    private Filter channelFilter;

    public LocationChannelAdapter() {
        super(R.layout.list_item_channel_substation);
    }

    @Override
    public void convert(BaseViewHolder holder, ChannelBean channel) {
        holder.setText(R.id.tv_title, channel.getName());
    }

    @Override
    public void setNewData(List<ChannelBean> list) {
        // Written under the same lock that the filter's snapshot takes, so a running filter never
        // sees a half-filled list.
        synchronized (allChannels) {
            allChannels.clear();
            if (list != null) {
                allChannels.addAll(list);
            }
        }
        // Shows the whole list, dropping any filter that was in effect.
        super.setNewData(list);
    }

    /** The channel shown at position. */
    public ChannelBean getChannel(int position) {
        return getItem(position);
    }

    public Filter getChannelFilter() {
        // Created once and reused, so repeated filter calls go through one Filter instance.
        if (channelFilter == null) {
            channelFilter = new Filter() {
                @Override
                protected FilterResults performFiltering(CharSequence text) {
                    List<ChannelBean> shown = new ArrayList<>();
                    // Null text counts as empty, and surrounding spaces are dropped: "  Main "
                    // filters on "Main".
                    String key = text == null ? "" : text.toString().trim();
                    List<ChannelBean> snapshot;
                    synchronized (allChannels) {
                        // Copied under the lock so the matching loop runs outside it.
                        snapshot = new ArrayList<>(allChannels);
                    }
                    for (ChannelBean channel : snapshot) {
                        // The match is case-sensitive; a channel with a null name appears only
                        // when the key is empty.
                        if (key.isEmpty() || (channel.getName() != null && channel.getName().contains(key))) {
                            shown.add(channel);
                        }
                    }
                    FilterResults results = new FilterResults();
                    results.values = shown;
                    results.count = shown.size();
                    return results;
                }

                @Override
                @SuppressWarnings("unchecked")
                protected void publishResults(CharSequence text, FilterResults results) {
                    // Runs on the main thread and changes only the shown rows.
                    setList((List<ChannelBean>) results.values);
                }
            };
        }
        return channelFilter;
    }
}
