package com.dravator.basic.dao.model.response.live;

import java.util.List;

/**
 * Server data "ad list response"; field names are the JSON keys.
 */
public class ADListResponse {
    private List<ADDetailResponse> data;

    public List<ADDetailResponse> getData() {
        return data;
    }
}
