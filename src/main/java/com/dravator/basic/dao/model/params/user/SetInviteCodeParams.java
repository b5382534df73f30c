package com.dravator.basic.dao.model.params.user;

/**
 * Parameters of the "set invite code params" request; the field names are the keys sent to the server.
 */
public class SetInviteCodeParams extends com.dravator.basic.dao.model.params.BaseParam {
    private String inviteCode;

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }
}
