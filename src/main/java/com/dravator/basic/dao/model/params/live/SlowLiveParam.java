package com.dravator.basic.dao.model.params.live;

/**
 * Parameters of the "slow live param" request; the field names are the keys sent to the server.
 */
public class SlowLiveParam {
    private String id;

    public SlowLiveParam(String id) {
        this.id = id;
    }
}
