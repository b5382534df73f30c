package graphics;

import android.graphics.Color;

/**
 * Mixes two colours channel by channel.
 */
public class ColorMixer {

    /** from moved toward to by ratio: 0 gives from, 1 gives to. */
    public static int blend(int from, int to, float ratio) {
        float keep = 1f - ratio;
        int a = (int) (Color.alpha(from) * keep + Color.alpha(to) * ratio);
        int r = (int) (Color.red(from) * keep + Color.red(to) * ratio);
        int g = (int) (Color.green(from) * keep + Color.green(to) * ratio);
        int b = (int) (Color.blue(from) * keep + Color.blue(to) * ratio);
        return Color.argb(a, r, g, b);
    }
}
