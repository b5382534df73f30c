package com.dravator.basic.common.utils;

/**
 * The invite code as users see and type it: stored codes are already in that form, so it is
 * returned as it is.
 */
public final class InviteCodeUtils {

    private InviteCodeUtils() {
    }

    public static String convert(String code) {
        return code;
    }
}
