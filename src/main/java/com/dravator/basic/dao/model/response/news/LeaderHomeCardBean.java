package com.dravator.basic.dao.model.response.news;

import com.dravator.basic.common.base.BaseResponse;
import com.dravator.basic.dao.model.response.main.LeaderBean;
import java.util.List;

/**
 * Server data "leader home card bean"; field names are the JSON keys.
 */
public class LeaderHomeCardBean extends BaseResponse {
    private List<LeaderBean> list;
    private int position;

    public List<LeaderBean> getList() {
        return list;
    }

    public int getPosition() {
        return position;
    }
}
