package com.dravator.basic.dao.model.params.live;

import com.dravator.basic.dao.model.params.BaseParam;

/**
 * Parameters of the "slow live param" request; the field names are the keys sent to the server.
 */
public class SlowLiveParam extends BaseParam {
    private String id;

    public SlowLiveParam(String id) {
        this.id = id;
    }
}
