/*
 * Shows channel names as text chips whose rounded background colour is chosen once for the whole
 * adapter by the highlighted flag.
 */
package app.adapter;

import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dravator.basic.core.R;
import com.dravator.basic.dao.model.response.ChannelBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import java.util.List;

public class HighlightChannelAdapter extends BaseQuickAdapter<ChannelBean, BaseViewHolder> {

    /**
     * Fixed at construction, so every row uses the same one of the two backgrounds and switching
     * styles needs a new adapter.
     */
    public final boolean highlighted;

    public HighlightChannelAdapter(List<ChannelBean> data, boolean highlighted) {
        super(R.layout.item_sgy_mhwy_list, data);
        this.highlighted = highlighted;
    }

    @Override
    public void convert(BaseViewHolder holder, ChannelBean item) {
        // A null entry skips binding, leaving the recycled row's old text and background in place.
        if (item == null) {
            return;
        }
        TextView channelTitle = holder.getView(R.id.tv_channel_name);
        channelTitle.setText(item.getName());
        if (highlighted) {
            channelTitle.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_corner_8_ff8f74));
        } else {
            channelTitle.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_corner_8_72afff));
        }
    }
}
