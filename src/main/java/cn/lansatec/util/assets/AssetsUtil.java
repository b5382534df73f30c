package cn.lansatec.util.assets;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Copies a folder of the app's assets (the SDK's model files) into a folder on disk, because the
 * detectors are given file paths. assetDir is copied to targetDir + assetDir; files that already
 * exist with the same size are left alone. A missing asset folder copies nothing.
 */
public final class AssetsUtil {

    private AssetsUtil() {
    }

    public static void copyAsset(Context context, String assetDir, String targetDir) {
        copy(context.getAssets(), assetDir, new File(targetDir, assetDir));
    }

    private static void copy(AssetManager assets, String path, File target) {
        String[] children;
        try {
            children = assets.list(path);
        } catch (IOException e) {
            return;
        }
        if (children != null && children.length > 0) {
            target.mkdirs();
            for (String child : children) {
                copy(assets, path + "/" + child, new File(target, child));
            }
            return;
        }
        try (InputStream in = assets.open(path)) {
            if (target.exists() && target.length() == in.available()) {
                return;
            }
            try (OutputStream out = new FileOutputStream(target)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
            }
        } catch (IOException e) {
            // Not an asset file either: nothing to copy.
        }
    }
}
