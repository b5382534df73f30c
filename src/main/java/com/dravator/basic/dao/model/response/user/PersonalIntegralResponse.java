package com.dravator.basic.dao.model.response.user;

/**
 * Server data "personal integral response"; field names are the JSON keys.
 */
public class PersonalIntegralResponse {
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
