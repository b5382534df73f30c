package com.dravator.basic.common.utils;

/**
 * Text and number formatting for display and reports.
 */
public class NumberFormatUtils {

    /** The text itself, or "" for null, so it can be shown or reported as it is. */
    public static String format(String text) {
        return text == null ? "" : text;
    }
}
