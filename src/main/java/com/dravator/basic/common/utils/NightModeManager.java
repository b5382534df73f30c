/*
 * Keeps a night-mode flag in memory, loaded from the SpCache key "night" when the singleton is
 * built, and writes each change back through SpCache.putBoolean2.
 */
package com.dravator.basic.common.utils;

public class NightModeManager {

    public boolean nightMode;

    public static NightModeManager getInstance() {
        return SingletonHolder.getInstance();
    }

    public NightModeManager() {
        nightMode = SpCache.getBoolean(AppContextUtils.getAppContext(), "night");
    }

    public static class SingletonHolder {
        /**
         * Built when the holder class is first used, so AppContextUtils.init must already have run
         * when getInstance is first called.
         */
        public static final NightModeManager INSTANCE = new NightModeManager();

        public static NightModeManager getInstance() {
            return INSTANCE;
        }
    }

    public boolean isNightMode() {
        return nightMode;
    }

    public void setNightMode(boolean nightMode) {
        this.nightMode = nightMode;
        SpCache.putBoolean2(AppContextUtils.getAppContext(), "night", this.nightMode);
    }
}
