package com.dravator.basic.main;

import android.content.Context;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Tells the bottom bar how to show a tab icon: GIF by its file name, animated PNG (APNG) by an
 * "acTL" chunk ahead of the image data in the file or drawable resource.
 */
public class IconTypeUtils {

    public static boolean isGif(String path) {
        return path != null && path.toLowerCase().endsWith(".gif");
    }

    public static boolean isApng(String path) {
        try (InputStream in = new FileInputStream(path)) {
            return hasAnimationChunk(in);
        } catch (IOException e) {
            return false;
        }
    }

    public static boolean isApngResource(Context context, int resId) {
        if (resId == 0) {
            return false;
        }
        try (InputStream in = context.getResources().openRawResource(resId)) {
            return hasAnimationChunk(in);
        } catch (Exception e) {
            return false;
        }
    }

    /** Walks the PNG chunks (length, type, data, CRC) after the 8-byte signature. */
    private static boolean hasAnimationChunk(InputStream in) throws IOException {
        byte[] signature = new byte[8];
        if (in.read(signature) != 8 || (signature[0] & 0xFF) != 0x89 || signature[1] != 'P') {
            return false;
        }
        byte[] header = new byte[8];
        while (in.read(header) == 8) {
            int length = ((header[0] & 0xFF) << 24) | ((header[1] & 0xFF) << 16) | ((header[2] & 0xFF) << 8) | (header[3] & 0xFF);
            String type = new String(header, 4, 4, "US-ASCII");
            if (type.equals("acTL")) {
                return true;
            }
            if (type.equals("IDAT") || type.equals("IEND")) {
                return false;
            }
            long toSkip = length + 4L;
            while (toSkip > 0) {
                long skipped = in.skip(toSkip);
                if (skipped <= 0) {
                    return false;
                }
                toSkip -= skipped;
            }
        }
        return false;
    }
}
