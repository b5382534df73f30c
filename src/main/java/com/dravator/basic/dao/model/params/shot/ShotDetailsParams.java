package com.dravator.basic.dao.model.params.shot;

/**
 * Request body of the "shot details params" call; its fields are the JSON keys sent to the server.
 */
public class ShotDetailsParams {
    private String shootId;

    public void setShootId(String shootId) {
        this.shootId = shootId;
    }
}
