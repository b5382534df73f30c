package com.dravator.basic.dao.model.params.news;

import com.dravator.basic.dao.model.params.BaseParam;

/**
 * Request body of the "short video params" call; its fields are the JSON keys sent to the server.
 */
public class ShortVideoParams extends BaseParam {
    private String contentId;

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }
}
