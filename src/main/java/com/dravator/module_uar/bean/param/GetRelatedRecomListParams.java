package com.dravator.module_uar.bean.param;

import com.dravator.basic.dao.model.params.news.RelatedContentParams;

/**
 * Parameters of the related-recommendations request under a video article (GetRelatedRecomListLogic);
 * the field names are the keys sent to the server.
 */
public class GetRelatedRecomListParams extends RelatedContentParams {
    private String siteId;
    private String excludeIds;
    private String appId;
    private int pageSize;
    private String userId;
    private String contentId;

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }

    public void setExcludeIds(String excludeIds) {
        this.excludeIds = excludeIds;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }
}
