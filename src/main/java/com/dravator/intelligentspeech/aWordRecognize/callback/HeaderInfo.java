/*
 * Holds the header of a recognition response as Gson maps it from JSON: each `@SerializedName`
 * ties a snake_case key such as "message_id" to a camelCase field, and unannotated fields take
 * their own names as keys. Plain getters and setters carry the values, and `toString` prints all
 * six fields on one line.
 */
package com.dravator.intelligentspeech.aWordRecognize.callback;

import com.google.gson.annotations.SerializedName;

/**
 * Recognize api response HeaderInfo.
 */
public class HeaderInfo {
    /**
     * Gson reads this field from the key "message_id", so the Java field can be renamed freely,
     * but changing the annotation value breaks parsing.
     */
    @SerializedName("message_id")
    private String messageId;
    /**
     * `namespace` and `name` carry no annotation, so the JSON keys must match these field names
     * exactly; renaming either field changes the key Gson reads.
     */
    private String namespace;
    private String name;
    @SerializedName("task_id")
    private String taskId;
    @SerializedName("status_text")
    private String statusText;
    /**
     * `status` is a primitive `long`, so a response without this key leaves it at 0 rather than
     * null.
     */
    private long status;

    public String getMessageId() {
        return messageId;
    }

    public String getName() {
        return name;
    }

    public String getNamespace() {
        return namespace;
    }

    public long getStatus() {
        return status;
    }

    public String getStatusText() {
        return statusText;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNamespace(String namespace) {
        this.namespace = namespace;
    }

    public void setStatus(long status) {
        this.status = status;
    }

    public void setStatusText(String statusText) {
        this.statusText = statusText;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    @Override
    public String toString() {
        return "HeaderInfo{" +
                "namespace='" + namespace + '\'' +
                ", name='" + name + '\'' +
                ", messageId='" + messageId + '\'' +
                ", taskId='" + taskId + '\'' +
                ", statusText='" + statusText + '\'' +
                ", status=" + status +
                '}';
    }
}
