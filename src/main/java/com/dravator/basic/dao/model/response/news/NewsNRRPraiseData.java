package com.dravator.basic.dao.model.response.news;

/**
 * Server data "news nrr praise data"; field names are the JSON keys.
 */
public class NewsNRRPraiseData {
    private int isAttend;
    public String status;
    private boolean success;

    public int getIsAttend() {
        return isAttend;
    }

    public void setIsAttend(int isAttend) {
        this.isAttend = isAttend;
    }

    public boolean isSuccess() {
        return success;
    }
}
