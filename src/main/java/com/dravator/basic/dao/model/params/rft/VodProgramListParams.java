package com.dravator.basic.dao.model.params.rft;

import com.dravator.basic.dao.model.params.BaseParam;

/**
 * Parameters of the "vod program list params" request; the field names are the keys sent to the server.
 */
public class VodProgramListParams extends BaseParam {
    private int pageNum;
    private int pageSize;
    private String programId;
    private String sort;
    private int type;

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setProgramId(String programId) {
        this.programId = programId;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public void setSort(int sort) {
        this.sort = String.valueOf(sort);
    }

    public void setType(int type) {
        this.type = type;
    }
}
