package com.dravator.basic.dao.model.params.subscribe;

import com.dravator.basic.dao.model.params.BaseParam;

/**
 * Parameters of the "media add collect params" request; the field names are the keys sent to the server.
 */
public class MediaAddCollectParams extends BaseParam {
    private String contentId;
    private String mediaId;
    private String userId;

    public String getContentId() {
        return contentId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public void setMediaId(String mediaId) {
        this.mediaId = mediaId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
