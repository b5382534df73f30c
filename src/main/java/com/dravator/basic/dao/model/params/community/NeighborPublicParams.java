package com.dravator.basic.dao.model.params.community;

import com.dravator.basic.dao.model.params.BaseParam;

/**
 * Request body of the "neighbor public params" call; its fields are the JSON keys sent to the server.
 */
public class NeighborPublicParams extends BaseParam {
    private String files;

    public String getFiles() {
        return files;
    }
}
