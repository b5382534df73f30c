/*
 * Holds one report item of a live page from server JSON and serves as a multi-type list item for
 * the BaseRecyclerViewAdapterHelper adapter through MultiItemEntity. The adapter calls getItemType
 * to pick a layout for each item, and that value is the parsed itemType field. The select flag is
 * the only field changed after parsing, through setSelect.
 */
package com.dravator.basic.dao.model.response.live;

/**
 * Server data "live report bean"; field names are the JSON keys.
 */
public class LiveReportBean implements com.chad.library.adapter.base.entity.MultiItemEntity {
    private String content;
    private String createtime;
    private String h5LiveAddress;
    private String id;
    private String imgType;
    /**
     * Whatever number the JSON carries here becomes the item's view type; with no itemType key it
     * is 0.
     */
    private int itemType;
    private String liveAddress;
    private String liveAddressReserve;
    private String liveCover;
    /**
     * Fields ending in _s are separate strings from their counterparts, such as liveCover and
     * liveCover_s; the class does not derive one from the other.
     */
    private String liveCover_s;
    private int liveType;
    private String playbackAddress;
    private String reportImg1;
    private String reportImg1_s;
    private String reportImg2_s;
    private String reportImg3_s;
    private String reportImg4_s;
    private int reportType;
    private String reporterName;
    /**
     * false unless the JSON has a select key or setSelect is called; it is kept per item, so
     * selecting one item does not clear any other.
     */
    private boolean select;
    private String title;
    private String videoCover_s;
    private String videoPath;

    public String getContent() {
        return content;
    }

    public String getCreatetime() {
        return createtime;
    }

    public String getH5LiveAddress() {
        return h5LiveAddress;
    }

    public String getId() {
        return id;
    }

    public String getImgType() {
        return imgType;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public int getItemType() {
        return itemType;
    }

    public String getLiveAddress() {
        return liveAddress;
    }

    public String getLiveAddressReserve() {
        return liveAddressReserve;
    }

    public String getLiveCover() {
        return liveCover;
    }

    public String getLiveCover_s() {
        return liveCover_s;
    }

    public int getLiveType() {
        return liveType;
    }

    public String getPlaybackAddress() {
        return playbackAddress;
    }

    public String getReportImg1() {
        return reportImg1;
    }

    public String getReportImg1_s() {
        return reportImg1_s;
    }

    public String getReportImg2_s() {
        return reportImg2_s;
    }

    public String getReportImg3_s() {
        return reportImg3_s;
    }

    public String getReportImg4_s() {
        return reportImg4_s;
    }

    public int getReportType() {
        return reportType;
    }

    public String getReporterName() {
        return reporterName;
    }

    public boolean isSelect() {
        return select;
    }

    public String getTitle() {
        return title;
    }

    public String getVideoCover_s() {
        return videoCover_s;
    }

    public String getVideoPath() {
        return videoPath;
    }
}
