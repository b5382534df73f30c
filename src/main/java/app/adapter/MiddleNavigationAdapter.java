/*
 * Shows channels in a three-column navigation grid. The constructor scans the names once and
 * records, for each column, the longest name of at most six characters. Each bind uses that length
 * as the label's minimum width in ems, so the labels in a column line up.
 */
package app.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravator.basic.common.utils.ImageLoader;
import com.dravator.basic.common.utils.ResourceUtils;
import com.dravator.basic.core.R;
import com.dravator.basic.core.holder.XYBaseViewHolder;
import com.dravator.basic.dao.model.response.ChannelBean;

import java.util.HashMap;
import java.util.List;

public class MiddleNavigationAdapter extends BaseRecyclerAdapter<ChannelBean, XYBaseViewHolder> {

    /**
     * Keyed by column 0 to 2, which is the list index mod 3. A column with no name of six
     * characters or fewer gets no entry.
     */
    public final HashMap<Integer, Integer> maxNameLengthByColumn = new HashMap<>();

    public MiddleNavigationAdapter(Context context, List<ChannelBean> data) {
        super(context, data);

        int n = data.size();
        for (int i = 0; i < n; i++) {
            int nameLength = data.get(i).getName().length();
            int columnIdx = i % 3;
            Object storedLength = maxNameLengthByColumn.get(columnIdx);
            if (null == storedLength) {
                storedLength = 0;
            }
            int maxNameLength = (int) storedLength;
            // Names longer than six characters are skipped because convertItem cuts them to five
            // characters plus an ellipsis. Name lengths 2, 3, 4, 4, 7, 2 give column 0 a width of
            // 4, column 1 a width of 3 (the 7 is skipped) and column 2 a width of 4.
            if (nameLength > 6) {
                continue;
            }

            if (nameLength > maxNameLength) {
                maxNameLengthByColumn.put(columnIdx, nameLength);
            }
        }

    }

    @Override
    public int getLayoutId(int viewtype) {
        return R.layout.item_middle_navigation_2;
    }

    @Override
    public int getViewType(int position) {
        return 0;
    }

    @Override
    public void convertItem(XYBaseViewHolder holder, int position, ChannelBean item) {
        if (item == null) {
            return;
        }
        ImageView imageView = holder.getView(R.id.iv_channel_logo);
        Drawable drawable = ResourceUtils.getDrawable(getContext(), item.getThumb());
        if (drawable != null) {
            imageView.setImageDrawable(drawable);
        } else {
            ImageLoader.loadImage(1, holder.getContext(), imageView, item.getThumb(), R.drawable.vc_default_image_1_1, R.drawable.vc_default_image_1_1);
        }
        String channelName = item.getName();
        // 频道名称超过6个字时，截取前5个字并追加“…”
        if (!TextUtils.isEmpty(channelName) && channelName.length() > 6) {
            channelName = channelName.substring(0, 5) + "…";
        }
        TextView channelNameTv = holder.getView(R.id.tv_channel_name);
        channelNameTv.setText(channelName);

        // The column comes from the adapter position, matching the constructor's index mod 3. A
        // column with no entry falls back to 6 ems.
        int columnIdx = position % 3;
        Object storedLength = maxNameLengthByColumn.get(columnIdx);
        if (null == storedLength) {
            storedLength = 6;
        }
        int maxNameLength = (int) storedLength;
        // setMinEms only sets a lower bound, so a shorter name is widened to its column's longest
        // kept name.
        channelNameTv.setMinEms(maxNameLength);
    }
}
