package com.dravator.basic.dao.model.response.subscribe;

import java.util.List;

/**
 * Server data "auth group list bean"; field names are the JSON keys.
 */
public class AuthGroupListBean {
    private List<MediaGroupItemBean> list;

    public List<MediaGroupItemBean> getList() {
        return list;
    }

    public static class ListBean {
        private boolean empty;

        public boolean isEmpty() {
            return empty;
        }
    }
}
