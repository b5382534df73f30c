package com.dravator.basic.dao.model.response.subscribe;

import java.util.List;

/**
 * Server data "media group list result"; field names are the JSON keys.
 */
public class MediaGroupListResult {
    private List<MediaGroupItemBean> list;

    public List<MediaGroupItemBean> getList() {
        return list;
    }
}
