package com.dravator.luck.picture.lib.config;

import java.net.URLConnection;

/**
 * Stand-in for the picture selector's PictureMimeType: the media kinds as ints
 * (all 0, image 1, video 2, audio 3) and the MIME-string checks callers use.
 */
public final class PictureMimeType {
    private PictureMimeType() {
    }

    public static int ofAll() {
        return 0;
    }

    public static int ofImage() {
        return 1;
    }

    public static int ofVideo() {
        return 2;
    }

    public static int ofAudio() {
        return 3;
    }

    public static String ofMP4() {
        return "video/mp4";
    }

    /** True for a content:// address. */
    public static boolean isContent(String path) {
        return path != null && path.startsWith("content://");
    }

    public static boolean isVideo(String pictureType) {
        return pictureType != null && pictureType.startsWith("video");
    }

    /** The media kind (1 image, 2 video, 3 audio) of a MIME type such as "video/mp4". */
    public static int isPictureType(String pictureType) {
        if (pictureType == null) {
            return ofImage();
        }
        if (pictureType.startsWith("video")) {
            return ofVideo();
        }
        if (pictureType.startsWith("audio")) {
            return ofAudio();
        }
        return ofImage();
    }

    /** Same kinds as {@link #isPictureType}. */
    public static int pictureToVideo(String pictureType) {
        return isPictureType(pictureType);
    }

    /** The file extension of a path, with its dot (".png" when there is none). */
    public static String getLastImgType(String path) {
        if (path != null) {
            int slash = path.lastIndexOf('/');
            int dot = path.lastIndexOf('.');
            if (dot > slash && dot >= 0) {
                return path.substring(dot);
            }
        }
        return ".png";
    }

    /** The MIME type of a file name, e.g. "image/jpeg"; "image/jpeg" when unknown. */
    public static String fileToType(String path) {
        String type = path == null ? null : URLConnection.guessContentTypeFromName(path);
        return type == null ? "image/jpeg" : type;
    }
}
