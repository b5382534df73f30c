package com.dravator.basic.dao.model.params.user;

/**
 * Request body of the "set invite code params" call; its fields are the JSON keys sent to the server.
 */
public class SetInviteCodeParams {
    private String inviteCode;

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }
}
