package com.dravator.basic.dao.model.response.user;

import java.util.List;

/**
 * Server data "town list response"; field names are the JSON keys.
 */
public class TownListResponse {
    private List<RankModilarData> list;

    public List<RankModilarData> getList() {
        return list;
    }
}
