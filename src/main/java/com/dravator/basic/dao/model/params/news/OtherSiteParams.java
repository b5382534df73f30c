package com.dravator.basic.dao.model.params.news;

/**
 * Request body of the "other site params" call; its fields are the JSON keys sent to the server.
 */
public class OtherSiteParams {
    private String otherSite;

    public String getOtherSite() {
        return otherSite;
    }

    public void setOtherSite(String otherSite) {
        this.otherSite = otherSite;
    }
}
