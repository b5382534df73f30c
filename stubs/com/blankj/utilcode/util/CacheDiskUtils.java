package com.blankj.utilcode.util;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for utilcode's CacheDiskUtils: a string cache kept as one file per key in a named
 * folder of the app's cache directory.
 */
public final class CacheDiskUtils {

    private static final Map<String, CacheDiskUtils> CACHES = new HashMap<>();
    private final File dir;

    private CacheDiskUtils(File dir) {
        this.dir = dir;
    }

    public static synchronized CacheDiskUtils getInstance(String cacheName) {
        CacheDiskUtils cache = CACHES.get(cacheName);
        if (cache == null) {
            cache = new CacheDiskUtils(new File(Utils.getApp().getCacheDir(), cacheName));
            CACHES.put(cacheName, cache);
        }
        return cache;
    }

    public synchronized void put(String key, String value) {
        if (value == null) {
            remove(key);
            return;
        }
        dir.mkdirs();
        try {
            Files.write(file(key).toPath(), value.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            file(key).delete();
        }
    }

    /** The value stored under key, or null. */
    public synchronized String getString(String key) {
        File file = file(key);
        if (!file.isFile()) {
            return null;
        }
        try {
            return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }

    public synchronized boolean remove(String key) {
        File file = file(key);
        return !file.exists() || file.delete();
    }

    public synchronized boolean clear() {
        File[] files = dir.listFiles();
        boolean cleared = true;
        if (files != null) {
            for (File file : files) {
                cleared &= file.delete();
            }
        }
        return cleared;
    }

    private File file(String key) {
        return new File(dir, "cdu_" + Integer.toHexString(key.hashCode()) + "_" + key.replaceAll("[^A-Za-z0-9._-]", "_"));
    }
}
