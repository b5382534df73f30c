package androidx.media3.common;

import android.net.Uri;

/** Stand-in for media3 MediaItem: what to play, by Uri. */
public final class MediaItem {
    private final Uri mUri;

    private MediaItem(Uri uri) {
        mUri = uri;
    }

    public static MediaItem fromUri(String uri) {
        return new MediaItem(Uri.parse(uri));
    }

    public static MediaItem fromUri(Uri uri) {
        return new MediaItem(uri);
    }

    public Uri getUri() {
        return mUri;
    }
}
