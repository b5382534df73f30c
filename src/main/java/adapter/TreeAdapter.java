package adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dravator.basic.me.widget.tree.TreeNode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * A list of pick-tree nodes (streets, cottages) for a ListView: the nodes down to the level shown
 * whose name holds the filter text, one name a row. The node list and id map are the caller's and
 * are read again on each notifyDataSetChanged.
 */
public class TreeAdapter extends BaseAdapter {

    private final Context context;
    private final List<TreeNode> nodes;
    private final HashMap<Long, TreeNode> nodeMap;
    private final List<TreeNode> shown = new ArrayList<>();
    private int level;
    private String filterText = "";

    public TreeAdapter(Context context, List<TreeNode> nodes, HashMap<Long, TreeNode> nodeMap) {
        this.context = context;
        this.nodes = nodes;
        this.nodeMap = nodeMap;
    }

    /** Shows the nodes down to this level. */
    public void setLevel(int level) {
        this.level = level;
        notifyDataSetChanged();
    }

    public void expandToLevel(int level) {
        setLevel(level);
    }

    /** Shows only the nodes whose name holds text (all when it is empty). */
    public void filter(String text) {
        filterText = text == null ? "" : text;
        notifyDataSetChanged();
    }

    @Override
    public void notifyDataSetChanged() {
        shown.clear();
        for (TreeNode node : nodes) {
            TreeNode parent = nodeMap.get(node.getParentId());
            node.setLevel(parent == null ? 0 : parent.getLevel() + 1);
            if (node.getLevel() <= level && (TextUtils.isEmpty(filterText)
                    || (node.getName() != null && node.getName().contains(filterText)))) {
                shown.add(node);
            }
        }
        super.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return shown.size();
    }

    @Override
    public Object getItem(int position) {
        return shown.get(position);
    }

    @Override
    public long getItemId(int position) {
        return shown.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(shown.get(position).getName());
        return convertView;
    }
}
