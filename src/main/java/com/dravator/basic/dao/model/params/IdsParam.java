package com.dravator.basic.dao.model.params;

/**
 * Request body of the "ids param" call; its fields are the JSON keys sent to the server.
 */
public class IdsParam extends BaseParam {
    private String ids;

    public IdsParam(String ids) {
        this.ids = ids;
    }
}
