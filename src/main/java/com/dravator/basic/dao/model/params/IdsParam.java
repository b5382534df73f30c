package com.dravator.basic.dao.model.params;

/**
 * Parameters of the "ids param" request; the field names are the keys sent to the server.
 */
public class IdsParam extends BaseParam {
    private String ids;

    public IdsParam(String ids) {
        this.ids = ids;
    }
}
