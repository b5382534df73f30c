package com.dravator.basic.dao.model.params.user;

import com.dravator.basic.dao.model.params.BaseParam;

/**
 * Parameters of the "user info params" request; the field names are the keys sent to the server.
 */
public class UserInfoParams extends BaseParam {
    public String us;
    public String userId;
}
