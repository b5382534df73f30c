package com.dravator.basic.dao.model.params.main;

import com.dravator.basic.dao.model.params.BaseParam;

/**
 * Parameters of the "channel live listparams" request; the field names are the keys sent to the server.
 */
public class ChannelLiveListparams extends BaseParam {
    private String columnCode;
    private String columnId;
    private int pageNum;
    private int pageSize;

    public void setColumnCode(String columnCode) {
        this.columnCode = columnCode;
    }

    public String getColumnId() {
        return columnId;
    }

    public void setColumnId(String columnId) {
        this.columnId = columnId;
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
