package com.dravator.basic.main;

import android.view.View;

import com.dravator.basic.dao.appConfig.AppThemeInstance;
import com.dravator.basic.dao.model.response.config.AppTheme;

/**
 * Top bar background of the main page's site variants: the theme colour behind the top bar of
 * the foot tab.
 */
public final class NavTopStyles {

    private NavTopStyles() {
    }

    public static void applyBackground(View topBar, AppTheme appTheme, int footIndex) {
        if (topBar == null) {
            return;
        }
        topBar.setBackgroundColor(AppThemeInstance.getInstance().getThemeColor());
    }
}
