package com.dravator.client.bridge.data;

/**
 * The parameters of a web page's "share" action (read from the page's JSON): what to share and
 * where it leads.
 */
public class ShareData {
    private String id;
    private String title;
    private String summary;
    private String url;
    private String imageUrl;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getSummary() {
        return summary;
    }

    public String getUrl() {
        return url;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
