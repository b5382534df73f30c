package com.dravator.basic.dao.model.params.news;

import com.dravator.basic.dao.model.params.BaseParam;

/**
 * Parameters of the "short video params" request; the field names are the keys sent to the server.
 */
public class ShortVideoParams extends BaseParam {
    private String contentId;

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }
}
