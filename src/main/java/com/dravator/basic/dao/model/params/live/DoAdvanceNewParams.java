package com.dravator.basic.dao.model.params.live;

import com.dravator.basic.dao.model.params.BaseParam;

/**
 * Parameters of the "do advance new params" request; the field names are the keys sent to the server.
 */
public class DoAdvanceNewParams extends BaseParam {
    private String liveId;
    private int type;

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }

    public void setType(int type) {
        this.type = type;
    }
}
