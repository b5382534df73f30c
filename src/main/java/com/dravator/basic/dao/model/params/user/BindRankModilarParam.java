package com.dravator.basic.dao.model.params.user;

import com.dravator.basic.dao.model.params.BaseParam;

/**
 * Request body of the "bind rank modilar param" call; its fields are the JSON keys sent to the server.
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
