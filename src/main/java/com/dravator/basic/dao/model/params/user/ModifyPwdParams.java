package com.dravator.basic.dao.model.params.user;

/**
 * Parameters of the "modify pwd params" request; the field names are the keys sent to the server.
 */
public class ModifyPwdParams extends com.dravator.basic.dao.model.params.BaseParam {
    private String oldPass;

    public void setOldPass(String oldPass) {
        this.oldPass = oldPass;
    }

    private String newPass;

    public void setNewPass(String newPass) {
        this.newPass = newPass;
    }

    private String oldAppPass;

    public void setOldAppPass(String oldAppPass) {
        this.oldAppPass = oldAppPass;
    }
}
