package app.ui;

/**
 * Prepares a title or description for display: no text becomes empty, and the blank space the
 * server leaves around it is cut off.
 */
public class TextFormatUtils {

    public static String format(String text) {
        return text == null ? "" : text.trim();
    }
}
