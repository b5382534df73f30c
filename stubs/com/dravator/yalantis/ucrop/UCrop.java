/*
 * Unlike uCrop, which opens its own crop screen, getIntent targets the system crop action, so
 * cropping needs an installed app that handles it. getIntent stores the destination in the static
 * lastDestination, so getOutput falls back to whatever the latest getIntent asked for. Quality,
 * colours, drag, grid and frame options are stored but never sent.
 */
package com.dravator.yalantis.ucrop;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import com.dravator.luck.picture.lib.config.PictureSelectionConfig;

/**
 * Stand-in for the uCrop fork's UCrop: builds an intent for Android's crop action
 * ({@code com.android.camera.action.CROP}) that crops the source into the destination uri at the
 * chosen ratio and size; {@link #getOutput} reads the cropped file's uri back.
 */
public class UCrop {
    private static Uri lastDestination;

    private final Uri source;
    private final Uri destination;
    private float aspectX;
    private float aspectY;
    private int maxWidth;
    private int maxHeight;
    private Options options = new Options();

    private UCrop(Uri source, Uri destination) {
        this.source = source;
        this.destination = destination;
    }

    public static UCrop of(Uri source, Uri destination) {
        return new UCrop(source, destination);
    }

    public UCrop withAspectRatio(float x, float y) {
        aspectX = x;
        aspectY = y;
        return this;
    }

    public UCrop withMaxResultSize(int width, int height) {
        maxWidth = width;
        maxHeight = height;
        return this;
    }

    public UCrop withOptions(Options options) {
        this.options = options;
        return this;
    }

    public Intent getIntent(Context context) {
        lastDestination = destination;
        Intent intent = new Intent("com.android.camera.action.CROP")
                .setDataAndType(source, "image/*")
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
                .putExtra("crop", "true")
                .putExtra("scale", true)
                .putExtra("return-data", false)
                .putExtra("circleCrop", options.circleDimmedLayer)
                .putExtra("outputFormat", options.compressionFormat)
                .putExtra(MediaStore.EXTRA_OUTPUT, destination);
        if (aspectX > 0 && aspectY > 0) {
            // Ratios are cut to whole numbers, unlike uCrop's float ratios: 1.5 by 1 is sent as 1
            // by 1.
            intent.putExtra("aspectX", (int) aspectX).putExtra("aspectY", (int) aspectY);
        }
        if (maxWidth > 0 && maxHeight > 0) {
            intent.putExtra("outputX", maxWidth).putExtra("outputY", maxHeight);
        }
        return intent;
    }

    /** The cropped file: the result's output extra or data, else the destination asked for. */
    public static Uri getOutput(Intent result) {
        if (result != null) {
            Uri uri = result.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            if (uri != null) {
                return uri;
            }
            if (result.getData() != null) {
                return result.getData();
            }
        }
        return lastDestination;
    }

    /** Settings of the crop screen; only the output format and the circle reach Android's crop. */
    public static class Options {
        String compressionFormat = "JPEG";
        int compressionQuality = 90;
        boolean circleDimmedLayer;
        boolean dragFrame = true;
        boolean freeStyleCropEnabled;
        boolean hideBottomControls;
        boolean showCropFrame = true;
        boolean showCropGrid = true;
        int statusBarColor;
        int toolbarColor;
        int toolbarWidgetColor;
        PictureSelectionConfig config;

        public void setCompressionFormat(String format) {
            compressionFormat = format;
        }

        public void setCompressionQuality(int quality) {
            compressionQuality = quality;
        }

        public void isDragFrame(boolean enabled) {
            dragFrame = enabled;
        }

        public void setCircleDimmedLayer(boolean circle) {
            circleDimmedLayer = circle;
        }

        public void setConfig(PictureSelectionConfig config) {
            this.config = config;
        }

        public void setFreeStyleCropEnabled(boolean enabled) {
            freeStyleCropEnabled = enabled;
        }

        public void setHideBottomControls(boolean hide) {
            hideBottomControls = hide;
        }

        public void setShowCropFrame(boolean show) {
            showCropFrame = show;
        }

        public void setShowCropGrid(boolean show) {
            showCropGrid = show;
        }

        public void setStatusBarColor(int color) {
            statusBarColor = color;
        }

        public void setToolbarColor(int color) {
            toolbarColor = color;
        }

        public void setToolbarWidgetColor(int color) {
            toolbarWidgetColor = color;
        }
    }
}
