/*
 * Holds a user's profile and account data on top of BaseResponse, with plain getters and, for some
 * fields, setters. Besides the accessors it gives two derived views. getSexStr maps the int sex
 * onto a name from SEX_NAMES, and convert2ModifyUserInfo copies the editable fields into a
 * ModifyUserInfoParams. Both read the fields at call time, so they reflect any setter called
 * before them.
 */
package com.dravator.basic.dao.model.response.user;

import com.dravator.basic.common.base.BaseResponse;
import com.dravator.basic.dao.model.params.user.ModifyUserInfoParams;
import java.util.List;

/**
 * Server data "user info bean"; field names are the JSON keys.
 */
public class UserInfoBean extends BaseResponse {
    /** The sex shown for each value of sex, as ModifyInfoActivity's sex choices name them. */
    private static final String[] SEX_NAMES = {"保密", "男", "女"};

    private String accountId;
    private String currentChangeMediaId;
    private String headimg;
    /**
     * headimgStatus and headimgUnaudit sit beside headimg; headimgUnaudit has a setter but no
     * getter in this class.
     */
    private int headimgStatus;
    private String headimgUnaudit;
    private String id;
    private String inviteCode;
    private String lesseeCode;
    private String m2oId;
    private String cloudToken;
    private String mediaId;
    private List<MediaIdListBean> mediaList;
    private String myInviteCode;
    private String openId;
    private String password;
    private String phone;
    private String realname;
    /**
     * Used as an index into SEX_NAMES by getSexStr and passed unchanged to the modify parameters;
     * it is 0 when nothing sets it.
     */
    private int sex;
    /**
     * A nested TokenInfoBean holding a token string; it has a getter but no setter here.
     */
    private TokenInfoBean tokenInfo;
    private String us;
    private String username;
    private String usernameAudited;
    /**
     * usernameStatus and usernameUnaudit go with username and usernameAudited; usernameUnaudit can
     * be set but not read here.
     */
    private int usernameStatus;
    private String usernameUnaudit;
    private String utoken;
    private int verifyState;
    private int integral;

    public int getIntegral() {
        return integral;
    }

    public void setIntegral(int integral) {
        this.integral = integral;
    }

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getCurrentChangeMediaId() {
        return currentChangeMediaId;
    }

    public void setCurrentChangeMediaId(String currentChangeMediaId) {
        this.currentChangeMediaId = currentChangeMediaId;
    }

    public String getHeadimg() {
        return headimg;
    }

    public int getHeadimgStatus() {
        return headimgStatus;
    }

    public void setHeadimgStatus(int headimgStatus) {
        this.headimgStatus = headimgStatus;
    }

    public void setHeadimgUnaudit(String headimgUnaudit) {
        this.headimgUnaudit = headimgUnaudit;
    }

    public String getId() {
        return id;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public String getLesseeCode() {
        return lesseeCode;
    }

    public void setLesseeCode(String lesseeCode) {
        this.lesseeCode = lesseeCode;
    }

    public String getM2oId() {
        return m2oId;
    }

    public String getCloudToken() {
        return cloudToken;
    }

    public void setCloudToken(String cloudToken) {
        this.cloudToken = cloudToken;
    }

    public String getMediaId() {
        return mediaId;
    }

    public List<MediaIdListBean> getMediaList() {
        return mediaList;
    }

    public String getMyInviteCode() {
        return myInviteCode;
    }

    public String getOpenId() {
        return openId;
    }

    public String getPassword() {
        return password;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getRealname() {
        return realname;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    /** The name of sex; empty for a value that has none. */
    public String getSexStr() {
        // The range check keeps an out-of-range sex from throwing ArrayIndexOutOfBoundsException.
        // With three names, sex 2 gives SEX_NAMES[2], while sex 3 or -1 falls to the empty string.
        return sex >= 0 && sex < SEX_NAMES.length ? SEX_NAMES[sex] : "";
    }

    public TokenInfoBean getTokenInfo() {
        return tokenInfo;
    }

    public String getUs() {
        return us;
    }

    public void setUs(String us) {
        this.us = us;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getUsernameAudited() {
        return usernameAudited;
    }

    public int getUsernameStatus() {
        return usernameStatus;
    }

    public void setUsernameStatus(int usernameStatus) {
        this.usernameStatus = usernameStatus;
    }

    public void setUsernameUnaudit(String usernameUnaudit) {
        this.usernameUnaudit = usernameUnaudit;
    }

    public String getUtoken() {
        return utoken;
    }

    public void setUtoken(String utoken) {
        this.utoken = utoken;
    }

    public int getVerifyState() {
        return verifyState;
    }

    public void setVerifyState(int verifyState) {
        this.verifyState = verifyState;
    }

    /** The editable profile fields (name, head image, sex) as modify-request parameters. */
    public ModifyUserInfoParams convert2ModifyUserInfo() {
        // A fresh ModifyUserInfoParams is made on each call.
        ModifyUserInfoParams params = new ModifyUserInfoParams();
        params.setUserName(username);
        // headimg has no setter here, so it carries whatever value this object came with, while
        // username and sex reflect any setUsername or setSex call.
        params.setHeadimg(headimg);
        // sex goes over as the raw int, not the name that getSexStr gives.
        params.setSex(sex);
        return params;
    }
}
