package com.dravator.basic.common.utils;

/**
 * Process-wide app settings held in memory: the app status that pages check when they are
 * created (-1 means the process was restarted under them, and they hand back to the launcher)
 * and the start mode set by the launch pages. Nothing here sets the status, so it stays 0.
 */
public class AppSettings {

    private static final AppSettings instance = new AppSettings();

    private int appStatus;
    private int mode;

    public static AppSettings getInstance() {
        return instance;
    }

    public int getAppStatus() {
        return appStatus;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }
}
