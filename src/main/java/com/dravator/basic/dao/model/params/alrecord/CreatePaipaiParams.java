package com.dravator.basic.dao.model.params.alrecord;

import com.dravator.basic.dao.model.params.BaseParam;

/**
 * Parameters of the "create paipai" request, which uploads a picked clip and keeps it unpublished:
 * its title, description and length (milliseconds) are the keys sent to the server, and the path
 * in file names the file sent as the part "file".
 */
public class CreatePaipaiParams extends BaseParam {
    private String title;
    private String description;
    private long duration;
    private String file;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public String getFile() {
        return file;
    }

    public void setFile(String file) {
        this.file = file;
    }
}
