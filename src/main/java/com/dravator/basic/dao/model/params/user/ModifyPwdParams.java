package com.dravator.basic.dao.model.params.user;

/**
 * Request body of the "modify pwd params" call; its fields are the JSON keys sent to the server.
 */
public class ModifyPwdParams {
    private String oldAppPass;

    public void setOldAppPass(String oldAppPass) {
        this.oldAppPass = oldAppPass;
    }
}
