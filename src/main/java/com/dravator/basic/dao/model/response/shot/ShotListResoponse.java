package com.dravator.basic.dao.model.response.shot;

import com.dravator.basic.common.base.BaseResponse;

import java.util.List;

/**
 * Server data "shot list resoponse"; field names are the JSON keys.
 */
public class ShotListResoponse extends BaseResponse {
    private List<ShotBean> list;
    private int pageNum;
    private int pages;

    /** The posts, typed as the lists' items (the adapters hold any item). */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public List<Object> getList() {
        return (List) list;
    }

    public int getPageNum() {
        return pageNum;
    }

    public int getPages() {
        return pages;
    }
}
