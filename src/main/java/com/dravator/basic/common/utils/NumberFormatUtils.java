package com.dravator.basic.common.utils;

/**
 * Text and number formatting for display and reports.
 */
public class NumberFormatUtils {

    /** True when the text is one or more decimal digits (so Long.parseLong can read it if it fits). */
    /** Whether text holds at least one letter and at least one digit. */
    public static boolean containsLetterAndDigit(String text) {
        return text != null && text.matches(".*[A-Za-z].*") && text.matches(".*[0-9].*");
    }

    /** Whether number is valid of the given kind; every kind the app asks for ("2": a phone the user gives) is a phone number. */
    public static boolean isValidNumber(String kind, String number) {
        return isValidPhone(number);
    }

    /** Whether text is a mainland mobile number: 11 digits starting with 1. */
    public static boolean isValidPhone(CharSequence text) {
        return text != null && text.toString().matches("1\\d{10}");
    }

    /** The text of an input field as typed. */
    public static String getText(android.widget.EditText editText) {
        return editText.getText().toString();
    }

    /** The text of an input field, without surrounding spaces. */
    public static String getInputText(android.widget.EditText editText) {
        return editText.getText().toString().trim();
    }

    public static boolean isNumeric(String text) {
        return text != null && text.matches("[0-9]+");
    }

    /** The text itself, or "" for null, so it can be shown or reported as it is. */
    public static String format(String text) {
        return text == null ? "" : text;
    }

    /** Same as format(String): the text itself, or "" for null. */
    public static String toDisplayText(String text) {
        return format(text);
    }

    /** A count for display: as it is below 10000, else in units of 10000 with one decimal ("1.2万"). */
    public static String formatCount(int count) {
        if (count < 10000) {
            return String.valueOf(count);
        }
        return String.format(java.util.Locale.ROOT, "%.1f万", count / 10000f);
    }

    /** A count sent as text, for display as {@link #formatCount(int)}; text that is no number is shown as it is. */
    public static String formatCount(String count) {
        return isNumeric(count) ? formatCount(Integer.parseInt(count)) : format(count);
    }

    public static String formatNumber(int count) {
        return formatCount(count);
    }

    /** {@code label} (e.g. "赞") while the count is 0, else {@link #formatCount(int)}. */
    public static String formatCount(int count, String label) {
        return count == 0 ? label : formatCount(count);
    }

    /** Same as {@link #formatCount(int)}. */
    public static String format(int count) {
        return formatCount(count);
    }

    /** True when the text is null, empty or only blank space. */
    public static boolean isBlank(String text) {
        return text == null || text.trim().isEmpty();
    }

    /** The text with every occurrence of keyword drawn in color (the text as is when either is empty). */
    public static CharSequence highlightKeyword(int color, String text, String keyword) {
        if (text == null || keyword == null || keyword.isEmpty()) {
            return text;
        }
        android.text.SpannableString span = new android.text.SpannableString(text);
        for (int i = text.indexOf(keyword); i >= 0; i = text.indexOf(keyword, i + keyword.length())) {
            span.setSpan(new android.text.style.ForegroundColorSpan(color), i, i + keyword.length(), android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return span;
    }

    /** True when the text is null or has no characters. */
    public static boolean isEmpty(String text) {
        return text == null || text.isEmpty();
    }
}
