package com.blankj.utilcode.util;

import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/** Stand-in for utilcode's FileUtils: copy, delete and list files on the file system. */
public final class FileUtils {

    private FileUtils() {
    }

    /** Copies the content of srcDir into destDir (created when missing), replacing files. */
    public static boolean copyDir(File srcDir, File destDir) {
        if (srcDir == null || destDir == null || !srcDir.isDirectory()) {
            return false;
        }
        // Only a destDir inside srcDir is refused; a destDir equal to srcDir passes here, whereas
        // utilcode rejects that case too.
        if (destDir.getPath().startsWith(srcDir.getPath() + File.separator)) {
            return false;
        }
        if (!destDir.exists() && !destDir.mkdirs()) {
            return false;
        }
        File[] files = srcDir.listFiles();
        if (files != null) {
            for (File file : files) {
                File dest = new File(destDir, file.getName());
                if (file.isFile() ? !copyFile(file, dest) : !copyDir(file, dest)) {
                    return false;
                }
            }
        }
        return true;
    }

    private static boolean copyFile(File src, File dest) {
        try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(dest)) {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public static boolean delete(String filePath) {
        return filePath != null && !filePath.trim().isEmpty() && delete(new File(filePath));
    }

    /** Deletes a file, or a directory with everything in it; true if nothing is left. */
    public static boolean delete(File file) {
        if (file == null) {
            return false;
        }
        if (!file.exists()) {
            return true;
        }
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            if (files != null) {
                for (File child : files) {
                    if (!delete(child)) {
                        return false;
                    }
                }
            }
        }
        return file.delete();
    }

    /** The files and folders directly in dirPath that filter accepts. */
    public static List<File> listFilesInDirWithFilter(String dirPath, FileFilter filter) {
        List<File> list = new ArrayList<>();
        File[] files = dirPath == null ? null : new File(dirPath).listFiles();
        if (files != null) {
            for (File file : files) {
                if (filter.accept(file)) {
                    list.add(file);
                }
            }
        }
        return list;
    }
}
