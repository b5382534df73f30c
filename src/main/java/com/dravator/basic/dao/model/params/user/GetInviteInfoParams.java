package com.dravator.basic.dao.model.params.user;

/**
 * Parameters of the "get invite info params" request; the field names are the keys sent to the server.
 */
public class GetInviteInfoParams extends com.dravator.basic.dao.model.params.BaseParam {
    private String inviteCode;
    private String userId;

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
