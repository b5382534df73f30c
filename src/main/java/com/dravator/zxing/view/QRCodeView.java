/*
 * Scanning runs on two flags: surfaceReady follows the SurfaceHolder callbacks, and scanning
 * follows startScan, stopScan and continueScan. Preview starts only once the camera is open and
 * the surface exists, whichever comes last. Each preview frame is asked for with a one-shot
 * callback, decoded on a single background thread, and the outcome is posted back to the main
 * thread. There it either delivers the result and stops or asks for the next frame. release shuts
 * the decoding thread down, so neither frames nor picture files can be decoded after it.
 */
package com.dravator.zxing.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.EnumMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A camera preview that looks for codes (QR and the other formats ZXing reads) in its frames and
 * in picture files, and tells its {@link ScanDelegate} on the main thread. startScan opens the
 * back camera and decodes one preview frame at a time until a code is found; after a result
 * scanning pauses until continueScan. decodeQRCode(path) reports an empty result when the file
 * holds no code.
 */
public class QRCodeView extends FrameLayout implements SurfaceHolder.Callback, Camera.PreviewCallback {

    /**
     * Success and brightness callbacks arrive through the main-thread handler. The open-camera
     * error is called directly on the thread that ran startScan or surfaceCreated.
     */
    public interface ScanDelegate {
        void onScanQRCodeSuccess(String result);

        void onCameraAmbientBrightnessChanged(boolean isDark);

        void onScanQRCodeOpenCameraError();
    }

    /** Mean luminance (0-255) below which the scene counts as dark. */
    private static final int DARK_LUMINANCE = 60;

    protected final SurfaceView surfaceView;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * One thread, so frame and file decodes run one at a time in submission order, and lastDark is
     * only touched from this thread.
     */
    private final ExecutorService decoder = Executors.newSingleThreadExecutor();
    private ScanDelegate delegate;
    private Camera camera;
    private boolean surfaceReady;
    private boolean scanning;
    /**
     * A Boolean so null can mean "nothing reported yet", which makes the first frame always report
     * its brightness.
     */
    private Boolean lastDark;

    public QRCodeView(Context context) {
        this(context, null);
    }

    public QRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        surfaceView = new SurfaceView(context);
        surfaceView.getHolder().addCallback(this);
        addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setDelegate(ScanDelegate delegate) {
        this.delegate = delegate;
    }

    public void startScan() {
        if (camera == null) {
            try {
                // Camera.open() opens the first back-facing camera; it returns null when there is
                // none and throws when the camera is busy or the permission is missing, and both
                // cases end in the error callback.
                camera = Camera.open();
            } catch (RuntimeException e) {
                camera = null;
            }
            if (camera == null) {
                if (delegate != null) {
                    delegate.onScanQRCodeOpenCameraError();
                }
                return;
            }
        }
        // Set before startPreview so that, if the surface is not ready yet, surfaceCreated sees it
        // and starts the preview later.
        scanning = true;
        startPreview();
    }

    public void stopScan() {
        scanning = false;
        if (camera != null) {
            // Clearing the callback stops new frames. A frame already handed to the decoder still
            // finishes, but its result is dropped because scanning is false by the time it is
            // posted.
            camera.setOneShotPreviewCallback(null);
            camera.stopPreview();
        }
    }

    public void continueScan() {
        scanning = true;
        if (camera != null) {
            // Only re-arms the callback and does not restart the preview, so after stopScan frames
            // resume only through startScan.
            camera.setOneShotPreviewCallback(this);
        }
    }

    public void release() {
        stopScan();
        if (camera != null) {
            camera.release();
            camera = null;
        }
        // shutdownNow drops queued decodes and interrupts the running one; any later decodeQRCode
        // is rejected by the executor, so this is the last call on the view.
        decoder.shutdownNow();
    }

    public void openFlashlight() {
        setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
    }

    public void closeFlashlight() {
        setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
    }

    private void setFlashMode(String mode) {
        if (camera != null) {
            Camera.Parameters parameters = camera.getParameters();
            parameters.setFlashMode(mode);
            camera.setParameters(parameters);
        }
    }

    /** Decodes the picture file at path off the main thread. */
    public void decodeQRCode(String path) {
        // Two passes over the file: the first reads only the image size, and the second decodes a
        // downsampled bitmap so a large photo does not fill memory.
        decoder.execute(() -> {
            String text = null;
            Bitmap bitmap = null;
            if (path != null) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                try (InputStream in = new FileInputStream(path)) {
                    BitmapFactory.decodeStream(in, null, options);
                } catch (IOException e) {
                    // The decode below fails too and leaves bitmap null.
                }
                // The screen's longer side is the target, so the decoded picture is at most about
                // screen-sized.
                int maxSide = Math.max(getResources().getDisplayMetrics().widthPixels,
                        getResources().getDisplayMetrics().heightPixels);
                options.inSampleSize = sampleSize(options.outWidth, options.outHeight, maxSide);
                options.inJustDecodeBounds = false;
                try (InputStream in = new FileInputStream(path)) {
                    bitmap = BitmapFactory.decodeStream(in, null, options);
                } catch (IOException e) {
                    bitmap = null;
                }
            }
            if (bitmap != null) {
                int width = bitmap.getWidth();
                int height = bitmap.getHeight();
                int[] pixels = new int[width * height];
                bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
                // Only the pixel array is needed from here on, so the bitmap's memory is freed at
                // once.
                bitmap.recycle();
                text = decode(new RGBLuminanceSource(width, height, pixels));
            }
            // A null path, an unreadable file and a picture without a code all end here as "",
            // never null.
            String result = text == null ? "" : text;
            mainHandler.post(() -> {
                if (delegate != null) {
                    delegate.onScanQRCodeSuccess(result);
                }
            });
        });
    }

    /**
     * Doubles the divisor until the longer side fits; for 4000x3000 with maxSide 2400, sample 1
     * gives 4000 > 2400, and sample 2 gives 2000, so it returns 2. If the bounds pass failed, the
     * sizes are -1, the loop never runs and it returns 1. maxSide 0 also returns 1 instead of
     * looping forever.
     */
    private static int sampleSize(int width, int height, int maxSide) {
        int sample = 1;
        while (maxSide > 0 && Math.max(width, height) / sample > maxSide) {
            sample *= 2;
        }
        return sample;
    }

    private void startPreview() {
        // Called from both startScan and surfaceCreated; whichever runs second finds both
        // conditions met and starts the preview.
        if (camera == null || !surfaceReady) {
            return;
        }
        try {
            camera.setPreviewDisplay(surfaceView.getHolder());
        } catch (Exception e) {
            if (delegate != null) {
                delegate.onScanQRCodeOpenCameraError();
            }
            return;
        }
        camera.startPreview();
        // One frame per request: the next is asked for only after this frame fails to decode, so
        // the decoder never falls behind the camera.
        camera.setOneShotPreviewCallback(this);
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // Drops frames that arrive after stopScan or a delivered result.
        if (!scanning || data == null) {
            return;
        }
        // Width and height are read now so the background task works from plain ints and does not
        // touch the camera.
        Camera.Size size = camera.getParameters().getPreviewSize();
        int width = size.width;
        int height = size.height;
        decoder.execute(() -> {
            reportBrightness(data, width * height);
            // Decodes the whole frame; the luminance source reads only the leading Y plane.
            String text = decode(new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false));
            mainHandler.post(() -> {
                // Checked again on the main thread because stopScan may have run while the frame
                // was decoding.
                if (!scanning) {
                    return;
                }
                if (text != null) {
                    // No new frame is requested, so scanning stays paused until continueScan.
                    scanning = false;
                    if (delegate != null) {
                        delegate.onScanQRCodeSuccess(text);
                    }
                } else if (this.camera != null) {
                    this.camera.setOneShotPreviewCallback(this);
                }
            });
        });
    }

    /** The Y plane of an NV21 frame comes first: its mean is the frame's brightness. */
    private void reportBrightness(byte[] data, int pixelCount) {
        // Clamped so a short buffer cannot be read past its end; for a 640x480 frame, count is
        // 307200, the size of the Y plane.
        int count = Math.min(pixelCount, data.length);
        if (count == 0) {
            return;
        }
        long sum = 0;
        for (int i = 0; i < count; i++) {
            // Masking turns the signed byte into its 0 to 255 value.
            sum += data[i] & 0xFF;
        }
        // Integer mean: a sum of 18,432,000 over 307200 pixels is exactly 60, which is not dark,
        // since dark needs a mean below 60.
        boolean dark = sum / count < DARK_LUMINANCE;
        // Only changes are posted, so the delegate hears once per switch rather than once per
        // frame.
        if (lastDark == null || lastDark != dark) {
            lastDark = dark;
            mainHandler.post(() -> {
                if (delegate != null) {
                    delegate.onCameraAmbientBrightnessChanged(dark);
                }
            });
        }
    }

    private static String decode(LuminanceSource source) {
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        // TRY_HARDER trades speed for finding harder codes; the character set hint decides how
        // byte-mode content is turned into text.
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        try {
            Result result = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(source)), hints);
            return result.getText();
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceReady = true;
        if (scanning) {
            startPreview();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The camera and the scanning flag are kept, so when the surface comes back,
        // surfaceCreated restarts the preview if scanning is still true.
        surfaceReady = false;
        if (camera != null) {
            camera.stopPreview();
        }
    }
}
