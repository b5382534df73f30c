package com.dravator.basic.dao.model.response.rtf;

import java.util.List;

/**
 * Server data "vod program list result"; field names are the JSON keys.
 */
public class VodProgramListResult {
    private List<VodProgramBean> list;
    private boolean noMoreData;
    private int pageNum;
    private boolean success;

    public List<VodProgramBean> getList() {
        return list;
    }

    public boolean isNoMoreData() {
        return noMoreData;
    }

    public int getPageNum() {
        return pageNum;
    }

    public boolean isSuccess() {
        return success;
    }
}
