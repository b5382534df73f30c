package com.dravator.basic.common.http.bean;

/**
 * A media file picked by the user, by its local path.
 */
public class JsMediaFile {

    private final String path;

    public JsMediaFile(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
