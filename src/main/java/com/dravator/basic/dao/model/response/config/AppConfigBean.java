package com.dravator.basic.dao.model.response.config;

import com.dravator.basic.common.base.BaseResponse;

/**
 * Server data "app config bean"; field names are the JSON keys.
 */
public class AppConfigBean extends BaseResponse {
    private AppTheme json;

    public AppTheme getJson() {
        return json;
    }

    public static class JsonBean {
        private String attrList;

        public String getAttrList() {
            return attrList;
        }
    }
}
