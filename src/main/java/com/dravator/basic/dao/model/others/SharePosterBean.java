package com.dravator.basic.dao.model.others;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * Data holder "share poster bean"; field names are the JSON keys where it comes from JSON.
 */
public class SharePosterBean implements MultiItemEntity {
    private boolean big;
    private String path;
    private int posterType;
    private ShareInfo shareInfo;

    public boolean isBig() {
        return big;
    }

    /** The poster type (setPosterType) is the adapters' item type. */
    @Override
    public int getItemType() {
        return posterType;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getPosterType() {
        return posterType;
    }

    public void setPosterType(int posterType) {
        this.posterType = posterType;
    }

    public ShareInfo getShareInfo() {
        return shareInfo;
    }

    public void setShareInfo(ShareInfo shareInfo) {
        this.shareInfo = shareInfo;
    }
}
