package imageloader;

import android.content.Context;

import imageconfig.ImageConfig;

/**
 * Starts describing a picture to load for a context: {@code with(context).url(…).into(view)}.
 */
public class ImageLoadHelper {

    public static ImageConfig.Builder with(Context context) {
        return new ImageConfig.Builder(context);
    }
}
