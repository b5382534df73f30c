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

    /** Whether text is an 18-character resident ID number: 17 digits, then a digit or X. */
    public static boolean isValidIdCard(CharSequence text) {
        return text != null && text.toString().matches("\\d{17}[0-9Xx]");
    }

    /** Whether number is a landline number (kind "1"): an optional area code 0xx(x) and 7 or 8 digits; other kinds are mobile numbers. */
    public static boolean isTelephone(String kind, String number) {
        if (!"1".equals(kind)) {
            return isValidPhone(number);
        }
        return number != null && number.matches("(0\\d{2,3}-?)?\\d{7,8}");
    }

    /** Whether text looks like an e-mail address: name@domain.tld. */
    public static boolean isEmail(String text) {
        return text != null && text.matches("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+");
    }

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

    /** A count sent as text, for display as {@link #formatCount(int)}; text that is no number is shown as it is. */
    public static String formatCount(String count) {
        return isNumeric(count) ? formatCount(Integer.parseInt(count)) : format(count);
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
