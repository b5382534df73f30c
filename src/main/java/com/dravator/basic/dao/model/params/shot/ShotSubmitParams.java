package com.dravator.basic.dao.model.params.shot;

import com.dravator.basic.dao.model.params.BaseParam;

import java.util.List;

/**
 * Parameters of the "shot submit params" request; the field names are the keys sent to the server,
 * but files, the paths of the pictures, which are sent as file parts.
 */
public class ShotSubmitParams extends BaseParam {
    private String userId;
    private String title;
    private String content;
    private List<String> files;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setTitle(String title) {
        this.title = title;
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
}
