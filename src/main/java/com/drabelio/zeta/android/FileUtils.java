/*
 * Static file-system helpers over java.io.File, with TextUtils for empty checks and MimeTypeMap
 * for type lookup. Many take string paths, treat null or empty ones as absent, and report failure
 * through return values and logging rather than exceptions; writeStringToFile instead throws for a
 * null file. Copy and rename share the existence, deletion and creation helpers. When overwrite is
 * set, an existing destination is removed through existsPath, and createFile builds the parent
 * directories before a copy. Name and parent lookups canonicalize first, so "." and ".." segments
 * are resolved.
 */
package com.drabelio.zeta.android;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import java.io.BufferedInputStream;
import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;

public class FileUtils {

    public static final String BASE_NAME = "Base";
    /**
     * 16 KiB chunk size for copyFileOverwrite.
     */
    public static final int BUFFER_SIZE = 16384;

    /**
     * Counts direct entries, both files and subdirectories, without recursing. It returns 0 for a
     * missing path, a plain file (listFiles gives null) or an empty directory.
     */
    public static int countFiles (String path) {
        if (!existsFile(path))
            return 0;
        else {
            File parentDir = new File(path);
            final File[] files = parentDir.listFiles();
            if (files == null || files.length == 0)
                return 0;
            else
                return files.length;
        }
    }

    public static String getFileName(String fileName) {
        if (TextUtils.isEmpty(fileName))
            return null;
        // Canonicalizing resolves ".." first; for example, "/data/x/../y.txt" yields "y.txt".
        String fName = toCanonicalPath(fileName);
        File f = new File(fName);
        return f.getName();
    }

    /**
     * null or empty input is returned unchanged, and if canonicalization throws, the original path
     * is returned.
     */
    public static String toCanonicalPath(String path) {
        if (TextUtils.isEmpty(path))
            return path;
        try {
            return new File(path).getCanonicalPath();
        } catch (Exception e) {
            return path;
        }
    }

    public static long sizeOfPath(final String path) {
        if (path == null) {
            return 0;
        }
        // Sums sizes recursively through sizeOf; a missing path yields 0.
        return sizeOf(new File(path));
    }

    public static boolean copyFile(String srcPath, String destPath) {
       // Without overwrite, an existing destination makes the copy fail.
       return copyFileOverwrite(srcPath, destPath, false);
    }

    public static boolean moveFile(String srcPath, String destPath) {
        // Without overwrite, an existing destination makes the move fail.
        return renameFile(srcPath, destPath, false);
    }

    public static String getParentPathOf(final String childPath) {
        if (TextUtils.isEmpty(childPath)) {
            return "";
        }
        String canonicalPath = toCanonicalPath(childPath);
        File f = new File(canonicalPath);
        // Returns "" instead of null when the canonical path has no parent, such as the filesystem
        // root.
        return f.getParent() == null ? "" : f.getParent();
    }

    public static final String getParentPath(File file) {
        if (file == null) {
            return null;
        }
        return file.getParent();
    }

    public static boolean exists(File file) {
        if (file == null) {
            return false;
        }
        return file.exists();
    }

    public static boolean existsFile (String path) {
        if (TextUtils.isEmpty(path))
            return false;
        else
            return exists(new File(path));
    }

    /**
     * Deletes whatever is at path, recursing into directories. It returns true when nothing
     * existed or every delete succeeded, and false for an empty path. Copy and rename call it to
     * clear an existing destination.
     */
    public static boolean existsPath(final String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        return deleteRecursively(new File(path));
    }
    
    public static String getFileExtension(String path) {
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        int index = path.lastIndexOf('.');
        // Examples: "a.tar.gz" gives "gz", "file." gives "" (the dot is last) and "noext" gives ""
        // (no dot).
        if (index < 0 || index >= path.length() - 1)
            return "";
        return path.substring(index + 1);
    }

    public static String getMimeType(final File file) {
        if (file == null) {
            return "*/*";
        }
        return getMimeTypeByName(file.getName());
    }

    public static String getMimeTypeByName(String fileName) {
        if (TextUtils.isEmpty(fileName))
            return "*/*";
        String extension = getFileExtension(fileName);
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        // An unknown or missing extension falls back to the wildcard type.
        return TextUtils.isEmpty(mimeType) ? "*/*" : mimeType;
    }

    public static String readFileToString(String filename) {
        if (!existsFile(filename)) {
            return null;
        } else {
            File file = new File(filename);
            // The buffer is presized to the file length, cast to int.
            ByteArrayOutputStream bos = new ByteArrayOutputStream(
                    (int) file.length());
            BufferedInputStream in = null;
            try {
                in = new BufferedInputStream(new FileInputStream(file));
                int buf_size = 1024;
                byte[] buffer = new byte[buf_size];
                int len;
                while (-1 != (len = in.read(buffer, 0, buf_size))) {
                    bos.write(buffer, 0, len);
                }
                in.close();
                bos.close();
                // Bytes are decoded with the platform default charset. Any read error returns
                // null.
                return bos.toString();
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            } finally {
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    public static final boolean isRegularFilePath(final String path) {
        if (!existsFile(path))
            return false;
        // The existence check comes first, so a missing path is simply false.
        return isRegularFile(new File(path));
    }

    public static final boolean isRegularFile(final File file) {
        if (file == null)
            return false;
        return file.isFile();
    }

    public static final boolean isDirectoryPath(final String path) {
        if (!existsFile(path))
            return false;
        else
            return new File(path).isDirectory();
    }

    public static boolean createDirs(final String dirPath) {
        return createDirectory(dirPath, false);
    }

    public static final String getParentDirPath(final String path) {
        // Returns null for empty input; otherwise returns the parent of the canonical path, which
        // is null at the root.
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        String canonicalPath = toCanonicalPath(path);
        return getParentPath(new File(canonicalPath));
    }

    /**
     * 递归地删除文件和目录
     */
    public static boolean deleteRecursively(final File file) {
        // A missing file counts as already deleted.
        if (!exists(file)) {
            return true;
        }

        boolean result = true;
        if (file.isFile()) {  // 递归出口：必须是文件
            result = file.delete();
            return result;
        }

        final File[] fileList = file.listFiles();
        for (int i = 0; i < fileList.length; ++i) {
            // "&=" keeps deleting the remaining children after a failure, but any single failure
            // makes the whole result false.
            result &= deleteRecursively(fileList[i]);
        }
        // The directory is deleted only after its children, because File.delete fails on a
        // non-empty directory.
        result &= file.delete();
        return result;
    }

    /**
     * 递归地统计目录中的文件总大小
     */
    public static long sizeOf(final File file) {
        if (!exists(file)) {
            return 0;
        }

        if (isRegularFile(file)) {  // 递归出口：必须是文件
            return file.length();
        }

        long size = 0;
        File[] files = file.listFiles();
        // A directory whose listing is null or empty adds 0.
        if (files == null || files.length == 0) {
            return size;
        }
        for (final File f : files) {
            size += sizeOf(f);
        }
        return size;
    }

    /**
     * 创建单层或多层目录
     *
     * @return dirPath对应的目录是否存在
     */
    public static boolean createDirectory(final String dirPath, final boolean overwrite) {
        final File dir = new File(dirPath);
        // A plain file at dirPath blocks creation unless overwrite deletes it first.
        if (existsFile(dirPath) && !isDirectoryPath(dirPath)) {  // dirPath对应的是已存在的文件
            if (overwrite) {
                deleteRecursively(dir);  // 递归删除同名的文件
            } else {
                return false;
            }
        }

        try {
            dir.mkdirs();  // make directory
        } catch (Exception e) {
            Logger.logException(e);
        }
        // Success is judged by existence, not by mkdirs' return, which is false when the directory
        // already exists.
        return exists(dir);
    }

    /**
     * 如果文件存在，直接返回成功。
     */
    public static boolean createFileIfAbsent(final String path) {
        return createFile(path, false);
    }

    public static boolean createFile(final String path, final boolean overwrite) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        // Any existing entry, even a directory, counts as success, so overwrite affects only
        // parent-directory creation.
        if (existsFile(path)) {
            return true;
        }

        final String parent = getParentDirPath(path);
        // The result is ignored here; if the parent could not be made, createNewFile fails and
        // false is returned.
        createDirectory(parent, overwrite);

        boolean success = false;
        try {
            final File file = new File(path);
            success = file.createNewFile();
        } catch (Exception e) {
            Logger.logException(e);
        }
        return success;
    }

    public static boolean copyFileOverwrite(final String srcPath, final String destPath, final boolean overwrite) {
        if (TextUtils.isEmpty(srcPath) || TextUtils.isEmpty(destPath)) {
            return false;
        }
        // Only identical strings short-circuit; two spellings of the same file go on to the checks
        // below.
        if (srcPath.equals(destPath)) {
            return true;
        }

        // 原文件必须存在，且是文件（不能是目录）。目标文件可以不存在。
        if (!existsFile(srcPath) || !isRegularFilePath(srcPath)) {
            return false;
        }
        if (existsFile(destPath)) {
            if (overwrite) {
                existsPath(destPath);  // 删除并覆盖原文件
            } else {
                return false;
            }
        }

        // Go ahead: 首先，强制创建目标文件，其父目录由createFile函数来创建
        if (!createFileIfAbsent(destPath)) {
            return false;
        }

        FileInputStream is = null;
        FileOutputStream os = null;
        try {
            is = new FileInputStream(srcPath);  // src file
            // Opening the output stream truncates the empty file created just above.
            os = new FileOutputStream(destPath);  // dest file

            byte[] buffer = new byte[BUFFER_SIZE];
            int len = -1;
            while ((len = is.read(buffer)) != -1) {
                os.write(buffer, 0, len);
            }
            os.flush();

            return true;
        } catch (Exception e) {
            Logger.logException(e);
            return false;
        } finally {
            try {
                // Both streams are closed in one block, so an exception closing the input also
                // skips closing the output.
                if (is != null)
                    is.close();
                if (os != null)
                    os.close();
            } catch (Exception e) {
                Logger.logException(e);
            }
        }
    }

    public static boolean renameFile(final String srcPath, final String destPath, final boolean overwrite) {
        if (TextUtils.isEmpty(srcPath) || TextUtils.isEmpty(destPath)) {
            return false;
        }

        // 原文件必须存在
        if (!existsFile(srcPath)) {
            return false;
        }
        // 目标文件已存在时，根据overwrite标识决定是直接失败，还是覆盖原文件
        if (existsFile(destPath)) {
            if (overwrite) {
                existsPath(destPath);  // 删除并覆盖原文件
            } else {
                return false;
            }
        }

        // Go ahead
        boolean success = false;
        try {
            // The result comes only from renameTo, which reports false rather than throwing on
            // most failures.
            success = new File(srcPath).renameTo(new File(destPath));
        } catch (Exception e) {
            Logger.logException(e);
        }

        return success;
    }

    public static boolean isChildPath(final String childPath, final String parentPath) {
        if (TextUtils.isEmpty(childPath) || TextUtils.isEmpty(parentPath)) {
            return false;
        }

        // The trailing separator stops "/data/app" from matching "/data/apple", and a path is not
        // counted as its own child.
        String parentPrefix = toCanonicalPath(parentPath) + File.separator;
        return toCanonicalPath(childPath).startsWith(parentPrefix);
    }


    public static Uri getCacheUri(Context context,  String path) {
        final File context_cacheDir = context.getExternalCacheDir();
        // Falls back to the internal cache directory when external storage gives null.
        final File cacheDir = context_cacheDir == null ? context.getCacheDir() : context_cacheDir;

        final Uri fileUri = Uri.fromFile(cacheDir);
        final Uri destUri = Uri.withAppendedPath(fileUri, path);

        return destUri;
    }

    /**
     *   全局加密数据存储：缓存目录/blob/secureData.txt
     *
     * */
    public static String getSecureDataPath(Context context) {
        if (context == null) {
            return null;
        }
        Uri fileUri = getCacheUri(context, "blob");
        if (fileUri != null) {
            // Example: a cache dir of /x/cache yields "/x/cache/blob/secureData.txt". The
            // directory is not created here.
            return fileUri.getPath() + "/secureData.txt";
        }
        return null;
    }

    /**
     *  Write String to File.
     * */
    public static synchronized void writeStringToFile(File file, String content, boolean append) {
        // Synchronized on the class, so concurrent writes through this method do not interleave.
        BufferedWriter bw = null;

        try {
            if (file == null) {
                // Rethrown unchecked by the catch below through sneakyThrow.
                throw new NullPathException();
            } else {
                if (!file.exists()) {
                    try {
                        // Creation failures are only logged; the write is still attempted.
                        file.getParentFile().mkdirs();
                        file.createNewFile();
                    } catch (IOException e) {
                        Logger.error(e.toString());
                    }
                }

                try {
                    // append chooses between extending and truncating; text is encoded with the
                    // platform default charset.
                    bw = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file, append)));
                    bw.write(content);
                } catch (Exception e) {
                    Logger.error(e.toString());
                } finally {
                    if (bw != null) {
                        try {
                            bw.close();
                        } catch (IOException e) {
                            Logger.error(e.toString());
                        }
                    }
                }
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    // 不声明受检异常，原样重新抛出
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so a checked throwable escapes without a throws
        // clause. The RuntimeException return type lets callers write "throw sneakyThrow(t)".
        throw (T) thrown;
    }
}
