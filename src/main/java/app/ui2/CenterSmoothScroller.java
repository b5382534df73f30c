/*
 * Smooth scroller that centres the target item, at a slower fixed pace.
 */
package app.ui2;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearSmoothScroller;

public class CenterSmoothScroller extends LinearSmoothScroller {
    public CenterSmoothScroller(Context context) {
        super(context);
    }

    @Override
    public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        // 100 ms per inch: at 480 dpi that is about 0.21 ms per pixel, so 1000 px takes about 208
        // ms.
        return 100f / displayMetrics.densityDpi;
    }

    // 返回使目标视图中心与容器中心对齐所需的偏移量
    @Override
    public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
        // Box 0–1000, view 100–300: 500 − 200 = 300 px forward; snapPreference is ignored.
        return (boxStart + (boxEnd - boxStart) / 2) - (viewStart + (viewEnd - viewStart) / 2);
    }
}
