package com.dravator.basic.dao.model.response.main;

import com.dravator.basic.common.base.BaseResponse;

/**
 * Server data "channel info response"; field names are the JSON keys.
 */
public class ChannelInfoResponse extends BaseResponse {
    private String jsonPath;
    private String name;
    private String thumb;

    public String getJsonPath() {
        return jsonPath;
    }

    public String getName() {
        return name;
    }

    public String getThumb() {
        return thumb;
    }
}
