/*
 * Report request fields for BaseParam.getMap, which sends each non-null value as a string and, for
 * a signed-in user, adds userId and us. The files list goes as its text form: a standard list of
 * a.jpg and b.jpg becomes "[a.jpg, b.jpg]". The two accusation fields have setters only.
 */
package com.dravator.basic.dao.model.params.allive;

import com.dravator.basic.dao.model.params.BaseParam;

import java.util.List;

/**
 * Parameters of the "al add inform params" request; the field names are the keys sent to the server.
 */
public class ALAddInformParams extends BaseParam {
    private String accusationReason;
    private String accusationType;
    private String contentId;
    private List<String> files;
    private String title;
    private String type;

    public void setAccusationReason(String accusationReason) {
        this.accusationReason = accusationReason;
    }

    public void setAccusationType(String accusationType) {
        this.accusationType = accusationType;
    }

    public String getContentId() {
        return contentId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public List<String> getFiles() {
        return files;
    }

    public void setFiles(List<String> files) {
        this.files = files;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
