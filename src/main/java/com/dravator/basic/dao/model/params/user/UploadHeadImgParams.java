package com.dravator.basic.dao.model.params.user;

import com.dravator.basic.dao.model.params.BaseParam;
import java.io.File;

/**
 * Parameters of the "upload head img params" request; the field names are the keys sent to the server.
 */
public class UploadHeadImgParams extends BaseParam {
    private File file;
    private String fileType;

    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }
}
