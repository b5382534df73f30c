package com.dravator.luck.picture.lib;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import androidx.fragment.app.Fragment;
import com.dravator.luck.picture.lib.config.PictureMimeType;
import com.dravator.luck.picture.lib.config.PictureSelectionConfig;
import com.dravator.luck.picture.lib.entity.LocalMedia;
import com.dravator.luck.picture.lib.tools.PictureFileUtils;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the picture selector's PictureSelector. {@code openGallery}/{@code openCamera}
 * start a selection whose {@code forResult} opens Android's own document picker or camera;
 * {@link #obtainMultipleResult} turns the picker's result intent into {@link LocalMedia} items
 * (after the preselected ones). The {@code external…} methods show a file in the system viewer.
 */
public final class PictureSelector {
    static Context appContext;
    static final List<LocalMedia> preselected = new ArrayList<>();

    private final Activity activity;
    private final Fragment fragment;

    private PictureSelector(Activity activity, Fragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
        Context context = activity != null ? activity : fragment.requireContext();
        appContext = context.getApplicationContext();
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity, null);
    }

    public static PictureSelector create(Fragment fragment) {
        return new PictureSelector(null, fragment);
    }

    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(this, mimeType, false);
    }

    public PictureSelectionModel openCamera(int mimeType) {
        return new PictureSelectionModel(this, mimeType, true);
    }

    void startForResult(Intent intent, int requestCode) {
        if (fragment != null) {
            fragment.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivityForResult(intent, requestCode);
        }
    }

    private void view(String path, String type) {
        Uri uri = PictureMimeType.isContent(path) ? Uri.parse(path) : Uri.fromFile(new File(path));
        Intent intent = new Intent(Intent.ACTION_VIEW).setDataAndType(uri, type)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (fragment != null) {
            fragment.startActivity(intent);
        } else {
            activity.startActivity(intent);
        }
    }

    public void externalPicturePreview(int position, List<LocalMedia> medias) {
        view(medias.get(position).getPath(), "image/*");
    }

    public void externalPictureVideo(String path) {
        view(path, "video/*");
    }

    public void externalPictureAudio(String path) {
        view(path, "audio/*");
    }

    /** The preselected items followed by the files in the result (its clip data, else its data). */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        ArrayList<LocalMedia> result = new ArrayList<>(preselected);
        if (data == null) {
            return result;
        }
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        int max = PictureSelectionConfig.getInstance().maxSelectNum;
        for (Uri uri : uris) {
            if (result.size() >= max) {
                break;
            }
            result.add(toMedia(uri));
        }
        return result;
    }

    private static LocalMedia toMedia(Uri uri) {
        String type = appContext == null ? null : appContext.getContentResolver().getType(uri);
        if (type == null) {
            type = PictureMimeType.fileToType(uri.getPath());
        }
        String path;
        if ("file".equals(uri.getScheme())) {
            path = uri.getPath();
        } else {
            // Callers open the path as a file (uploads, sizes): a content uri is copied into the cache.
            String copy = appContext == null ? null : PictureFileUtils.getPath(appContext, uri);
            path = copy != null ? copy : uri.toString();
        }
        int kind = PictureMimeType.isPictureType(type);
        long duration = 0;
        if (kind != PictureMimeType.ofImage() && appContext != null) {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(appContext, uri);
                String ms = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                duration = ms == null ? 0 : Long.parseLong(ms);
            } catch (RuntimeException e) {
                duration = 0;
            } finally {
                try {
                    retriever.release();
                } catch (Exception ignored) {
                    // nothing to free
                }
            }
        }
        LocalMedia media = new LocalMedia(path, duration, kind, type);
        // Nothing is cropped here: the picked picture stands for its cut copy (callers upload the cut path).
        media.setCutPath(path);
        if (PictureSelectionConfig.getInstance().compress && kind == PictureMimeType.ofImage()) {
            // Callers that asked for compression read the compressed path; the picked file stands for it.
            media.setCompressPath(path);
            media.setCompressed(true);
        }
        return media;
    }
}
