package com.dravator.basic.dao.model.params.user;

import com.dravator.basic.dao.model.params.BaseParam;

/**
 * Request body of the "user info params" call; its fields are the JSON keys sent to the server.
 */
public class UserInfoParams extends BaseParam {
    public String us;
    public String userId;
}
