/*
 * Lists leader items with a larger first entry. Type 0 uses the max layout and holder, and type 1
 * uses the regular ones. Which one an item gets depends on the style passed in and on the item's
 * position in the adapter's data.
 */
package app.adapter2;

import android.content.Context;

import com.dravator.basic.core.holder.XYBaseViewHolder;
import com.dravator.basic.dao.model.response.main.LeaderBean;
import com.dravator.basic.dao.utils.AppFeatureConfig;
import com.dravator.basic.main.R;
import com.dravator.basic.main.holder.LeaderStyle2ItemHolder;
import com.dravator.basic.main.holder.LeaderStyle2MaxItemHolder;

import app.adapter.BaseEntryAdapter;

public class LeaderStyle2Adapter extends BaseEntryAdapter<LeaderBean, XYBaseViewHolder> {

    public int style;

    public LeaderStyle2Adapter(Context context, int style) {
        super(context);
        this.style = style;
        addItemType(0, R.layout.item_max_leader_style2, LeaderStyle2MaxItemHolder.class);
        addItemType(1, R.layout.item_other_leader_style2, LeaderStyle2ItemHolder.class);
    }

    @Override
    public String getItemKey(LeaderBean data) {
        return null;
    }

    @Override
    public int getItemType(LeaderBean data) {

        // When AppFeatureConfig.containsTopLeaderAbsent(style) is true, every item uses the
        // regular layout and no item is enlarged.
        if (AppFeatureConfig.containsTopLeaderAbsent(style)) {
            return 1;
        } else {
            //默认为第一个布局
            int index = getData().indexOf(data);
            // indexOf returns the first equal element, so a duplicate of the first item also gets
            // type 0. An item missing from the data gets -1 and therefore type 1.
            if (index == 0) {
                return 0;
            } else {
                return 1;
            }
        }
    }

    public int getStyle() {
        return style;
    }
}
