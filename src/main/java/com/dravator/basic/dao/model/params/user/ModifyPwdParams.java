package com.dravator.basic.dao.model.params.user;

/**
 * Parameters of the "modify pwd params" request; the field names are the keys sent to the server.
 */
public class ModifyPwdParams {
    private String oldAppPass;

    public void setOldAppPass(String oldAppPass) {
        this.oldAppPass = oldAppPass;
    }
}
