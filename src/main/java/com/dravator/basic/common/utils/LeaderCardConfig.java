package com.dravator.basic.common.utils;

/**
 * The leader card settings the server sends with the news list: whether the "more" entry shows,
 * and the card style (1: picture cards; anything else, or no setting: the plain style 0).
 */
public final class LeaderCardConfig {

    private static boolean showMore;

    private static String showStyle;

    private LeaderCardConfig() {
    }

    public static void setShowMore(boolean show) {
        showMore = show;
    }

    public static void setShowStyle(String style) {
        showStyle = style;
    }

    public static boolean isMoreEnabled() {
        return showMore;
    }

    /** The style as a number; 0 when it is missing or not a number. */
    public static int getCardStyle() {
        try {
            return Integer.parseInt(showStyle);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
