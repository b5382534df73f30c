package com.dravator.basic.dao.model.response.integral;

/**
 * Server data "integral rule response"; field names are the JSON keys.
 */
public class IntegralRuleResponse {
    private String ruleDescribe;

    public String getRuleDescribe() {
        return ruleDescribe;
    }
}
