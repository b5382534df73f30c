/*
 * Holds one route request in this stub: the path, the group the caller passes, a fresh extras
 * Bundle, flags, animations and options, and then hands itself to ARouter's navigation.
 */
package com.alibaba.android.arouter.facade;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.core.app.ActivityOptionsCompat;

import com.alibaba.android.arouter.facade.callback.NavigationCallback;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.launcher.ARouter;

import java.util.ArrayList;

/**
 * Stand-in for ARouter's Postcard: a route request for one path that collects extras, flags and
 * transition, and is filled from the route table ({@code LogisticsCenter.completion}) before it
 * is carried out by {@link ARouter}.
 */
public final class Postcard extends RouteMeta {

    private Bundle mBundle;
    private int flags;
    private boolean greenChannel;
    private Bundle optionsCompat;
    private int enterAnim = -1;
    private int exitAnim = -1;
    private Object provider;

    public Postcard(String path, String group) {
        setPath(path);
        setGroup(group);
        this.mBundle = new Bundle();
    }

    public Bundle getExtras() {
        return mBundle;
    }

    public int getFlags() {
        return flags;
    }

    public int getEnterAnim() {
        return enterAnim;
    }

    public int getExitAnim() {
        return exitAnim;
    }

    public Bundle getOptionsBundle() {
        return optionsCompat;
    }

    public boolean isGreenChannel() {
        return greenChannel;
    }

    public Object getProvider() {
        return provider;
    }

    public Postcard setProvider(Object provider) {
        this.provider = provider;
        return this;
    }

    /** Skips interceptors (this router runs none). */
    public Postcard greenChannel() {
        this.greenChannel = true;
        return this;
    }

    /** Takes bundle as the extras; null keeps the current ones. */
    public Postcard with(Bundle bundle) {
        if (bundle != null) {
            mBundle = bundle;
        }
        return this;
    }

    public Postcard withFlags(int flag) {
        this.flags = flag;
        return this;
    }

    public Postcard addFlags(int flags) {
        this.flags |= flags;
        return this;
    }

    public Postcard withString(String key, String value) {
        mBundle.putString(key, value);
        return this;
    }

    public Postcard withBoolean(String key, boolean value) {
        mBundle.putBoolean(key, value);
        return this;
    }

    public Postcard withInt(String key, int value) {
        mBundle.putInt(key, value);
        return this;
    }

    public Postcard withParcelable(String key, Parcelable value) {
        mBundle.putParcelable(key, value);
        return this;
    }

    public Postcard withParcelableArrayList(String key, ArrayList<? extends Parcelable> value) {
        mBundle.putParcelableArrayList(key, value);
        return this;
    }

    public Postcard withStringArrayList(String key, ArrayList<String> value) {
        mBundle.putStringArrayList(key, value);
        return this;
    }

    public Postcard withBundle(String key, Bundle value) {
        mBundle.putBundle(key, value);
        return this;
    }

    /** Activity enter/exit animations, applied after the activity is started. */
    public Postcard withTransition(int enterAnim, int exitAnim) {
        this.enterAnim = enterAnim;
        this.exitAnim = exitAnim;
        return this;
    }

    /** Activity options (e.g. a shared-element transition) for the start; null keeps none. */
    public Postcard withOptionsCompat(ActivityOptionsCompat compat) {
        // A null compat clears any options set earlier in this stub, whereas ARouter's own
        // Postcard ignores null and keeps them.
        this.optionsCompat = compat == null ? null : compat.toBundle();
        return this;
    }

    public Object navigation() {
        return navigation(null);
    }

    public Object navigation(Context context) {
        return navigation(context, null);
    }

    public Object navigation(Context context, NavigationCallback callback) {
        return ARouter.getInstance().navigation(context, this, -1, callback);
    }

    public void navigation(Activity activity, int requestCode) {
        navigation(activity, requestCode, null);
    }

    public void navigation(Activity activity, int requestCode, NavigationCallback callback) {
        ARouter.getInstance().navigation(activity, this, requestCode, callback);
    }
}
