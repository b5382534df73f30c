package com.dravator.basic.dao.model.response.user;

import com.dravator.basic.common.base.BaseResponse;

/**
 * Server data "personal integral response"; field names are the JSON keys.
 */
public class PersonalIntegralResponse extends BaseResponse {
    private String availableIntegral;
    private String grade;
    private String gradeName;

    public String getAvailableIntegral() {
        return availableIntegral;
    }

    public String getGrade() {
        return grade;
    }

    public String getGradeName() {
        return gradeName;
    }
}
