package storage;

import com.google.gson.Gson;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Key-value cache kept as one file per key under a folder "FileCache" of the given directory.
 * Strings are stored as they are, objects as their Gson JSON; getAsObject reads either back.
 */
public class FileCache {
    private final File dir;

    private FileCache(File dir) {
        this.dir = dir;
    }

    public static FileCache get(File parent) {
        File dir = new File(parent, "FileCache");
        dir.mkdirs();
        return new FileCache(dir);
    }

    private File fileOf(String key) {
        return new File(dir, String.valueOf(key.hashCode()));
    }

    public void putString(String key, String value) {
        try (FileOutputStream out = new FileOutputStream(fileOf(key))) {
            out.write(value.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void putObject(String key, Object value) {
        putString(key, new Gson().toJson(value));
    }

    /** The stored text; FileNotFoundException when nothing is stored under key. */
    public String read(String key) throws FileNotFoundException {
        try (FileInputStream in = new FileInputStream(fileOf(key))) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (FileNotFoundException e) {
            throw e;
        } catch (IOException e) {
            return null;
        }
    }

    /** The stored text, or null when nothing is stored under key. */
    public String getAsString(String key) {
        try {
            return read(key);
        } catch (FileNotFoundException e) {
            return null;
        }
    }

    /** The stored value as clazz, or null when nothing (or no valid JSON) is stored under key. */
    public <T> T getAsObject(String key, Class<T> clazz) {
        String text = getAsString(key);
        if (text == null) {
            return null;
        }
        try {
            return new Gson().fromJson(text, clazz);
        } catch (Exception e) {
            return null;
        }
    }

    public void remove(String key) {
        fileOf(key).delete();
    }

    public void clear() {
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }
}
