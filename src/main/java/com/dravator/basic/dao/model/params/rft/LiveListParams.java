package com.dravator.basic.dao.model.params.rft;

/**
 * Request body of the "live list params" call; its fields are the JSON keys sent to the server.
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
