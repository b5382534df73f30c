package com.dravator.basic.me.widget.tree;

/**
 * One row of a pick tree (streets, cottages): its id, its name, its parent's id (0 at the top) and
 * its level and place in the source list.
 */
public class TreeNode {
    private final long id;
    private boolean expanded;
    private final String name;
    private final long parentId;
    private final boolean hasChildren;
    private final boolean isLeaf;
    private final int index;
    private int level;

    public TreeNode(long id, boolean expanded, String name, long parentId, boolean hasChildren, boolean isLeaf, int index) {
        this.id = id;
        this.expanded = expanded;
        this.name = name;
        this.parentId = parentId;
        this.hasChildren = hasChildren;
        this.isLeaf = isLeaf;
        this.index = index;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public long getParentId() {
        return parentId;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }
}
