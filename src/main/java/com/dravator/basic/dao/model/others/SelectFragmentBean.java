package com.dravator.basic.dao.model.others;

/**
 * One choice of the first-start page picker (news or services): its icon, description and name.
 */
public class SelectFragmentBean {
    private String fragmentId;
    private int tvDesc;
    private int tvName;
    private boolean select;

    /** fragmentId is the icon file, tvDesc and tvName string resources; select marks the default choice. */
    public SelectFragmentBean(String fragmentId, int tvDesc, int tvName, boolean select) {
        this.fragmentId = fragmentId;
        this.tvDesc = tvDesc;
        this.tvName = tvName;
        this.select = select;
    }

    public String getFragmentId() {
        return fragmentId;
    }

    public int getTvDesc() {
        return tvDesc;
    }

    public int getTvName() {
        return tvName;
    }
}
