package com.dravator.basic.dao.model.response.strait;

import java.util.List;

/**
 * Server data "upload file response": the uploaded files (id and address); field names are the
 * JSON keys.
 */
public class UploadFileResponse {
    private List<PostData.FileBean> list;

    public List<PostData.FileBean> getList() {
        return list;
    }

    public void setList(List<PostData.FileBean> list) {
        this.list = list;
    }
}
