/*
 * Holds one page of news items together with its paging numbers; the setters let callers fill or
 * adjust it, and noMoreData reads list, pageNum and pages to tell whether another page should be
 * requested.
 */
package com.dravator.basic.dao.model.response.news;

import com.dravator.basic.common.base.BaseResponse;
import java.util.List;

/**
 * One page of a news list from the server: the items plus the paging numbers.
 */
public class NewsContentResult extends BaseResponse {
    private List<NewsItemBean> list;
    private int pageNum;
    private int pageSize;
    private int pages;
    private long saveTime;
    private int total;
    private long version;

    public List<NewsItemBean> getList() {
        return list;
    }

    public void setList(List<NewsItemBean> list) {
        this.list = list;
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getPages() {
        return pages;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    public long getSaveTime() {
        return saveTime;
    }

    public void setSaveTime(long saveTime) {
        this.saveTime = saveTime;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public long getVersion() {
        return version;
    }

    public void setVersion(long version) {
        this.version = version;
    }

    /** True when this page is empty or is the last page. */
    public boolean noMoreData() {
        // A null list counts as the end too. The test compares pageNum with pages, not total: page
        // 3 of 3 gives true, page 2 of 3 with items gives false, and pages 0 with pageNum 0 gives
        // true even when the list has items.
        return list == null || list.isEmpty() || pageNum >= pages;
    }
}
