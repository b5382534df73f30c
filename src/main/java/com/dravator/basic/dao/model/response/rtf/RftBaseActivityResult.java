package com.dravator.basic.dao.model.response.rtf;

import java.util.List;

/**
 * Server data "rft base activity result"; field names are the JSON keys.
 */
public class RftBaseActivityResult {
    private List<RftActivityListResult> list;

    public List<RftActivityListResult> getList() {
        return list;
    }

    public static class ListBean {
        private boolean empty;

        public boolean isEmpty() {
            return empty;
        }
    }
}
