package com.dravator.basic.dao.model.response.news;

import java.util.List;

/**
 * Server data "life circle user response"; field names are the JSON keys.
 */
public class LifeCircleUserResponse {
    private List<LifeCircleUserBean> list;

    public List<LifeCircleUserBean> getList() {
        return list;
    }
}
