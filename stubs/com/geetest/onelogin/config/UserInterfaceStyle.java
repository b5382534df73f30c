package com.geetest.onelogin.config;

/** Stand-in for Geetest OneLogin's UserInterfaceStyle: light or dark bar content. */
public enum UserInterfaceStyle {
    LIGHT,
    DARK
}
