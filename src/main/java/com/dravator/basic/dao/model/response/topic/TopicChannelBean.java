/*
 * Holds one channel of a topic as parsed from the server: its id, name, group type, group JSON
 * URL, version and the news items it contains. All fields are read-only, and the class is not
 * Parcelable.
 */
package com.dravator.basic.dao.model.response.topic;

import com.dravator.basic.dao.model.response.news.NewsItemBean;
import java.util.List;

/**
 * Server data "topic channel bean"; field names are the JSON keys.
 */
public class TopicChannelBean {
    private List<NewsItemBean> contentList;
    private String groupJsonUrl;
    private String id;
    private String name;
    private int topicGroupType;
    private long version;

    public List<NewsItemBean> getContentList() {
        return contentList;
    }

    public String getGroupJsonUrl() {
        return groupJsonUrl;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getTopicGroupType() {
        return topicGroupType;
    }

    public long getVersion() {
        return version;
    }
}
