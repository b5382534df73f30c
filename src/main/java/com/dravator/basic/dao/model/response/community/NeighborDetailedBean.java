package com.dravator.basic.dao.model.response.community;

/**
 * Server data "neighbor detailed bean"; field names are the JSON keys.
 */
public class NeighborDetailedBean {
    private int praiseCount;

    public int getPraiseCount() {
        return praiseCount;
    }

    public void setPraiseCount(int praiseCount) {
        this.praiseCount = praiseCount;
    }
}
