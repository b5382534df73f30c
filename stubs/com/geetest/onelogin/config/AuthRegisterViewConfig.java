package com.geetest.onelogin.config;

import android.view.View;

/** Stand-in for Geetest OneLogin's AuthRegisterViewConfig: a custom view for the auth page. */
public class AuthRegisterViewConfig {

    private final View view;
    private final int rootViewId;

    private AuthRegisterViewConfig(Builder builder) {
        this.view = builder.view;
        this.rootViewId = builder.rootViewId;
    }

    public View getView() {
        return view;
    }

    public int getRootViewId() {
        return rootViewId;
    }

    public static class Builder {

        private View view;
        private int rootViewId;

        public Builder setView(View view) {
            this.view = view;
            return this;
        }

        public Builder setRootViewId(int rootViewId) {
            this.rootViewId = rootViewId;
            return this;
        }

        public AuthRegisterViewConfig build() {
            return new AuthRegisterViewConfig(this);
        }
    }
}
