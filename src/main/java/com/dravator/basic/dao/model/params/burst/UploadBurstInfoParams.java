/*
 * Submission fields sent through BaseParam.getMap, with files sent as the list's text form.
 * Because the class declares userId, getMap keeps its entry and never fills in the signed-in
 * user's id. A null userId stays in the map as null until the final null sweep drops it, so then
 * no userId is sent.
 */
package com.dravator.basic.dao.model.params.burst;

import com.dravator.basic.dao.model.params.BaseParam;
import java.util.List;

/**
 * Parameters of the "upload burst info params" request; the field names are the keys sent to the server.
 */
public class UploadBurstInfoParams extends BaseParam {
    private String area;
    private String content;
    private List<String> files;
    private String lonLat;
    private String phone;
    private String title;
    private String userId;

    public void setArea(String area) {
        this.area = area;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<String> getFiles() {
        return files;
    }

    public void setFiles(List<String> files) {
        this.files = files;
    }

    public void setLonLat(String lonLat) {
        this.lonLat = lonLat;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
