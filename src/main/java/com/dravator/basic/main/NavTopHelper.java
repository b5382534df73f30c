package com.dravator.basic.main;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.dravator.basic.common.utils.NightModeManager;
import com.dravator.basic.common.utils.ResourceUtils;
import com.dravator.basic.dao.appConfig.AppThemeInstance;
import com.dravator.basic.dao.model.response.config.AppTheme;
import com.linecorp.apng.ApngDrawable;

import java.io.File;

/**
 * Top navigation bar helper for {@link com.dravator.basic.main.widget.CustomTitleBar}: loads the
 * nav icons (from the downloaded theme files after a theme update, else from the bundled
 * "nav" + name drawables, an animated PNG as an {@link ApngDrawable}) and keeps the views and
 * count the bar publishes for the current foot tab until {@link #resetState()}.
 */
public final class NavTopHelper {

    private static FrameLayout customContainer;
    private static int position = -1;
    private static ImageView avatarView;
    private static ImageView centerImage;
    private static int navItemCount;

    private NavTopHelper() {
    }

    public static void resetState() {
        customContainer = null;
        position = -1;
        avatarView = null;
        centerImage = null;
        navItemCount = 0;
    }

    public static void bindCustomContainer(FrameLayout container, AppTheme appTheme, int footPosition) {
        customContainer = container;
        position = footPosition;
    }

    public static void setAvatarView(ImageView view) {
        avatarView = view;
    }

    public static void setNavItemCount(int count) {
        navItemCount = count;
    }

    public static void setCenterImage(ImageView view) {
        centerImage = view;
    }

    /** Loads icon from the updated theme's nav icon folder. */
    public static void loadUpdatedIcon(ImageView iv, String icon, boolean nightModeFilter, boolean onlyUseNightModel) {
        if (TextUtils.isEmpty(icon)) {
            return;
        }
        String path = AppThemeInstance.getInstance().getNavIconPath() + File.separator + icon;
        if (IconTypeUtils.isApng(path)) {
            try {
                ApngDrawable drawable = ApngDrawable.Companion.decode(path, null, null);
                drawable.start();
                iv.setImageDrawable(drawable);
            } catch (Exception e) {
                iv.setImageURI(Uri.fromFile(new File(path)));
            }
        } else {
            iv.setImageURI(Uri.fromFile(new File(path)));
        }
        applyNightMode(iv, nightModeFilter);
    }

    /** Loads icon from the bundled drawable (or mipmap) named "nav" + its name without extension. */
    public static void loadIcon(ImageView iv, String icon, boolean nightModeFilter, boolean onlyUseNightModel) {
        if (TextUtils.isEmpty(icon)) {
            return;
        }
        Context context = iv.getContext();
        int dot = icon.indexOf('.');
        String name = "nav" + (dot < 0 ? icon : icon.substring(0, dot));
        int iconId = ResourceUtils.getDrawableId(context, name);
        if (iconId == 0) {
            iconId = ResourceUtils.getMipmapId(context, name);
        }
        if (iconId == 0) {
            return;
        }
        if (IconTypeUtils.isApngResource(context, iconId)) {
            try {
                ApngDrawable drawable = ApngDrawable.Companion.decode(context.getResources(), iconId, null, null);
                drawable.start();
                iv.setImageDrawable(drawable);
            } catch (Exception e) {
                iv.setImageResource(iconId);
            }
        } else {
            iv.setImageResource(iconId);
        }
        applyNightMode(iv, nightModeFilter);
    }

    private static void applyNightMode(ImageView iv, boolean nightModeFilter) {
        if (nightModeFilter && NightModeManager.getInstance().isNightMode()) {
            iv.setColorFilter(ContextCompat.getColor(iv.getContext(), R.color.color_d8));
        }
    }
}
