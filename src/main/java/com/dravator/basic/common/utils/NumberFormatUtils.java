package com.dravator.basic.common.utils;

/**
 * Text and number formatting for display and reports.
 */
public class NumberFormatUtils {

    /** True when the text is one or more decimal digits (so Long.parseLong can read it if it fits). */
    public static boolean isNumeric(String text) {
        return text != null && text.matches("[0-9]+");
    }

    /** The text itself, or "" for null, so it can be shown or reported as it is. */
    public static String format(String text) {
        return text == null ? "" : text;
    }

    /** A count for display: as it is below 10000, else in units of 10000 with one decimal ("1.2万"). */
    public static String formatCount(int count) {
        if (count < 10000) {
            return String.valueOf(count);
        }
        return String.format(java.util.Locale.ROOT, "%.1f万", count / 10000f);
    }

    /** {@code label} (e.g. "赞") while the count is 0, else {@link #formatCount(int)}. */
    public static String formatCount(int count, String label) {
        return count == 0 ? label : formatCount(count);
    }

    /** Same as {@link #formatCount(int)}. */
    public static String format(int count) {
        return formatCount(count);
    }
}
