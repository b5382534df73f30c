/*
 * Holds one community post: author, praise and share counts, comment switch, address, text, files
 * and topics. writeToParcel does not write each field to the Parcel. It turns the whole object
 * into one Gson string, and CREATOR parses that string back, so adding a field needs no Parcel
 * code and field order does not matter. Only praiseCount and shareCount have setters, so a screen
 * can update those counts locally.
 */
package com.dravator.basic.dao.model.response.strait;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

import java.util.List;

/**
 * Server data "post data"; field names are the JSON keys. It travels between screens as a
 * parcel holding its JSON.
 */
public class PostData implements Parcelable {
    private String userId;
    private String userName;
    private String userImg;
    private int praiseCount;
    private int shareCount;
    private int isOpenComment;
    private String address;
    private String content;
    private List<PostData.FileBean> files;
    private String id;
    private String title;
    private List<PostData.TopicIdAndNameBean> topicIdAndName;

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserImg() {
        return userImg;
    }

    public int getPraiseCount() {
        return praiseCount;
    }

    public void setPraiseCount(int praiseCount) {
        this.praiseCount = praiseCount;
    }

    public int getShareCount() {
        return shareCount;
    }

    public void setShareCount(int shareCount) {
        this.shareCount = shareCount;
    }

    public int getIsOpenComment() {
        return isOpenComment;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Serializes the whole object, nested files and topics included, with a new Gson instance.
        // By Gson's default, null fields are left out of the string and come back as null.
        dest.writeString(new Gson().toJson(this));
    }

    public static final Creator<PostData> CREATOR = new Creator<PostData>() {
        @Override
        public PostData createFromParcel(Parcel in) {
            // Parses the string that writeToParcel wrote. Gson builds a fresh object, so its files
            // and topics lists are new instances rather than the sender's.
            return new Gson().fromJson(in.readString(), PostData.class);
        }

        @Override
        public PostData[] newArray(int size) {
            return new PostData[size];
        }
    };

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
        /**
         * This type is also the item type of UploadFileResponse's list, so uploaded files and post
         * files share one shape.
         */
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
