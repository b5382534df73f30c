package com.dravator.basic.dao.utils;

import com.dravator.basic.dao.model.response.news.NewsItemBean;

import java.util.ArrayList;
import java.util.List;

/**
 * What the user has read, taken from the reading history (ReadRecordCache): the titles and the
 * ids of the items opened.
 */
public class ReadHistoryManager {

    private static final ReadHistoryManager INSTANCE = new ReadHistoryManager();

    public static ReadHistoryManager getInstance() {
        return INSTANCE;
    }

    public List<String> getReadList() {
        List<String> titles = new ArrayList<>();
        for (NewsItemBean item : ReadRecordCache.getInstance().getHistoryList()) {
            titles.add(item.getTitle());
        }
        return titles;
    }

    public List<String> getReadIds() {
        List<String> ids = new ArrayList<>();
        for (NewsItemBean item : ReadRecordCache.getInstance().getHistoryList()) {
            ids.add(item.getId());
        }
        return ids;
    }
}
