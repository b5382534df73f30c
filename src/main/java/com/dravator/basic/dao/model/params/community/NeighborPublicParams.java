package com.dravator.basic.dao.model.params.community;

import com.dravator.basic.dao.model.params.BaseParam;

/**
 * Parameters of the "neighbor public params" request; the field names are the keys sent to the server.
 */
public class NeighborPublicParams extends BaseParam {
    private String files;

    public String getFiles() {
        return files;
    }
}
