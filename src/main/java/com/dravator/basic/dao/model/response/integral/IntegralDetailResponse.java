package com.dravator.basic.dao.model.response.integral;

/**
 * Server data "integral detail response"; field names are the JSON keys.
 */
public class IntegralDetailResponse {
    private String name;
    private int integral;
    private String createTime;

    public String getName() {
        return name;
    }

    public int getIntegral() {
        return integral;
    }

    public String getCreateTime() {
        return createTime;
    }
}
