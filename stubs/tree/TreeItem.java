package tree;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for the tree-view library's node (not served on Maven): only what the app's tree rows
 * use, the row holder that builds a node's view and keeps whether the node is expanded.
 */
public class TreeItem {

    /** Builds the row of a node holding data of type D. */
    public abstract static class ItemViewHolder<D> {
        protected final Context context;
        private boolean expanded;

        public ItemViewHolder(Context context) {
            this.context = context;
        }

        public void setExpanded(boolean expanded) {
            this.expanded = expanded;
        }

        public abstract View getView(TreeItem node, D data);
    }
}
