package com.dravator.basic.dao.model.params.rft;

import com.dravator.basic.dao.model.params.BaseParam;

/**
 * Parameters of the "live list params" request; the field names are the keys sent to the server.
 */
public class LiveListParams extends BaseParam {
    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
