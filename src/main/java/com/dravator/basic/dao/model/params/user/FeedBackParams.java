package com.dravator.basic.dao.model.params.user;

import java.util.List;

/**
 * Parameters of the "feed back params" request; the field names are the keys sent to the server.
 */
public class FeedBackParams extends com.dravator.basic.dao.model.params.BaseParam {
    private String content;
    private List<String> files;
    private int type;

    public void setContent(String content) {
        this.content = content;
    }

    public List<String> getFiles() {
        return files;
    }

    public void setFiles(List<String> files) {
        this.files = files;
    }

    public void setType(int type) {
        this.type = type;
    }
}
