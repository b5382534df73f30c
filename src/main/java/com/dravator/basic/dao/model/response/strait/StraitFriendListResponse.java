package com.dravator.basic.dao.model.response.strait;

import java.util.List;

/**
 * Server data: a page of community users (recommended or followed); field names are the JSON keys.
 */
public class StraitFriendListResponse {
    private List<StraitFriendData> list;
    private int total;

    public List<StraitFriendData> getList() {
        return list;
    }

    public int getTotal() {
        return total;
    }
}
