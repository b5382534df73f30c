package com.dravator.basic.dao.model.response;

/**
 * Server data "special list response"; field names are the JSON keys.
 */
public class SpecialListResponse {
    public static class DatalistBean {
        public static class ContentListBean {
        }
    }
}
