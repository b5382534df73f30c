package com.dravator.basic.dao.model.others;

/**
 * Data holder "city tree node"; field names are the JSON keys where it comes from JSON.
 */
public class CityTreeNode {
    private boolean hasSubTree;
    private int level;
    private String treeNodeName;

    public boolean isHasSubTree() {
        return hasSubTree;
    }

    public int getLevel() {
        return level;
    }

    public String getTreeNodeName() {
        return treeNodeName;
    }
}
