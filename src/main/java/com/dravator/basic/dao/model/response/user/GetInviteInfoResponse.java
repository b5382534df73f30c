package com.dravator.basic.dao.model.response.user;

/**
 * Server data "get invite info response"; field names are the JSON keys.
 */
public class GetInviteInfoResponse {
    private String count;
    private String integral;
    private String integralCount;

    public String getCount() {
        return count;
    }

    public String getIntegral() {
        return integral;
    }

    public String getIntegralCount() {
        return integralCount;
    }
}
