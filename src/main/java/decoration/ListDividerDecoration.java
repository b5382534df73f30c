package decoration;

import android.content.Context;

import com.dravator.basic.common.R;
import com.dravator.xinhuasdk.smartrefresh.itemdivider.FlexibleDividerDecoration;
import com.dravator.xinhuasdk.smartrefresh.itemdivider.ItemDivider;

/**
 * The thin line between the rows of a comment list, in the divider color; the last row gets one
 * too unless {@link #setDrawLastItem(boolean)} says otherwise.
 */
public class ListDividerDecoration extends FlexibleDividerDecoration {

    private final ItemDivider.Builder builder;

    public ListDividerDecoration(Context context) {
        this(new ItemDivider.Builder(context)
                .size(R.dimen.lrecyclerview_divider_height)
                .color(R.color.color_divider_bg)
                .showLastDivider());
    }

    private ListDividerDecoration(ItemDivider.Builder builder) {
        super(builder);
        this.builder = builder;
    }

    public void setDrawLastItem(boolean drawLastItem) {
        builder.setDrawLastItem(drawLastItem);
    }
}
