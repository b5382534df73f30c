/*
 * Card-style presenter list fragment that, after the base class creates the view, sets the
 * background of contentView from the app theme's list style when isSettingBgColor() is true.
 */
package com.dravator.basic.core.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dravator.basic.core.R;
import com.dravator.basic.dao.appConfig.AppThemeInstance;
import com.dravator.basic.dao.presenter.BasePresenter;

public abstract class NewsCard2Fragment<P extends BasePresenter> extends BaseSmartVideoFragment<P> {

    public boolean isSettingBgColor() {
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The super call sets contentView, so setBgColor can use it right after.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        if (isSettingBgColor()) {
            setBgColor();
        }
        return view;
    }

    public void setBgColor() {
        // List style 2 gets the card background; any other value gets the default background.
        if (AppThemeInstance.getInstance().getAppTheme().getListStyle() == 2) {
            contentView.setBackgroundResource(R.color.color_card_bg);
        } else {
            contentView.setBackgroundResource(R.color.login_register_bg);
        }
    }

}
