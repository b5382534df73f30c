package com.dravator.basic.dao.model.params.shot;

import com.dravator.basic.dao.model.params.BaseParam;

/**
 * Parameters of the "shot details params" request; the field names are the keys sent to the server.
 */
public class ShotDetailsParams extends BaseParam {
    private String shootId;

    public void setShootId(String shootId) {
        this.shootId = shootId;
    }
}
