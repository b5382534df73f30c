/*
 * Loads images from content uris as small, upright RGB_565 bitmaps, shrinks bitmaps toward a 16 KB
 * JPEG size, and builds a FileProvider uri for a fixed temporary photo file. loadScaledBitmap
 * opens the uri three times: once for bounds, once for EXIF orientation and once for the sampled
 * decode. It then hands the result to rotateBitmap. Both compression helpers step JPEG quality
 * down until the encoded size fits. createTempImageUri stores its file path in the shared static
 * tempImagePath, and each call overwrites it.
 */
package zallero.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Environment;

import androidx.core.content.FileProvider;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class BitmapUtils {

    /**
     * Path of the file made by createTempImageUri. loadScaledBitmap reads EXIF orientation from
     * the uri it decodes, not from this path.
     */
    public static String tempImagePath;// 临时图片存放地址

    /**
     * Angle 0 returns the same instance; any other angle builds a new filtered bitmap, and the
     * input is left for the caller to manage.
     */
    public static Bitmap rotateBitmap(int angle, Bitmap bitmap) {
        if (angle == 0) return bitmap;
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * Returns null when the uri cannot be opened, its bounds cannot be read or the sampled decode
     * fails; a missing or unreadable orientation tag only leaves the image unrotated.
     */
    public static Bitmap loadScaledBitmap(final Context context, final Uri uri){
        InputStream input;
        try {
            input = context.getContentResolver().openInputStream(uri);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        }
        BitmapFactory.Options opts = new BitmapFactory.Options();
        // A bounds-only decode allocates no pixels and only fills outWidth and outHeight, but it
        // consumes the stream, which is why the uri is reopened for the EXIF read and the real
        // decode.
        opts.inJustDecodeBounds = true;
        opts.inDither = true;
        opts.inPreferredConfig = Bitmap.Config.RGB_565;//推荐使用565格式
        BitmapFactory.decodeStream(input, null, opts);//加载图片信息
        int degree = 0;
        // Orientation is read from the uri being decoded; without a tag, degree stays 0.
        try (InputStream exifInput = context.getContentResolver().openInputStream(uri)) {
            if (exifInput != null) {
                ExifInterface exif = new ExifInterface(exifInput);
                int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 0);
                switch (orientation) {
                    case ExifInterface.ORIENTATION_ROTATE_90:
                        degree = 90;
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_180:
                        degree = 180;
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_270:
                        degree = 270;
                        break;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            assert input != null;
            input.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        int imgWidth = opts.outWidth;//获取宽度
        int imgHeight = opts.outHeight;//获取高度
        // Both stay -1 when the stream was not a decodable image.
        if (imgWidth == -1 || imgHeight == -1) {
            return null;
        }
        // Images within the box keep scale 1; for example, 100x120 matches neither branch below.
        int scale = 1;
        int max_width = 150, max_height = 200;
        // Example: 3000x2000 gives 3000/150 = 20, and 2000x3000 gives 3000/200 = 15. Square images
        // use the width branch.
        if (imgWidth >= imgHeight && imgWidth > max_width) {
            // The cast truncates, so 299x100 gives 299/150 = 1.99 and becomes 1, and the image is
            // decoded at nearly twice the 150 limit.
            scale = (int) (imgWidth / (float) max_width);
        } else if (imgWidth < imgHeight && imgHeight > max_height) {
            scale = (int) (imgHeight / (float) max_height);
        }
        if (scale <= 0) scale = 1;
        opts = new BitmapFactory.Options();
        opts.inSampleSize = scale;
        opts.inDither = true;
        opts.inPreferredConfig = Bitmap.Config.RGB_565;//推荐使用565格式

        try {
            input = context.getContentResolver().openInputStream(uri);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        }
        Bitmap bitmap = BitmapFactory.decodeStream(input, null, opts);//加载图片信息
        try {
            assert input != null;
            input.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (bitmap == null) return null;
        // Rotation runs on the already-sampled bitmap, so a 90 or 270 degree turn swaps its width
        // and height.
        bitmap = BitmapUtils.rotateBitmap(degree, bitmap);
        return bitmap;
    }

    /**
     * Returns a new bitmap decoded from the final JPEG bytes, so its pixels carry the compression
     * loss while the input is left as it was.
     */
    public static Bitmap recompressBitmap(Bitmap image) {
        long maxSize = 16;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 100, baos);//压缩图片(质量、格式、压缩后数据流写入到baos中)100表示不压缩
        int options = 100;
        // Integer KB division means a 17000-byte encode gives 16 and stops the loop. The qualities
        // tried are 100 again, then 90 down to 10, after which the loop gives up at whatever size
        // it reached.
        while (baos.toByteArray().length / 1024 > maxSize) {// 大于16KB时继续压缩
            baos.reset();// 清空baos
            image.compress(Bitmap.CompressFormat.JPEG, options, baos);// 选择压缩方式
            options -= 10;// 每次都减少10
            if (options <= 0) break;
        }
        ByteArrayInputStream isBitmap = new ByteArrayInputStream(baos.toByteArray());// 把压缩后的数据baos放到ByteArrayInputStream中
        return BitmapFactory.decodeStream(isBitmap, null, null);// 把ByteArrayInputStream数据加载到图片信息
    }

    /**
     * Every call resolves the same WaPictures/waTemp.jpg under the external storage root, so
     * callers share one file; null is returned when the directory cannot be made or any step
     * throws.
     */
    public static Uri createTempImageUri(final Context context) {
        File tempFile;
        try {
            String imageDir = Environment.getExternalStorageDirectory().getAbsolutePath()
                + File.separator + "WaPictures";// 临时图片目录
            File dir = new File(imageDir);
            if (!dir.exists()) {
                if (!dir.mkdirs()) {
                    return null;
                }
            }
            tempFile = new File(dir, "waTemp.jpg");
            tempImagePath = tempFile.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        // getUriForFile needs a FileProvider registered under this authority whose configured
        // paths include the file; otherwise it throws IllegalArgumentException.
        String authority = context.getApplicationInfo().packageName + ".zalleroProvider";
        return FileProvider.getUriForFile(context, authority, tempFile);
    }

    /**
     * Encodes the bitmap to PNG in memory and maps the orientation tag read from those bytes to
     * 90, 180 or 270; any other value or an IOException gives 0.
     */
    public static int readExifRotation(Bitmap image) {
        int degree = 0;
        // 转成ByteArrayInputStream
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.PNG, 100, bos);
        InputStream in = new ByteArrayInputStream(bos.toByteArray());

        ExifInterface exif;
        try {
            exif = new ExifInterface(in);
        } catch (IOException e) {
            e.printStackTrace();
            return 0;
        }
        int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 0);
        switch (orientation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                degree = 90;
                break;
            case ExifInterface.ORIENTATION_ROTATE_180:
                degree = 180;
                break;
            case ExifInterface.ORIENTATION_ROTATE_270:
                degree = 270;
                break;
            default:
                break;
        }
        return degree;
    }
    /**
     * Lowers JPEG quality in steps of 3 until a round-trip re-encode at 100 fits in 16 * 1024
     * bytes, then returns a quality-100 encode of the decoded result. A non-null, unrecycled
     * source is recycled on return, except in the no-fit case, so callers must not reuse it; a
     * null or recycled input gives an empty array.
     */
    public static byte[] toJpegBytes(Bitmap source) {

        if (source != null && source.getWidth() != 0 && source.getHeight() != 0 && !source.isRecycled()) {
            int quality = 100;

            int size = 16;
            final int max_size = size * 1024;
            ByteArrayOutputStream out = new ByteArrayOutputStream();

            source.compress(Bitmap.CompressFormat.JPEG, quality, out);

            if (out.toByteArray().length > max_size) {
                int reencodedSize;
                do {
                    if (out.toByteArray().length == 0) {
                        reencodedSize = 0;
                    } else {
                        Bitmap newBitmap = BitmapFactory.decodeByteArray(out.toByteArray(), 0, out.toByteArray().length);
                        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                        newBitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
                        reencodedSize = byteArrayOutputStream.toByteArray().length;
                    }

                    if (reencodedSize <= max_size) {
                        break;
                    }
                    // From 100 the quality runs 97, 94 ... 1, then -2, which is clamped to 0 for
                    // one last encode that is never measured before the loop exits.
                    quality -= 3;
                    out.reset();
                    source.compress(Bitmap.CompressFormat.JPEG, Math.max(quality, 0), out);
                } while (quality > 0);

                if (quality < 0) {
                    // Reached only when every tested quality stayed too large; the caller's bitmap
                    // is left unrecycled and an empty array is returned.
                    source = null;
                } else {
                    byte[] jpgBytes = out.toByteArray();
                    // 注意 注意 注意 回收
                    if (!source.isRecycled()) {
                        source.recycle();
                    }
                    source = BitmapFactory.decodeByteArray(jpgBytes, 0, jpgBytes.length);
                }
            }
        }
        final ByteArrayOutputStream finalOutputStream = new ByteArrayOutputStream();
        if (source != null && !source.isRecycled()) {
            source.compress(Bitmap.CompressFormat.JPEG, 100, finalOutputStream);
            source.recycle();
        }

        return finalOutputStream.toByteArray();
    }

}
