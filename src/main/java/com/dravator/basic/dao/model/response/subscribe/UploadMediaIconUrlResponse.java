package com.dravator.basic.dao.model.response.subscribe;

import com.dravator.basic.common.base.BaseResponse;

/**
 * Server data "upload media icon url response"; field names are the JSON keys.
 */
public class UploadMediaIconUrlResponse extends BaseResponse {
    private String mediaIconUrl;

    public String getMediaIconUrl() {
        return mediaIconUrl;
    }
}
