package com.dravator.basic.dao.model.response.strait;

import java.util.List;

/**
 * Server data "comment list response"; field names are the JSON keys.
 */
public class CommentListResponse {
    private List<PostCommentData> list;
    private int pages;
    public int status;

    public List<PostCommentData> getList() {
        return list;
    }

    public int getPages() {
        return pages;
    }

    public static class ListBean {
        private boolean empty;

        public boolean isEmpty() {
            return empty;
        }
    }
}
