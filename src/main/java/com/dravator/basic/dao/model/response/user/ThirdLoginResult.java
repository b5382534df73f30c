/*
 * Holds a login result: a first-login flag, a lottery url, us, the user's id inside UserBean, and
 * a msg and status.
 */
package com.dravator.basic.dao.model.response.user;

/**
 * Server data "third login result"; field names are the JSON keys.
 */
public class ThirdLoginResult {
    private boolean isFirstLogin;
    private String lotteryUrl;
    /**
     * msg and status are public and read directly, since they have no getters, unlike the other
     * fields.
     */
    public String msg;
    public int status;
    private String us;
    private ThirdLoginResult.UserBean user;

    public boolean getIsFirstLogin() {
        return isFirstLogin;
    }

    public String getLotteryUrl() {
        return lotteryUrl;
    }

    public String getUs() {
        return us;
    }

    public ThirdLoginResult.UserBean getUser() {
        return user;
    }

    public static class UserBean {
        private String id;

        public String getId() {
            return id;
        }
    }
}
