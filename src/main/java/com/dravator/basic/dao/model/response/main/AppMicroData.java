package com.dravator.basic.dao.model.response.main;

/**
 * Server data "app micro data"; field names are the JSON keys. One micro app of the app
 * template: its code, its bundle's version and download path, and its state (0 = off).
 */
public class AppMicroData {
    private String code;
    private int version;
    private String path;
    private int state;

    public String getCode() {
        return code;
    }

    public int getVersion() {
        return version;
    }

    public String getPath() {
        return path;
    }

    public int getState() {
        return state;
    }
}
