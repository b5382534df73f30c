package com.dravator.basic.dao.model.params.user;

/**
 * Parameters of the "modify user info params" request; the field names are the keys sent to the server.
 */
public class ModifyUserInfoParams extends com.dravator.basic.dao.model.params.BaseParam {
    private String headimg;
    private Integer sex;
    private String userName;
    private String userId;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getHeadimg() {
        return headimg;
    }

    public void setHeadimg(String headimg) {
        this.headimg = headimg;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
