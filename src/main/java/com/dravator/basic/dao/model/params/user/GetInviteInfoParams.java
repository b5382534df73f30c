package com.dravator.basic.dao.model.params.user;

/**
 * Request body of the "get invite info params" call; its fields are the JSON keys sent to the server.
 */
public class GetInviteInfoParams {
    private String inviteCode;
    private String userId;

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
