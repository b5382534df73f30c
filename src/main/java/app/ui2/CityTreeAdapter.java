/*
 * Builds rows for a city tree. Each row shows the node name indented by depth, a divider with the
 * same indent, and an arrow for nodes that have children. getView creates the views and keeps them
 * in fields. setExpanded later swaps the arrow on the stored indicator, and arrow taps are
 * forwarded to the listener given to setOnIndicatorClickListener.
 */
package app.ui2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dravator.basic.dao.model.others.CityTreeNode;
import com.dravator.basic.news.R;
import com.dravator.xinhuasdk.utils.DeviceUtils;

import tree.TreeItem;

public class CityTreeAdapter extends TreeItem.ItemViewHolder<CityTreeNode> {
    /**
     * These fields point at the row built by the latest getView call; setExpanded uses
     * indicatorView, so getView must run first.
     */
    public TextView nameView;
    public View lineView;
    public ImageView indicatorView;
    public Context context;
    public LayoutInflater inflater;
    public OnIndicatorClickListener listener;
    /**
     * Expansion state mirrored from setExpanded, so a rebuilt row shows the matching arrow.
     */
    public boolean isExpand = false;

    public CityTreeAdapter(Context context) {
        super(context);
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public void setExpanded(boolean isExpand) {
        super.setExpanded(isExpand);
        this.isExpand = isExpand;
        indicatorView.setImageResource(isExpand?R.drawable.ic_down_arrow_city:R.drawable.ic_right_arrow_city);
    }


    @Override
    public View getView(TreeItem node, CityTreeNode data) {
        View convertView = inflater.inflate(R.layout.layout_item_deepth, null, false);
        nameView = convertView.findViewById(R.id.name);
        RelativeLayout.LayoutParams nameParam = (RelativeLayout.LayoutParams) nameView.getLayoutParams();
        // Level 0 is indented 15 dp and any deeper level 30 dp; at density 2 that is 30 px and 60
        // px.
        nameParam.leftMargin = (int) DeviceUtils.dp2px(context, data.getLevel() == 0 ? 15 : 30);
        nameView.setLayoutParams(nameParam);
        nameView.setText(data.getTreeNodeName());

        lineView=convertView.findViewById(R.id.line_view);
        RelativeLayout.LayoutParams lineParam=(RelativeLayout.LayoutParams)lineView.getLayoutParams();
        lineParam.leftMargin=(int)DeviceUtils.dp2px(context,data.getLevel() == 0 ? 15:30);
        lineView.setLayoutParams(lineParam);

        indicatorView = convertView.findViewById(R.id.iv_indicator);

        indicatorView.setOnClickListener(v -> onIndicatorClick(node, v));
        // Leaf nodes hide the arrow entirely (GONE), so they cannot produce indicator clicks.
        if (data.isHasSubTree()) {
            indicatorView.setVisibility(View.VISIBLE);
        } else {
            indicatorView.setVisibility(View.GONE);
        }
        indicatorView.setImageResource(isExpand?R.drawable.ic_down_arrow_city:R.drawable.ic_right_arrow_city);
        return convertView;
    }

    public final void onIndicatorClick(TreeItem node, View v) {
        // With no listener set, arrow taps are ignored.
        if (listener != null) {
            listener.onIndicatorClick(node);
        }
    }

    public CityTreeAdapter setOnIndicatorClickListener(OnIndicatorClickListener listener) {
        this.listener = listener;
        return this;
    }


    public interface OnIndicatorClickListener {
        void onIndicatorClick(TreeItem node);
    }
}
