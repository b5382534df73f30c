package com.geetest.onelogin.config;

import android.graphics.Typeface;

/**
 * Stand-in for Geetest OneLogin's OneLoginThemeConfig: the look of the SDK's auth page. This
 * stand-in shows no auth page, so the builder only accepts the settings.
 */
public class OneLoginThemeConfig {

    private OneLoginThemeConfig() {
    }

    public static class Builder {

        public Builder setStatusBar(int color, UserInterfaceStyle style, boolean lightColor) {
            return this;
        }

        public Builder setNavigationBar(int color, UserInterfaceStyle style, boolean lightColor) {
            return this;
        }

        public Builder setAuthNavReturnImgView(String imgPath, int width, int height, boolean hidden, int offsetX) {
            return this;
        }

        public Builder setAuthNavTextView(String text, int color, int size, boolean hidden, String webText, int webColor, int webSize) {
            return this;
        }

        public Builder setAuthNavTextViewTypeface(Typeface navTextTypeface, Typeface webTextTypeface) {
            return this;
        }

        public Builder setLogoImgView(String imgPath, int width, int height, boolean hidden, int offsetY, int offsetBottomY, int offsetX) {
            return this;
        }

        public Builder setSloganView(int color, int size, int offsetY, int offsetBottomY, int offsetX) {
            return this;
        }

        public Builder setNumberView(int color, int size, int offsetY, int offsetBottomY, int offsetX) {
            return this;
        }

        public Builder setSwitchView(String text, int color, int size, boolean hidden, int offsetY, int offsetBottomY, int offsetX) {
            return this;
        }

        public Builder setLogBtnLayout(String imgPath, String uncheckedImgPath, int width, int height, int offsetY, int offsetBottomY, int offsetX) {
            return this;
        }

        public Builder setLogBtnTextView(String text, int color, int size) {
            return this;
        }

        public Builder setLogBtnLoadingView(String imgPath, int width, int height, int offsetRightX) {
            return this;
        }

        public Builder setPrivacyLayout(int width, int offsetY, int offsetBottomY, int offsetX, boolean isUseNormalWebActivity) {
            return this;
        }

        public Builder setPrivacyCheckBox(String uncheckedImgPath, String checkedImgPath, boolean isChecked, int width, int height, int offsetY, int offsetX) {
            return this;
        }

        public Builder setPrivacyClauseText(String clauseNameOne, String clauseUrlOne, String clauseNameTwo, String clauseUrlTwo, String clauseNameThree, String clauseUrlThree) {
            return this;
        }

        public Builder setPrivacyClauseView(int baseColor, int clauseColor, int size) {
            return this;
        }

        /**
         * Every setter drops its arguments, so the config built here carries none of the settings,
         * unlike the SDK, where this config shapes the look of its auth page.
         */
        public OneLoginThemeConfig build() {
            return new OneLoginThemeConfig();
        }
    }
}
