package com.dravator.basic.dao.utils;

import android.text.TextUtils;

import com.dravator.basic.common.utils.AppContextUtils;
import com.dravator.basic.common.utils.SpCache;
import com.dravator.basic.dao.model.response.news.NewsItemBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The reading history: the items opened, newest first, each once. It is kept in memory and
 * written to SpCache on each change and on flush.
 */
public class ReadRecordCache {
    private static final String KEY = "ReadRecordCache";
    private static ReadRecordCache instance;
    private List<NewsItemBean> historyList;

    public static synchronized ReadRecordCache getInstance() {
        if (instance == null) {
            instance = new ReadRecordCache();
        }
        return instance;
    }

    public synchronized List<NewsItemBean> getHistoryList() {
        if (historyList == null) {
            historyList = new ArrayList<>(SpCache.<NewsItemBean>getListWithType(AppContextUtils.getAppContext(), KEY, NewsItemBean.class));
        }
        return historyList;
    }

    /** item moves to the front, read now; an earlier record of the same id is dropped. */
    public synchronized void addRecord(NewsItemBean item) {
        if (item == null) {
            return;
        }
        item.setReadTime(DateUtils.getCurrentTime());
        List<NewsItemBean> list = getHistoryList();
        for (int i = list.size() - 1; i >= 0; i--) {
            if (TextUtils.equals(list.get(i).getId(), item.getId())) {
                list.remove(i);
            }
        }
        list.add(0, item);
        flush();
    }

    public void addReadRecord(NewsItemBean item) {
        addRecord(item);
    }

    public synchronized void clearAll() {
        getHistoryList().clear();
    }

    public synchronized void flush() {
        SpCache.putList(AppContextUtils.getAppContext(), KEY, getHistoryList());
    }
}
