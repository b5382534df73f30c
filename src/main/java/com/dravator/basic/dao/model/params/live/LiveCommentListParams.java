package com.dravator.basic.dao.model.params.live;

import com.dravator.basic.dao.model.params.BaseParam;

/**
 * Parameters of the "live comment list params" request; the field names are the keys sent to the server.
 */
public class LiveCommentListParams extends BaseParam {
    public static final int TRAIN_CENTER = 1;

    private String jsonPath;
    private int pageType;
    private boolean requestJson;

    public String getJsonPath() {
        return jsonPath;
    }

    public int getPageType() {
        return pageType;
    }

    public boolean isRequestJson() {
        return requestJson;
    }
}
