package com.dravator.basic.dao.model.params.rft;

/**
 * Parameters of the "vod id params" request; the field names are the keys sent to the server.
 */
public class VodIdParams {
    private String vodId;

    public void setVodId(String vodId) {
        this.vodId = vodId;
    }
}
