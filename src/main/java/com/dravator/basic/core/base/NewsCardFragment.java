/*
 * Card-style list fragment. When isSettingBgColor() is true, after the base class creates the
 * view, it sets the root view's background from the theme's list style. It also requires
 * subclasses to handle item clicks.
 */
package com.dravator.basic.core.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dravator.basic.core.R;
import com.dravator.basic.core.holder.XYBaseViewHolder;
import com.dravator.basic.dao.appConfig.AppThemeInstance;

/**
 * <pre>
 *     desc  : 卡片样式的列表
 * </pre>
 */
public abstract class NewsCardFragment<T, K extends XYBaseViewHolder> extends BaseLRecyclerViewFragment<T, K> {

    public boolean isSettingBgColor() {
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Runs after the super call, so the base class has created rootView before setBgColor uses
        // it; an override of isSettingBgColor returning false keeps the base background.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        if (isSettingBgColor()) {
            setBgColor();
        }
        return view;
    }

    public void setBgColor() {
        // List style 2 gets the card background; any other value gets the default background.
        if (AppThemeInstance.getInstance().getAppTheme().getListStyle() == 2) {
            rootView.setBackgroundResource(R.color.color_card_bg);
        } else {
            rootView.setBackgroundResource(R.color.login_register_bg);
        }
    }

    /**
     * Redeclared abstract, so every concrete subclass must implement item click handling.
     */
    @Override
    public abstract void itemClick(int position, Object data, View view);

}
