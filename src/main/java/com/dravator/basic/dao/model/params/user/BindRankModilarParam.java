package com.dravator.basic.dao.model.params.user;

import com.dravator.basic.dao.model.params.BaseParam;

/**
 * Parameters of the "bind rank modilar param" request; the field names are the keys sent to the server.
 */
public class BindRankModilarParam extends BaseParam {
    private int cottageId;
    private int id;
    private int moid;

    public BindRankModilarParam(int id) {
        this.id = id;
    }

    public BindRankModilarParam(int moid, int cottageId) {
        this.moid = moid;
        this.cottageId = cottageId;
    }
}
