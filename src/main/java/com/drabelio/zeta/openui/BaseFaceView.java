/*
 * Base for action guide views: attach stores the activity and then calls bindViews, so subclasses
 * can look up their views before reset or update run; the static strings name the four head
 * movements and the color action that subclasses compare against.
 */
package com.drabelio.zeta.openui;

import com.drabelio.zeta.zface.activity.ZFaceGroupActivity;

/**
 * 动作引导视图基础类
 */
public abstract class BaseFaceView {
    public static String headUpAction = "HeadMoveUp";
    public static String headDownAction = "HeadMoveDown";
    public static String headLeftAction = "HeadMoveLeft";
    public static String headRightAction = "HeadMoveRight";
    public static String colorLivenessAction = "ColorLiveness";
    public ZFaceGroupActivity activity;

    public void attach(ZFaceGroupActivity act) {
        this.activity = act;
        this.bindViews(act);
    }

    public abstract void reset();

    public abstract void bindViews(ZFaceGroupActivity act);

    public abstract void update(Object viewModel);
}
