package com.dravator.basic.dao.model.response.rtf;

import java.util.List;

/**
 * Server data "rft base activity result"; field names are the JSON keys.
 */
public class RftBaseActivityResult {
    private List<Object> list;

    public List<Object> getList() {
        return list;
    }

    public static class ListBean {
        private boolean empty;

        public boolean isEmpty() {
            return empty;
        }
    }
}
