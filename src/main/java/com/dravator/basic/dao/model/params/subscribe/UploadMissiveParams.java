package com.dravator.basic.dao.model.params.subscribe;

import java.io.File;

/**
 * Request body of the "upload missive params" call; its fields are the JSON keys sent to the server.
 */
public class UploadMissiveParams {
    private File file;

    public void setFile(File file) {
        this.file = file;
    }
}
