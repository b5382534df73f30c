package com.dravator.basic.dao.model.params.user;

/**
 * Request body of the "modify user info params" call; its fields are the JSON keys sent to the server.
 */
public class ModifyUserInfoParams {
    private String headimg;
    private int sex;
    private String userName;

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
