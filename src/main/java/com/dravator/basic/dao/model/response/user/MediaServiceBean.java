package com.dravator.basic.dao.model.response.user;

import java.util.List;

/**
 * Server data "media service bean"; field names are the JSON keys.
 */
public class MediaServiceBean {
    private String code;
    private List<RuleBean> rule;

    public String getCode() {
        return code;
    }

    public List<RuleBean> getRule() {
        return rule;
    }
}
