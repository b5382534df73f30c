package com.dravator.basic.dao.model.response.rtf;

import java.util.List;

/**
 * Server data "live list result"; field names are the JSON keys.
 */
public class LiveListResult {
    private boolean isSuccess;
    private List<RTFLiveBean> list;

    public boolean getIsSuccess() {
        return isSuccess;
    }

    public List<RTFLiveBean> getList() {
        return list;
    }
}
