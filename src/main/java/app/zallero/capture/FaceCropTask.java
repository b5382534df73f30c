/*
 * Turns a photo into a Base64 JPEG of the face area and runs as a Callable for its PhotoTaker
 * owner. call() first reshapes the bitmap into what android.media.FaceDetector accepts: EXIF
 * rotation applied, even width and height, and RGB_565 format. It then detects faces and takes the
 * smallest rectangle that holds a square box around every face found. A photo with no face ends in
 * a thrown Exception carrying the owner's localised message. On success the crop is recompressed,
 * optionally dumped to a debug file and encoded, and both it and the input bitmap are recycled.
 */
package app.zallero.capture;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PointF;
import android.media.FaceDetector;
import android.os.Environment;
import android.util.Base64;

import authflow.support.AuthUtils;
import cn.obdavio.sdk.zallero.R;
import cn.obdavio.sdk.zallero.ZalleRoConfig;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.Callable;

import face.sdk.crop.core.model.CropParams;
import face.sdk.crop.core.model.CropParams.CropResult;
import face.sdk.crop.core.model.CropParams.MarginType;
import zallero.util.BitmapUtils;
import zallero.util.Logger;

/**
 * 对输入的bitmap图片进行人脸裁切，返回Base64编码的人脸图片
 */
public class FaceCropTask implements Callable<String> {

    /**
     * Input photo. call() recycles it after a successful encode, so the caller must not draw or
     * reuse it afterwards.
     */
    public final Bitmap bitmap;
    /**
     * Only owner.context is read, to localise the no-face error message. A null context gives the
     * exception a null message.
     */
    public final PhotoTaker owner;

    public FaceCropTask(PhotoTaker owner, Bitmap bitmap) {
        this.owner = owner;
        this.bitmap = bitmap;
    }

    @Override
    public String call() {
        // The detection settings (maxFaces, marginType, margins, minSize) keep their CropParams
        // defaults; only debugDraw is changed here.
        CropParams cropParams = new CropParams();
        cropParams.debugDraw = false;
        // Bitmap图片的方向可能有问题，进行检查和修复
        Bitmap src = bitmap;
        int orientation = BitmapUtils.readExifRotation(src);
        if (orientation != 0) {
            src = BitmapUtils.rotateBitmap(orientation, src);
        }

        final boolean debugDraw = cropParams.debugDraw;

        cropParams.faceFound = false;

        int w = src.getWidth();
        int h = src.getHeight();
        boolean toDraw = false;

        // FaceDetector requires bitmap's width and height are even number
        if (w % 2 == 1) {
            // The bitmap is scaled, not padded: a 641x480 photo becomes 642x480, stretched by one
            // column with filtering off, so face coordinates stay within a pixel of the original.
            w++;
            toDraw = true;
        }
        if (h % 2 == 1) {
            h++;
            toDraw = true;
        }
        if (toDraw) {
            src = Bitmap.createScaledBitmap(src, w, h, false);
        }

        // Input that is not RGB_565 is redrawn onto a new RGB_565 bitmap whose pixels start
        // zeroed, so any transparent areas end up black.
        if (src.getConfig() != Bitmap.Config.RGB_565) {
            Bitmap bitmapNew = Bitmap.createBitmap(src.getWidth(),
                    src.getHeight(), Bitmap.Config.RGB_565);
            Paint paint = new Paint();
            Canvas canvas = new Canvas(bitmapNew);
            paint.setColor(Color.BLACK);
            canvas.drawBitmap(src, 0, 0, paint);
            src = bitmapNew;
        }

        // Support Bitmap.Config.RGB_565 only
        Bitmap rgbBitmap = src.copy(Bitmap.Config.RGB_565, true);
        // rgbBitmap must be mutable because a Canvas is built on it below. src can still be the
        // caller's bitmap here, so this may recycle it early. The final recycle checks isRecycled
        // for that case.
        if (src != rgbBitmap) {
            src.recycle();
        }
        // The detector's size is fixed at construction, so it must be built from rgbBitmap's final
        // padded dimensions.
        FaceDetector detector = new FaceDetector(rgbBitmap.getWidth(),
                rgbBitmap.getHeight(), cropParams.maxFaces);
        FaceDetector.Face[] faces = new FaceDetector.Face[cropParams.maxFaces];
        // findFaces fills faces[0..n-1] and returns n, which is at most cropParams.maxFaces; only
        // those entries are read below.
        int nFoundFaces = detector.findFaces(rgbBitmap, faces);

        CropResult cropResult;

        // With no face, the bitmap still goes through the crop and recycle step below; the failure
        // is thrown only after that step.
        if (nFoundFaces == 0) {
            cropParams.faceFound = false;
            cropResult = new CropResult(rgbBitmap);
        } else {
            cropParams.faceFound = true;

            PointF midPoint = new PointF();
            // Debug marks would go onto rgbBitmap itself and so into the crop. debugDraw is set
            // false at the start, so the debug drawing in the loop does not run here.
            Canvas canvas = new Canvas(rgbBitmap);
            canvas.drawBitmap(rgbBitmap, new Matrix(), null);
            // The union box starts inverted, with left and top at the far edges and right and
            // bottom at zero, so the first face's square sets all four sides through min and max.
            int left = rgbBitmap.getWidth();
            int top = rgbBitmap.getHeight();
            int right = 0;
            int bottom = 0;

            for (int i = 0; i < nFoundFaces; i++) {
                FaceDetector.Face face = faces[i];
                // The box side is three eye distances plus a margin, raised to at least minSize.
                // With eyesDistance 40 the base is 120. FACE_MARGIN with faceMargin 10 gives 140.
                // EYE_MARGIN with ratio 0.5 gives 120 + 20 = 140, because the compound +=
                // truncates the float sum back to int.
                int size = (int) (face.eyesDistance() * 3.0f);
                if (MarginType.FACE_MARGIN.equals(cropParams.marginType)) {
                    size += cropParams.faceMargin * 2;
                } else if (MarginType.EYE_MARGIN.equals(cropParams.marginType)) {
                    size += face.eyesDistance() * cropParams.eyeMarginRatio;
                }
                size = Math.max(size, cropParams.minSize);

                face.getMidPoint(midPoint);
                if (debugDraw) {
                    canvas.drawPoint(midPoint.x, midPoint.y, cropParams.debugPaint);
                    canvas.drawCircle(midPoint.x, midPoint.y,
                            face.eyesDistance() * 1.5f,
                            cropParams.debugPaint);
                }

                // size / 2 is integer division. Clamping l and t to 0 before adding size shifts
                // the square inward instead of shrinking it, while r and b are clipped at the far
                // edges. Example on 642x480 with midpoint (50, 300) and size 140: l = -20 becomes
                // 0, t = 230, r = 140, b = 370.
                int l = (int) (midPoint.x - size / 2);
                int t = (int) (midPoint.y - size / 2);
                l = Math.max(0, l);
                t = Math.max(0, t);

                int r = l + size;
                int b = t + size;

                r = Math.min(r, rgbBitmap.getWidth());
                b = Math.min(b, rgbBitmap.getHeight());

                // Each face widens the union, so with several faces the crop covers all of them
                // and any background between them.
                left = Math.min(left, l);
                top = Math.min(top, t);
                right = Math.max(right, r);
                bottom = Math.max(bottom, b);
            }

            int cropWidth = right - left;
            int cropHeight = bottom - top;

            int l = left;
            int t = top;
            int r = left + cropWidth;
            int b = top + cropHeight;

            if (r > rgbBitmap.getWidth()) {
                cropWidth = rgbBitmap.getWidth() - left;
            }
            if (b > rgbBitmap.getHeight()) {
                cropHeight = rgbBitmap.getHeight() - top;
            }

            // The two corners bound the union box in rgbBitmap coordinates; their differences
            // become the width and height passed to createBitmap.
            Point topLeft = new Point(l, t);
            Point bottomRight = new Point(l + cropWidth, t + cropHeight);
            cropResult = new CropResult(rgbBitmap, topLeft, bottomRight);
        }

        // createBitmap can return its source unchanged, so rgbBitmap is recycled only when a
        // separate bitmap came back.
        Bitmap bitmapRet = Bitmap.createBitmap(cropResult.bitmap,
                cropResult.topLeft.x, cropResult.topLeft.y, cropResult.bottomRight.x
                        - cropResult.topLeft.x, cropResult.bottomRight.y
                        - cropResult.topLeft.y);
        if (cropResult.bitmap != bitmapRet) {
            cropResult.bitmap.recycle();
        }

        // Thrown through sneakyThrow, so a plain checked Exception leaves call() although this
        // override declares none. Recompression, the debug file and encoding are all skipped.
        if (!cropParams.faceFound) {
            Logger.log("zca", "!faceCropperUtil.isRecognizeFace()");
            throw sneakyThrow(new Exception(owner.context != null ? owner.context.getString(R.string.wa_photo_can_not_recognize) : null));
        }

        // recompressBitmap's result replaces the crop, and the debug file and the returned string
        // both use it.
        bitmapRet = BitmapUtils.recompressBitmap(bitmapRet);

        // Debug dump only: writes the crop as a quality-100 JPEG to CroppedFiles/cropped.jpg under
        // the app's external documents directory, replacing the previous file.
        if (ZalleRoConfig.isLvdtLogFileMode()) {
            File lsDir = AuthUtils.getAppContext().getExternalFilesDir(
                    Environment.DIRECTORY_DOCUMENTS);
            String lsLocalPath = lsDir + File.separator + "CroppedFiles";
            try {
                File fileDir = new File(lsLocalPath);
                // If the folder exists, AuthUtils.deleteFile must report success and createNewFile
                // must make a fresh file before anything is written. If the folder is new, mkdirs
                // and createNewFile must both succeed.
                if (fileDir.exists()) {
                    File file = new File(fileDir + File.separator
                            + "cropped" + ".jpg");
                    if (!AuthUtils.deleteFile(fileDir + File.separator
                            + "cropped" + ".jpg")
                            || !file.createNewFile()) {
                        // 删除或创建文件失败，不继续写
                    } else {
                        file = new File(lsLocalPath + File.separator + "cropped"
                                + ".jpg");
                        FileOutputStream out;
                        out = new FileOutputStream(file);

                        // 往文件里面写入字节
                        bitmapRet.compress(Bitmap.CompressFormat.JPEG, 100, out);
                        out.flush();
                        out.close();
                    }
                } else {

                    boolean bMkdir = fileDir.mkdirs();
                    if (bMkdir) {
                        File file = new File(fileDir + File.separator
                                + "cropped" + ".jpg");
                        if (file.createNewFile()) {
                            file = new File(lsLocalPath + File.separator
                                    + "cropped" + ".jpg");
                            FileOutputStream out = new FileOutputStream(file);

                            // 往文件里面写入字节
                            bitmapRet.compress(Bitmap.CompressFormat.JPEG, 100, out);
                            out.flush();
                            out.close();
                        }
                    }
                }
            } catch (IOException io) {

                // File errors are only printed and a SecurityException is ignored, so a failed
                // debug dump does not affect the returned crop.
                io.printStackTrace();
            } catch (SecurityException e) {
            }
        }
        //转成bytes
        byte[] jpegBytes = null;
        if (bitmapRet != null) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // The crop is compressed again at quality 100 in memory, and this JPEG is what gets
            // Base64-encoded.
            bitmapRet.compress(Bitmap.CompressFormat.JPEG, 100, out);
            jpegBytes = out.toByteArray();
        }
        //回收掉bitmap
        if (!bitmapRet.isRecycled()) {
            bitmapRet.recycle();
        }
        if (!bitmap.isRecycled()) {
            bitmap.recycle();
        }
        // NO_WRAP yields a single line with no line breaks inserted.
        return Base64.encodeToString(jpegBytes, Base64.NO_WRAP);
    }

    // 不声明受检异常而直接抛出
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Type erasure turns the cast into a no-op, so the checked throwable is thrown as is. The
        // RuntimeException return type lets callers write throw sneakyThrow(...) to end a path.
        throw (T) thrown;
    }
}
