package com.dravator.basic.dao.model.response.news;

/**
 * Server data "news nrr praise data"; field names are the JSON keys. Status 200 means success.
 */
public class NewsNRRPraiseData {
    private int isAttend;
    public int status;

    public int getIsAttend() {
        return isAttend;
    }

    public void setIsAttend(int isAttend) {
        this.isAttend = isAttend;
    }

    public boolean isSuccess() {
        return status == 200;
    }
}
