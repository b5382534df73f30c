package app.channel;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.dravator.basic.common.R;
import com.linecorp.apng.ApngDrawable;

/**
 * Sizes pictures, covers and players to an aspect ratio ("W:H"), and plays animated (APNG) icons.
 * <p>
 * The sizing methods take a type and a margin: the view is {@code type} columns wide, that is
 * (screen width − {@code margin} dp) / type (type 1: the whole width less the margin), and as
 * high as the ratio asks. Methods without a type keep the view's laid-out width. Without a ratio,
 * 16:9 applies. Callers name the sizing in many ways; all lead to the same rule.
 */
public final class ApngHelper {

    private static final String DEFAULT_RATIO = "16:9";

    private static final ApngHelper INSTANCE = new ApngHelper();

    private ApngHelper() {
    }

    public static ApngHelper getInstance() {
        return INSTANCE;
    }

    public static ApngHelper instance() {
        return INSTANCE;
    }

    /** {w, h} of "W:H", or null when the text is no ratio. */
    private static float[] parse(String ratio) {
        if (ratio == null) {
            return null;
        }
        String[] parts = ratio.split(":");
        try {
            float w = Float.parseFloat(parts[0].trim());
            float h = Float.parseFloat(parts[1].trim());
            return w > 0 && h > 0 ? new float[]{w, h} : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static void setSize(View view, int width, int height) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp == null) {
            lp = new ViewGroup.LayoutParams(width, height);
        } else {
            lp.width = width;
            lp.height = height;
        }
        view.setLayoutParams(lp);
    }

    /** The one sizing rule (see the class comment). */
    public void applyRatio(Context context, View view, int type, String ratio, float margin) {
        float[] r = parse(ratio);
        if (view == null || r == null || type <= 0) {
            return;
        }
        float density = context.getResources().getDisplayMetrics().density;
        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        int width = Math.round((screenWidth - margin * density) / type);
        setSize(view, width, Math.round(width * r[1] / r[0]));
    }

    /** Keeps the view's laid-out width and sets its height to the ratio. */
    public void applyRatio(Context context, View view, String ratio) {
        float[] r = parse(ratio);
        if (view == null || r == null) {
            return;
        }
        view.post(() -> {
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            lp.height = Math.round(view.getWidth() * r[1] / r[0]);
            view.setLayoutParams(lp);
        });
    }

    public void load(Context context, View view, int type, String ratio, float margin) {
        applyRatio(context, view, type, ratio, margin);
    }

    public void loadCover(Context context, View view, int type, String ratio, float margin) {
        applyRatio(context, view, type, ratio, margin);
    }

    public void loadRatio(Context context, View view, int type, String ratio, float margin) {
        applyRatio(context, view, type, ratio, margin);
    }

    public void loadImage(Context context, View view, int type, String ratio, float margin) {
        applyRatio(context, view, type, ratio, margin);
    }

    public void resizeImage(Context context, View view, int type, String ratio, float margin) {
        applyRatio(context, view, type, ratio, margin);
    }

    public void resizeImageView(Context context, View view, int type, String ratio, float margin) {
        applyRatio(context, view, type, ratio, margin);
    }

    public void resizeView(Context context, View view, int type, String ratio, float margin) {
        applyRatio(context, view, type, ratio, margin);
    }

    public void setImageRatio(Context context, View view, int type, String ratio, float margin) {
        applyRatio(context, view, type, ratio, margin);
    }

    public void setRatio(Context context, View view, int type, String ratio, float margin) {
        applyRatio(context, view, type, ratio, margin);
    }

    public void setRatioSize(Context context, View view, int type, String ratio, float margin) {
        applyRatio(context, view, type, ratio, margin);
    }

    public void showCover(Context context, View view, int type, String ratio, float margin) {
        applyRatio(context, view, type, ratio, margin);
    }

    public void bindPlayer(Context context, View view, int type, String ratio, float margin) {
        applyRatio(context, view, type, ratio, margin);
    }

    public void display(Context context, View view, int type, float margin) {
        applyRatio(context, view, type, DEFAULT_RATIO, margin);
    }

    public void display(Context context, View view) {
        applyRatio(context, view, DEFAULT_RATIO);
    }

    // Kotlin callers pass a whole-number margin; these take it as an int.

    public void setImageRatio(Context context, View view, int type, String ratio, int margin) {
        applyRatio(context, view, type, ratio, margin);
    }

    public void setRatio(Context context, View view, int type, String ratio, int margin) {
        applyRatio(context, view, type, ratio, margin);
    }

    public void loadImage(Context context, View view, int type, String ratio, int margin) {
        applyRatio(context, view, type, ratio, margin);
    }

    public void display(Context context, View view, int type, int margin) {
        applyRatio(context, view, type, DEFAULT_RATIO, margin);
    }

    public void setAspectRatio(Context context, View view, String ratio) {
        applyRatio(context, view, ratio);
    }

    public void setImageRatio(Context context, View view, String ratio) {
        applyRatio(context, view, ratio);
    }

    /** A player one column wide at 16:9. */
    public void loadApng(Context context, View view, float margin) {
        applyRatio(context, view, 1, DEFAULT_RATIO, margin);
    }

    /** As {@link #loadApng(Context, View, float)}, once the view has been laid out. */
    public void loadApngWithDelay(Context context, View view, float margin) {
        view.post(() -> applyRatio(context, view, 1, DEFAULT_RATIO, margin));
    }

    /** Loads a picture (an animated one plays) into the view. */
    public void loadImage(Context context, ImageView view, String url) {
        Glide.with(context).load(url).into(view);
    }

    /** The default picture for a list cover of that ratio. */
    public int getPlaceholderResId(String ratio) {
        if (ratio == null) {
            return R.drawable.vc_default_image_16_9;
        }
        switch (ratio) {
            case "1:1":
                return R.drawable.vc_default_image_1_1;
            case "4:3":
                return R.drawable.vc_default_image_4_3;
            case "2:1":
                return R.drawable.vc_default_image_2_1;
            case "3:1":
                return R.drawable.vc_default_image_3_1;
            case "4:1":
                return R.drawable.vc_default_image_4_1;
            default:
                return R.drawable.vc_default_image_16_9;
        }
    }

    public int getOptions(String ratio) {
        return getPlaceholderResId(ratio);
    }

    /**
     * Shows the animated PNG resource {@code resId} in the view (its picture, or else its
     * background) and plays it {@code loopCount} times; -1 plays it for ever.
     */
    public static void loadApng(Context context, View view, int resId, int loopCount) {
        if (view == null) {
            return;
        }
        ApngDrawable drawable = ApngDrawable.Companion.decode(context.getResources(), resId, null, null);
        drawable.setLoopCount(loopCount);
        if (view instanceof ImageView) {
            ((ImageView) view).setImageDrawable(drawable);
        } else {
            view.setBackground(drawable);
        }
        drawable.start();
    }
}
