package androidx.exifinterface.media;

import java.io.IOException;
import java.io.InputStream;

/** Stand-in for androidx ExifInterface (called by Glide): reads tags through the framework's ExifInterface. */
public class ExifInterface {
    private final android.media.ExifInterface mExif;

    public ExifInterface(InputStream inputStream) throws IOException {
        mExif = new android.media.ExifInterface(inputStream);
    }

    public int getAttributeInt(String tag, int defaultValue) {
        return mExif.getAttributeInt(tag, defaultValue);
    }
}
