package com.vector.update_app;

import java.io.Serializable;

/**
 * Stand-in for update_app's UpdateAppBean: what the version file says about a newer app
 * ("update" is "Yes" when there is one).
 */
public class UpdateAppBean implements Serializable {

    private String update;
    private String new_version;
    private String apk_file_url;
    private String update_log;
    private String target_size;
    private boolean constraint;

    public boolean isUpdate() {
        return "Yes".equalsIgnoreCase(update);
    }

    public UpdateAppBean setUpdate(String update) {
        this.update = update;
        return this;
    }

    public String getNewVersion() {
        return new_version;
    }

    public UpdateAppBean setNewVersion(String newVersion) {
        this.new_version = newVersion;
        return this;
    }

    public String getApkFileUrl() {
        return apk_file_url;
    }

    public UpdateAppBean setApkFileUrl(String apkFileUrl) {
        this.apk_file_url = apkFileUrl;
        return this;
    }

    public String getUpdateLog() {
        return update_log;
    }

    public UpdateAppBean setUpdateLog(String updateLog) {
        this.update_log = updateLog;
        return this;
    }

    public String getTargetSize() {
        return target_size;
    }

    public UpdateAppBean setTargetSize(String targetSize) {
        this.target_size = targetSize;
        return this;
    }

    public boolean isConstraint() {
        return constraint;
    }

    public UpdateAppBean setConstraint(boolean constraint) {
        this.constraint = constraint;
        return this;
    }
}
