package com.dravator.basic.dao.model.response.rtf;

import java.util.List;

/**
 * Server data: one page of a recording's comments; field names are the JSON keys.
 */
public class RftProgramCommentListResult {
    private List<RftProgramCommentBean> list;
    private boolean success;

    public List<RftProgramCommentBean> getList() {
        return list;
    }

    public boolean isSuccess() {
        return success;
    }
}
