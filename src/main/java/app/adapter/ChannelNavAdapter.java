/*
 * Lays channels out in rows of three and maps each item to a column by position modulo 3. The
 * constructor scans the initial list once and records, for each column, the longest name of at
 * most six characters. convertItem gives every label in that column that many minimum ems, so the
 * cells of a column line up, and it shows a divider after the first two cells of each row.
 */
package app.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravator.basic.common.utils.ImageLoader;
import com.dravator.basic.common.utils.ResourceUtils;
import com.dravator.basic.core.R;
import com.dravator.basic.core.holder.XYBaseViewHolder;
import com.dravator.basic.dao.model.response.ChannelBean;

import java.util.HashMap;
import java.util.List;

public class ChannelNavAdapter extends BaseRecyclerAdapter<ChannelBean, XYBaseViewHolder> {

    /**
     * Column key -> minimum EMS value
     */
    public final HashMap<Integer, Integer> columnEms = new HashMap<>();

    public ChannelNavAdapter(Context context, List<ChannelBean> dataList) {
        super(context, dataList);

        int size = dataList.size();

        for (int i = 0; i < size; i++) {
            ChannelBean item = dataList.get(i);
            // Every name in the list must be non-null here, or length() throws.
            int length = item.getName().length();
            int column = i % 3;
            int ems;
            Object storedEms = columnEms.get(column);
            if (storedEms == null) {
                ems = 0;
            } else {
                ems = (int) storedEms;
            }
            // Names longer than six are left out because convertItem shortens them to six
            // characters anyway. Example: names of length 2, 4, 3 and 5 at positions 0 to 3 give
            // column 0 → 5, column 1 → 4 and column 2 → 3.
            if (length <= 6 && length > ems) {
                columnEms.put(column, length);
            }
        }

    }


    @Override
    public int getViewType(int position) {
        return 0;
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_middle_navigation_1;
    }

    @Override
    public void convertItem(XYBaseViewHolder holder, int position, ChannelBean item) {

        if (item != null) {

            ImageView logoImg = holder.getView(R.id.iv_channel_logo);

            final Drawable drawable = ResourceUtils.getDrawable(getContext(), item.getThumb());
            if (drawable != null) {
                logoImg.setImageDrawable(drawable);
            } else {
                ImageLoader.load(1, holder.getContext(), logoImg, item.getThumb(), R.drawable.vc_default_image_1_1, R.drawable.vc_default_image_1_1);
            }

            String title = item.getName();
            // A title of seven or more characters keeps its first five characters plus an
            // ellipsis, so a shown title is never longer than six characters.
            if (!TextUtils.isEmpty(title) && title.length() > 6) {
                title = title.substring(0, 5)  + "…";
            }

            TextView tvChannelName = holder.getView(R.id.tv_channel_name);
            tvChannelName.setText(title);

            int column = position % 3;
            Object ems = columnEms.get(column);
            // A column with no stored width, meaning all its names were longer than six, falls
            // back to six ems, the width of a shortened title.
            tvChannelName.setMinEms(ems != null ? (int) ems : 6);

            View divider = holder.getViewOrNull(R.id.v_divider);
            if (divider != null) {
                if (column < 2) {

                    divider.setVisibility(View.VISIBLE);
                } else {

                    divider.setVisibility(View.GONE);
                }
            }


        }

    }
}
