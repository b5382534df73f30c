package color;

/**
 * Colour helpers of the app: colour ints written as "#AARRGGBB" / "#RRGGBB" text and alpha changes.
 */
public class ColorUtils {

    /** "#AARRGGBB", the form ResourceUtils.parseColor reads back. */
    public static String toColorString(int color) {
        return String.format("#%08X", color);
    }

    /** "#RRGGBB", for HTML colour attributes. */
    public static String toHexString(int color) {
        return String.format("#%06X", color & 0xFFFFFF);
    }

    /** The colour with its alpha set to {@code alpha} (0..1). */
    public static int withAlpha(float alpha, int color) {
        return (Math.round(alpha * 255) << 24) | (color & 0xFFFFFF);
    }
}
