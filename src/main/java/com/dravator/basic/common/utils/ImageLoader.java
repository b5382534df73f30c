/*
 * Puts pictures into ImageViews or custom Glide targets and decides on each call, from the stored
 * setting and the current network, whether Glide may fetch from the network. The overloads that
 * take a type and an ImageView lead to the eight-argument load, which builds one Glide request:
 * cache-only flag first, then circle crop or rounded corners, placeholder, error and listener, and
 * finally the view. The masked loaders set a color filter on the view and then use that same load.
 * Nothing is kept between calls, so a change to the setting or the network takes effect on the
 * next load.
 */
package com.dravator.basic.common.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Loads pictures into views with Glide.
 * <p>
 * Most methods take an image type first: {@link #TYPE_CIRCLE} (3) crops to a circle (avatars),
 * {@link #TYPE_GIF} (8) plays an animated GIF; every other type shows the picture as it is (views
 * such as RCImageView clip their own corners). A placeholder or error id of 0 means none.
 * While the user's "Wi-Fi only" setting ({@code WIFI_SWITCH}) is on and the device is not on
 * Wi-Fi, pictures come from Glide's cache only.
 * <p>
 * Callers name the same load in several ways; those methods all lead to
 * {@link #load(int, Context, ImageView, Object, float, RequestListener, int, int)}.
 */
public final class ImageLoader {

    /**
     * Checked in both load methods; when it matches, the circle crop is used and any corner radius
     * is ignored.
     */
    public static final int TYPE_CIRCLE = 3;

    public static final int TYPE_GIF = 8;

    private ImageLoader() {
    }

    /** True when pictures may only come from the cache (Wi-Fi only setting on, no Wi-Fi). */
    public static boolean isCacheOnly(Context context) {
        // With the setting off, pictures may come from the network on any connection, Wi-Fi or
        // not.
        if (!SpCache.getBoolean(context, "WIFI_SWITCH")) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // No connectivity service or no capabilities for the active network both leave caps null,
        // which counts as not being on Wi-Fi.
        NetworkCapabilities caps = cm == null ? null : cm.getNetworkCapabilities(cm.getActiveNetwork());
        // Example: setting on and the device on mobile data gives true (cache only); setting on
        // and on Wi-Fi gives false.
        return caps == null || !caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI);
    }

    /**
     * This method and each one after it up to load return isCacheOnly's answer unchanged.
     */
    public static boolean isCacheOnlyMode(Context context) {
        return isCacheOnly(context);
    }

    public static boolean isLoadFromCacheOnly(Context context) {
        return isCacheOnly(context);
    }

    public static boolean isNetworkAvailable(Context context) {
        return isCacheOnly(context);
    }

    public static boolean isOnlyCacheMode(Context context) {
        return isCacheOnly(context);
    }

    public static boolean isOnlyLoadFromCache(Context context) {
        return isCacheOnly(context);
    }

    public static boolean isOnlyRetrieveFromCache(Context context) {
        return isCacheOnly(context);
    }

    public static boolean onlyFromCache(Context context) {
        return isCacheOnly(context);
    }

    public static boolean shouldOnlyRetrieveFromCache(Context context) {
        return isCacheOnly(context);
    }

    public static boolean shouldRetrieveFromCache(Context context) {
        return isCacheOnly(context);
    }

    /**
     * The one full load: {@code radius} (dp) rounds the corners when above 0; {@code listener}
     * may be null.
     */
    public static void load(int type, Context context, ImageView imageView, Object source, float radius,
                            RequestListener<Drawable> listener, int placeholder, int error) {
        // A null context or view ends the call: no request is made and the listener is not called.
        if (context == null || imageView == null) {
            return;
        }
        // When the flag is true and the picture is not in Glide's cache, the request fails instead
        // of downloading, so the error picture (if any) and the listener's failure callback are
        // what the user gets.
        RequestBuilder<Drawable> request = Glide.with(context).load(source)
                .onlyRetrieveFromCache(isCacheOnly(context));
        // Only one shape is applied: circle for TYPE_CIRCLE, otherwise rounded corners when radius
        // is positive, otherwise none.
        if (type == TYPE_CIRCLE) {
            request = request.circleCrop();
        } else if (radius > 0) {
            // Radius is given in dp and turned into pixels with the context's density, e.g. 8dp at
            // density 2.75 gives round(22.0) = 22 px.
            request = request.transform(new RoundedCorners(Math.round(radius * context.getResources().getDisplayMetrics().density)));
        }
        // Ids of 0 are skipped so Glide is never handed resource id 0.
        if (placeholder != 0) {
            request = request.placeholder(placeholder);
        }
        if (error != 0) {
            request = request.error(error);
        }
        if (listener != null) {
            request = request.listener(listener);
        }
        // Loading into the view replaces any earlier Glide request on the same view, so quick
        // reuse (for example, in a list) shows only the last source.
        request.into(imageView);
    }

    public static void load(int type, Context context, ImageView imageView, Object source) {
        // A radius of 0 and ids of 0 mean no rounding, no placeholder and no error picture.
        load(type, context, imageView, source, 0f, null, 0, 0);
    }

    public static void load(int type, Context context, ImageView imageView, Object source, int placeholder, int error) {
        load(type, context, imageView, source, 0f, null, placeholder, error);
    }

    public static void loadImage(int type, Context context, ImageView imageView, Object source, float radius,
                                 RequestListener<Drawable> listener, int placeholder, int error) {
        load(type, context, imageView, source, radius, listener, placeholder, error);
    }

    public static void loadImage(int type, Context context, ImageView imageView, Object source) {
        load(type, context, imageView, source, 0f, null, 0, 0);
    }

    public static void loadImage(int type, Context context, ImageView imageView, Object source, float radius) {
        load(type, context, imageView, source, radius, null, 0, 0);
    }

    /** The one id serves as placeholder and error picture. */
    public static void loadImage(int type, Context context, ImageView imageView, Object source, int placeholder) {
        load(type, context, imageView, source, 0f, null, placeholder, placeholder);
    }

    public static void loadImage(int type, Context context, ImageView imageView, Object source, int placeholder, int error) {
        load(type, context, imageView, source, 0f, null, placeholder, error);
    }

    public static void display(int type, Context context, ImageView imageView, Object source) {
        load(type, context, imageView, source, 0f, null, 0, 0);
    }

    public static void display(int type, Context context, ImageView imageView, Object source, int placeholder, int error) {
        load(type, context, imageView, source, 0f, null, placeholder, error);
    }

    public static void displayImage(int type, Context context, ImageView imageView, Object source, int placeholder, int error) {
        load(type, context, imageView, source, 0f, null, placeholder, error);
    }

    public static void displayRoundImage(int type, Context context, ImageView imageView, Object source) {
        load(type, context, imageView, source, 0f, null, 0, 0);
    }

    public static void loadAvatar(int type, Context context, ImageView imageView, Object source) {
        load(type, context, imageView, source, 0f, null, 0, 0);
    }

    public static void loadLogo(int type, Context context, ImageView imageView, Object source) {
        load(type, context, imageView, source, 0f, null, 0, 0);
    }

    public static void loadImageDefault(int type, Context context, ImageView imageView, Object source) {
        load(type, context, imageView, source, 0f, null, 0, 0);
    }

    public static void loadImageWithDefault(int type, Context context, ImageView imageView, Object source, int placeholder) {
        load(type, context, imageView, source, 0f, null, placeholder, placeholder);
    }

    public static void loadImageWithPlaceholder(int type, Context context, ImageView imageView, Object source, int placeholder) {
        load(type, context, imageView, source, 0f, null, placeholder, placeholder);
    }

    public static void loadImageWithPlaceholder(int type, Context context, ImageView imageView, Object source, int placeholder, int error) {
        load(type, context, imageView, source, 0f, null, placeholder, error);
    }

    /** Here the error picture comes before the placeholder. */
    public static void loadImageWithPlaceholders(int type, Context context, ImageView imageView, Object source, int error, int placeholder) {
        // The two ids are passed on in load's own order, placeholder then error.
        load(type, context, imageView, source, 0f, null, placeholder, error);
    }

    public static void loadWithPlaceholder(int type, Context context, ImageView imageView, Object source, int placeholder) {
        load(type, context, imageView, source, 0f, null, placeholder, placeholder);
    }

    public static void loadWithPlaceholder(int type, Context context, ImageView imageView, Object source, int placeholder, int error) {
        load(type, context, imageView, source, 0f, null, placeholder, error);
    }

    public static void loadWithPlaceholderAndError(int type, Context context, ImageView imageView, Object source, int placeholder, int error) {
        load(type, context, imageView, source, 0f, null, placeholder, error);
    }

    public static void loadWithType(int type, Context context, ImageView imageView, Object source, int placeholder, int error) {
        load(type, context, imageView, source, 0f, null, placeholder, error);
    }

    public static void loadRoundImage(int type, Context context, ImageView imageView, Object source, float radius) {
        load(type, context, imageView, source, radius, null, 0, 0);
    }

    public static void loadRoundedImage(int type, Context context, ImageView imageView, Object source, float radius,
                                        RequestListener<Drawable> listener, int placeholder, int error) {
        load(type, context, imageView, source, radius, listener, placeholder, error);
    }

    /**
     * Loads the picture and lays a black mask of {@code maskRatio} opacity (0..1) over it, so
     * text drawn on top stays readable.
     */
    public static void loadMaskedImage(Context context, ImageView imageView, float maskRatio, Object source, int placeholder) {
        if (imageView == null) {
            return;
        }
        // The mask's alpha is maskRatio scaled to 0..255, e.g. 0.4 gives round(102.0) = 102.
        // SRC_ATOP tints only where the picture itself is drawn. The filter is set before the load
        // and is not removed afterwards, so it stays on the view for later pictures.
        imageView.setColorFilter(Color.argb(Math.round(255 * maskRatio), 0, 0, 0), PorterDuff.Mode.SRC_ATOP);
        // Type 0 matches neither circle nor GIF, so the picture is shown uncropped; the
        // placeholder id also serves as the error picture.
        load(0, context, imageView, source, 0f, null, placeholder, placeholder);
    }

    public static void load(Context context, ImageView imageView, float maskRatio, Object source, int placeholder) {
        loadMaskedImage(context, imageView, maskRatio, source, placeholder);
    }

    public static void loadImage(Context context, ImageView imageView, float maskRatio, Object source, int placeholder) {
        loadMaskedImage(context, imageView, maskRatio, source, placeholder);
    }

    public static void loadImageWithDefault(Context context, ImageView imageView, float maskRatio, Object source, int placeholder) {
        loadMaskedImage(context, imageView, maskRatio, source, placeholder);
    }

    public static void loadScaledImage(Context context, ImageView imageView, float maskRatio, Object source, int placeholder) {
        loadMaskedImage(context, imageView, maskRatio, source, placeholder);
    }

    /** Loads {@code source} as {@code resourceClass} (e.g. Bitmap) into a custom target. */
    public static <T> void load(Class<T> resourceClass, int type, Context context, Object source, Target<T> target) {
        // Custom targets get the cache-only flag and the circle crop but no rounded corners,
        // placeholder, error or listener.
        RequestBuilder<T> request = Glide.with(context).as(resourceClass).load(source)
                .onlyRetrieveFromCache(isCacheOnly(context));
        if (type == TYPE_CIRCLE) {
            request = request.circleCrop();
        }
        request.into(target);
    }

    public static <T> void loadImage(Class<T> resourceClass, int type, Context context, Object source, Target<T> target) {
        load(resourceClass, type, context, source, target);
    }

    public static <T> void loadTarget(Class<T> resourceClass, int type, Context context, Object source, Target<T> target) {
        load(resourceClass, type, context, source, target);
    }

    /** Plays the GIF drawable {@code gifRes} in the view. */
    public static void loadGif(int type, Context context, ImageView imageView, int gifRes) {
        // The type is not used here, and no cache-only flag is set, so the GIF may load from its
        // resource regardless of the Wi-Fi setting.
        Glide.with(context).asGif().load(gifRes).into(imageView);
    }

    /** Cancels any load still pending for the view, so an old picture cannot land in it later. */
    public static void prepare(Context context, ImageView imageView) {
        // Clearing the view cancels its pending request and frees what Glide shows in it; a null
        // view is skipped.
        if (imageView != null) {
            Glide.with(context).clear(imageView);
        }
    }

    public static void clear(Context context, ImageView imageView) {
        // Unlike prepare, this passes the view to Glide without a null check.
        Glide.with(context).clear(imageView);
    }

    /** The drawable inset by the given pixels on each side, for a view background. */
    public static Drawable createBackground(Context context, Drawable drawable, int left, int top, int right, int bottom) {
        // The drawable is drawn inside its bounds, shrunk by these pixel insets, leaving the inset
        // edges empty.
        return new InsetDrawable(drawable, left, top, right, bottom);
    }
}
