package com.dravator.basic.dao.model.params.rft;

/**
 * Request body of the "vod id params" call; its fields are the JSON keys sent to the server.
 */
public class VodIdParams {
    private String vodId;

    public void setVodId(String vodId) {
        this.vodId = vodId;
    }
}
