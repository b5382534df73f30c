package com.dravator.basic.dao.model.response.strait;

import java.util.List;

/**
 * Server data "post data"; field names are the JSON keys.
 */
public class PostData {
    private String address;
    private String content;
    private List<PostData.FileBean> files;
    private String id;
    private String title;
    private List<PostData.TopicIdAndNameBean> topicIdAndName;

    public String getAddress() {
        return address;
    }

    public String getContent() {
        return content;
    }

    public List<PostData.FileBean> getFiles() {
        return files;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public List<PostData.TopicIdAndNameBean> getTopicIdAndName() {
        return topicIdAndName;
    }

    /**
     * One file of a post.
     */
    public static class FileBean {
        private int fileType;
        private String id;
        private String path;

        public int getFileType() {
            return fileType;
        }

        public String getId() {
            return id;
        }

        public String getPath() {
            return path;
        }
    }

    /**
     * Id and name of a topic the post belongs to.
     */
    public static class TopicIdAndNameBean {
        private String topicId;
        private String topicName;

        public String getTopicId() {
            return topicId;
        }

        public String getTopicName() {
            return topicName;
        }
    }
}
