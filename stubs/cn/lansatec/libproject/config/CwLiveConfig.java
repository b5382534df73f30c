/*
 * Keeps the settings of a liveness check through chained setters that each store what they are
 * given and return this. startActivty then makes this config the static current one, which the
 * liveness page reads, and starts the given page, adding a new-task flag when the context is not
 * an Activity. Nothing here checks a setting or either licence.
 */
package cn.lansatec.libproject.config;

import android.content.Context;
import android.content.Intent;

import cn.lansatec.libproject.callback.FrontDetectCallback;

import java.util.List;

/**
 * Stand-in (liveness SDK): the settings of a liveness check and its start. The settings are kept
 * as given; {@link #startActivty} opens the given page with this config as the current one.
 * Neither licence is checked by the stand-in: it passes nobody.
 */
public class CwLiveConfig {

    /** The config of the check being started (read by the liveness page). */
    public static volatile CwLiveConfig current;

    public int facing;
    public int hackMode;
    public List<Integer> actionList;
    public int actionCount;
    public boolean randomAction;
    public int prepareStageTimeout;
    public int actionStageTimeout;
    public boolean playSound;
    public boolean showArrow;
    public int imageCompressionRatio;
    public boolean showSuccessResultPage;
    public boolean showFailResultPage;
    public boolean showReadyPage;
    public boolean returnActionPic;
    public String saveLogoPath;
    public boolean checkRoot;
    public boolean checkEmulator;
    public String licence;
    public String packageLicence;
    public FrontDetectCallback frontDetectCallback;

    public CwLiveConfig facing(int facing) {
        this.facing = facing;
        return this;
    }

    public CwLiveConfig hackMode(int hackMode) {
        this.hackMode = hackMode;
        return this;
    }

    public CwLiveConfig actionList(List<Integer> actionList) {
        this.actionList = actionList;
        return this;
    }

    public CwLiveConfig actionCount(int actionCount) {
        this.actionCount = actionCount;
        return this;
    }

    public CwLiveConfig randomAction(boolean randomAction) {
        this.randomAction = randomAction;
        return this;
    }

    public CwLiveConfig prepareStageTimeout(int timeout) {
        this.prepareStageTimeout = timeout;
        return this;
    }

    public CwLiveConfig actionStageTimeout(int timeout) {
        this.actionStageTimeout = timeout;
        return this;
    }

    public CwLiveConfig playSound(boolean playSound) {
        this.playSound = playSound;
        return this;
    }

    public CwLiveConfig showArrow(boolean showArrow) {
        this.showArrow = showArrow;
        return this;
    }

    public CwLiveConfig imageCompressionRatio(int ratio) {
        this.imageCompressionRatio = ratio;
        return this;
    }

    public CwLiveConfig showSuccessResultPage(boolean show) {
        this.showSuccessResultPage = show;
        return this;
    }

    public CwLiveConfig showFailResultPage(boolean show) {
        this.showFailResultPage = show;
        return this;
    }

    public CwLiveConfig showReadyPage(boolean show) {
        this.showReadyPage = show;
        return this;
    }

    public CwLiveConfig returnActionPic(boolean returnActionPic) {
        this.returnActionPic = returnActionPic;
        return this;
    }

    public CwLiveConfig saveLogoPath(String path) {
        this.saveLogoPath = path;
        return this;
    }

    public CwLiveConfig checkRuntimeEnvironment(boolean checkRoot, boolean checkEmulator) {
        this.checkRoot = checkRoot;
        this.checkEmulator = checkEmulator;
        return this;
    }

    public CwLiveConfig licence(String licence) {
        this.licence = licence;
        return this;
    }

    public CwLiveConfig packageLicence(String packageLicence) {
        this.packageLicence = packageLicence;
        return this;
    }

    public CwLiveConfig frontDetectCallback(FrontDetectCallback callback) {
        this.frontDetectCallback = callback;
        return this;
    }

    public void startActivty(Context context, Class<?> page) {
        current = this;
        Intent intent = new Intent(context, page);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
