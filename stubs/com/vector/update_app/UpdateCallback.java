package com.vector.update_app;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for update_app's UpdateCallback: turns the version file into an
 * {@link UpdateAppBean} and is told whether a newer app exists.
 */
public class UpdateCallback {

    /** Reads the fields update, new_version, apk_file_url, update_log, target_size, constraint. */
    protected UpdateAppBean parseJson(String json) {
        UpdateAppBean bean = new UpdateAppBean();
        try {
            JSONObject object = new JSONObject(json);
            bean.setUpdate(object.optString("update"))
                    .setNewVersion(object.optString("new_version"))
                    .setApkFileUrl(object.optString("apk_file_url"))
                    .setUpdateLog(object.optString("update_log"))
                    .setTargetSize(object.optString("target_size"))
                    .setConstraint(object.optBoolean("constraint"));
        } catch (JSONException e) {
            bean.setUpdate("No");
        }
        return bean;
    }

    protected void hasNewApp(UpdateAppBean updateApp, UpdateAppManager updateAppManager) {
        updateAppManager.showDialogFragment();
    }

    protected void onBefore() {
    }

    protected void onAfter() {
    }

    protected void noNewApp(String error) {
    }

    /** The update notice was closed. */
    protected void onDismiss() {
    }
}
