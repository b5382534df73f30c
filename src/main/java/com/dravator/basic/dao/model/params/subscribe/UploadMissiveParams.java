package com.dravator.basic.dao.model.params.subscribe;

import com.dravator.basic.dao.model.params.BaseParam;

import java.io.File;

/**
 * Parameters of the "upload missive params" request; the field names are the keys sent to the server.
 */
public class UploadMissiveParams extends BaseParam {
    private File file;

    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }
}
