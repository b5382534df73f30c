package com.geetest.onelogin.listener;

import android.app.Activity;
import android.content.Intent;

import org.json.JSONObject;

/**
 * Stand-in for Geetest OneLogin's AbstractOneLoginListener: {@link #onResult} gets the token
 * result; the auth page's events have empty defaults.
 */
public abstract class AbstractOneLoginListener {

    public abstract void onResult(JSONObject jsonObject);

    public void onSwitchButtonClick() {
    }

    public void onBackButtonClick() {
    }

    public void onPrivacyCheckBoxClick(boolean isChecked) {
    }

    public void onPrivacyClick(String name, String url) {
    }

    public void onAuthActivityCreate(Activity activity) {
    }

    public void onAuthActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onLoginButtonClick() {
    }
}
