package com.dravator.basic.dao.model.params.live;

/**
 * Request body of the "slow live param" call; its fields are the JSON keys sent to the server.
 */
public class SlowLiveParam {
    private String id;

    public SlowLiveParam(String id) {
        this.id = id;
    }
}
