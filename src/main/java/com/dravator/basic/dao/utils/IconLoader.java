package com.dravator.basic.dao.utils;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.dravator.basic.dao.appConfig.AppThemeInstance;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * Shows a named icon picture of the site (e.g. "icon_home_scan.png"): the copy in the theme's
 * downloaded icon folder when there is one, otherwise the one in the app's assets.
 */
public final class IconLoader {

    private static final String ASSET_URI = "file:///android_asset/";

    private IconLoader() {
    }

    /** The theme folder's file when it exists, else the asset of that name. */
    private static Object source(String name) {
        File file = new File(AppThemeInstance.getInstance().getNavIconPath(), String.valueOf(name));
        return file.isFile() ? file : ASSET_URI + name;
    }

    public static void loadIcon(ImageView imageView, String name) {
        if (imageView == null) {
            return;
        }
        Glide.with(imageView).load(source(name)).into(imageView);
    }

    public static void load(ImageView imageView, String name) {
        loadIcon(imageView, name);
    }

    public static void loadImage(ImageView imageView, String name) {
        loadIcon(imageView, name);
    }

    public static void loadLocalImage(ImageView imageView, String name) {
        loadIcon(imageView, name);
    }

    public static void loadNavIcon(ImageView imageView, String name) {
        loadIcon(imageView, name);
    }

    /** Always the asset, never the theme folder. */
    public static void loadAssetImage(ImageView imageView, String name) {
        if (imageView == null) {
            return;
        }
        Glide.with(imageView).load(ASSET_URI + name).into(imageView);
    }

    /** Sets the named picture as the view's background; a missing picture leaves it as it is. */
    public static void loadBackground(View view, String name) {
        if (view == null) {
            return;
        }
        Object source = source(name);
        Drawable drawable = null;
        if (source instanceof File) {
            drawable = Drawable.createFromPath(((File) source).getPath());
        } else {
            try (InputStream in = view.getContext().getAssets().open(name)) {
                drawable = Drawable.createFromStream(in, name);
            } catch (IOException ignored) {
                // no such asset
            }
        }
        if (drawable != null) {
            view.setBackground(drawable);
        }
    }
}
