/*
 * The list is typed List<Object>, so nothing here turns its elements into ActivityBean or ListBean
 * objects. Both nested classes are read-only holders with getters only, and callers must check or
 * convert each element themselves.
 */
package com.dravator.basic.dao.model.response.news;

import java.util.List;

/**
 * Server data "activity countdown result"; field names are the JSON keys.
 */
public class ActivityCountdownResult {
    private List<Object> list;

    public List<Object> getList() {
        return list;
    }

    public static class ActivityBean {
        private String hddjsend;
        private String link;
        private String time;
        private String url;

        public String getHddjsend() {
            return hddjsend;
        }

        public String getLink() {
            return link;
        }

        public String getTime() {
            return time;
        }

        public String getUrl() {
            return url;
        }
    }

    public static class ListBean {
        private boolean empty;

        public boolean isEmpty() {
            return empty;
        }
    }
}
