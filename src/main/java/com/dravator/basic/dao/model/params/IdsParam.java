package com.dravator.basic.dao.model.params;

/**
 * Parameters of the "ids param" request; the field names are the keys sent to the server.
 */
public class IdsParam extends BaseParam {
    private String ids;
    private String userId;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public IdsParam(String ids) {
        this.ids = ids;
    }
}
