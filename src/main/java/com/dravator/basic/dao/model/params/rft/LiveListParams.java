package com.dravator.basic.dao.model.params.rft;

/**
 * Parameters of the "live list params" request; the field names are the keys sent to the server.
 */
public class LiveListParams {
    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
