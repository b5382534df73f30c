/*
 * A FrameLayout that hosts a single camera implementation chosen from the cwImpl attribute and
 * forwards most public calls to it. The implementation reports events through CallbackBridge,
 * which first runs the subclass hook handlePreviewFrame and then fans each event out to the
 * registered Callback objects. While the view is attached, a DisplayOrientationDetector pushes
 * display rotation changes to the implementation. A round preview is made in one of two ways.
 * roundPreview installs an outline clip. roundPreviewLowAndroidVersion loads a mask bitmap, which
 * onSizeChanged scales and which drawChild paints over a circular clip path. The mask geometry is
 * only built in onSizeChanged, so that call must happen before the view is sized.
 */
package cn.lansatec.libproject.camera;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Outline;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;

import cn.lansatec.util.DisplayOrientationDetector;
import cn.lansatec.util.UiUtil;
import cn.obdavio.sdk.zallero.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;

import compat.ViewDisplayCompat;

/**
 * 相机控件
 */

public class CwCameraView extends FrameLayout {

    /**
     * 后置或前置
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Facing {
    }

    /**
     * Int values named by the Flash annotation below.
     */
    public static final int FLASH_OFF = 0;
    public static final int FLASH_ON = 1;
    public static final int FLASH_TORCH = 2;
    public static final int FLASH_AUTO = 3;
    public static final int FLASH_RED_EYE = 4;

    /**
     * 闪光灯状态
     * @see #FLASH_OFF
     * @see #FLASH_ON
     * @see #FLASH_TORCH
     * @see #FLASH_AUTO
     * @see #FLASH_RED_EYE
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Flash {
    }

    /**
     * Final, and null only when the constructor runs in edit mode. It is handed to the
     * implementation before any attribute is applied.
     */
    public final CallbackBridge callbackBridge;

    /**
     * Created as the last constructor step. It is enabled with this view's display on attach and
     * disabled on detach.
     */
    public DisplayOrientationDetector orientationDetector;

    /**
     * Both an ICameraView and a View; the constructor casts it to View to add it as the only
     * child.
     */
    public ICameraView cameraImpl;

    public void addCallback(Callback callback) {
        callbackBridge.add(callback);
    }

    public void removeCallback(Callback callback) {
        callbackBridge.remove(callback);
    }

    public boolean getAutoFocus() {
        return cameraImpl.getAutoFocus();
    }

    public CallbackBridge getCallbacks() {
        return callbackBridge;
    }

    /**
     * 方向
     */
    public int getDisplayOrientation() {
        // Returns the detector's last recorded value, not a fresh query of the display.
        return orientationDetector.getLastKnownDisplayOrientation();
    }

    /**
     * 当前相机状态-前置或后置
     */
    public int getFacing() {
        return cameraImpl.getFacing();
    }

    public ICameraView getImpl() {
        return cameraImpl;
    }

    /**
     * 获取分辨率
     */
    public Size getResolutionSize() {
        return cameraImpl.getResolutionSize();
    }

    /**
     * 相机是否打开
     */
    public boolean isCameraOpened() {
        return cameraImpl.isCameraOpened();
    }

    /**
     * 相机生命周期-创建
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // In edit mode the detector is null, so attach and detach both skip it.
        if (!isInEditMode()) {
            orientationDetector.enable(ViewDisplayCompat.getDisplay(this));
        }
    }

    /**
     * 相机生命周期-销毁
     */
    @Override
    public void onDetachedFromWindow() {
        if (!isInEditMode()) {
            orientationDetector.disable();
        }
        super.onDetachedFromWindow();
    }

    /**
     * 设置预览宽高比
     */
    public void setAspectRatio(AspectRatio ratio) {
        cameraImpl.setAspectRatio(ratio);
    }

    /**
     * 自动聚焦开关
     */
    public void setAutoFocus(boolean opt) {
        cameraImpl.setAutoFocus(opt);
    }

    /**
     * 后置，前置模式切换
     */
    public void setFacing(@Facing int facing) {
        cameraImpl.setFacing(facing);
    }

    /**
     * 目标视图大小
     */
    public void setResolutionSize(Size size) {
        cameraImpl.setResolutionSize(size);
    }

    /**
     * 启动相机
     */
    public void start() {
        // When the implementation reports a failed start, this view's instance state is saved and
        // restored once and start is retried a single time. The retry's result is not checked.
        if (!cameraImpl.start()) {
            onRestoreInstanceState(onSaveInstanceState());
            cameraImpl.start();
        }
    }

    /**
     * 停止工作，释放相机
     */
    public void stop() {
        cameraImpl.stop();
    }

    public void takePicture() {
        cameraImpl.takePicture();
    }

    public void focus() {
        // Delegates to the implementation method named foucs.
        cameraImpl.foucs();
    }

    /**
     * 请求一张照片
     */
    public void requestCapture() {
        // Only the GL surface implementation handles capture requests; with the video
        // implementation this call does nothing.
        if (cameraImpl instanceof CwGLSurfaceCamera) {
            ((CwGLSurfaceCamera) cameraImpl).requestCapture();
        }
    }

    /**
     * 初始化封装callBack
     */
    public class CallbackBridge {

        /**
         * Callbacks run in registration order. A callback added twice is invoked twice, and remove
         * drops only its first occurrence.
         */
        public final ArrayList<Callback> callbacks = new ArrayList<>();

        /**
         * One-shot flag set by reserveRequestLayoutOnOpen and consumed by the next onCameraOpened.
         */
        public boolean requestLayoutOnOpen;

        public void add(Callback callback) {
            callbacks.add(callback);
        }

        public void onCameraCapture(byte[] data, int[] nv21, int width, int height) {
            for (Callback callback : callbacks) {
                callback.onCameraCapture(data, nv21, width, height);
            }
        }

        public void onCameraClosed() {
            for (Callback callback : callbacks) {
                callback.onCameraClosed(CwCameraView.this);
            }
        }

        public void onCameraOpened() {
            // The flag is cleared before requestLayout, so each reservation causes exactly one
            // layout request.
            if (requestLayoutOnOpen) {
                requestLayoutOnOpen = false;
                requestLayout();
            }
            for (Callback callback : callbacks) {
                callback.onCameraOpened(CwCameraView.this);
            }
        }

        public void onPictureTaken(byte[] data) {
            for (Callback callback : callbacks) {
                callback.onPictureTaken(CwCameraView.this, data);
            }
        }

        public void onPreviewFrame(byte[] data, int viewWidth, int viewHeight,
                            int previewWidth, int previewHeight, int previewRotation) {
            // The subclass hook sees each frame before any registered callback does.
            handlePreviewFrame(data, viewWidth, viewHeight, previewWidth, previewHeight, previewRotation);
            for (Callback callback : callbacks) {
                callback.onPreviewFrame(CwCameraView.this, data, viewWidth, viewHeight, previewWidth, previewHeight, previewRotation);
            }
        }

        public void remove(Callback callback) {
            callbacks.remove(callback);
        }

        public void reserveRequestLayoutOnOpen() {
            requestLayoutOnOpen = true;
        }

    }

    /**
     * Empty by default; subclasses override it to process every preview frame on the thread that
     * delivers it.
     */
    public void handlePreviewFrame(byte[] data, int viewWidth, int viewHeight, int previewWidth, int previewHeight, int previewRotation) {
        // 供派生类处理预览帧
    }

    /**
     * 回调相关
     */
    public static abstract class Callback {

        /**
         * Every method is an empty default, so a subclass overrides only the events it needs.
         */
        public void onCameraOpened(CwCameraView cameraView) {
        }

        public void onCameraCapture(byte[] data, int[] nv21, int width, int height) {
        }

        public void onCameraClosed(CwCameraView cameraView) {
        }

        public void onPictureTaken(CwCameraView cameraView, byte[] data) {
        }

        public void onPreviewFrame(CwCameraView cameraView, byte[] data, int viewWidth, int viewHeight,
                                   int previewWidth, int previewHeight, int previewRotation) {
        }

    }

    public CwCameraView(Context context) {
        this(context, null);
    }

    public CwCameraView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CwCameraView(Context context, final AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Both final-style fields must be assigned on this path as well. In edit mode no camera
        // implementation is created, and none of the attributes below are read.
        if (isInEditMode()) {
            callbackBridge = null;
            orientationDetector = null;
            return;
        }
        // Internal setup
        callbackBridge = new CallbackBridge();

        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CwCameraView);

        String impl = a.getString(R.styleable.CwCameraView_cwImpl);
        // A cwImpl value containing "video" selects CwVideoRecordView. An empty or any other value
        // selects CwGLSurfaceCamera.
        if (TextUtils.isEmpty(impl) || !impl.contains("video")) {
            cameraImpl = new CwGLSurfaceCamera(getContext());
        } else {
            cameraImpl = new CwVideoRecordView(getContext());
        }

        addView((View) cameraImpl, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        // Wired before setFacing and the other setters below, so events triggered by them can
        // already reach the bridge.
        cameraImpl.setCallbackBridge(callbackBridge);


        // Attributes
        setFacing(a.getInt(R.styleable.CwCameraView_cwFacing, 1));
        String previewSize = a.getString(R.styleable.CwCameraView_cwPreviewSize);

        if (!TextUtils.isEmpty(previewSize)) {
            // With "auto", landscape uses screen x:y and other orientations use y:x. For example,
            // a screen size of (1080, 2340) in portrait gives of(2340, 1080), which reduces by 180
            // to 13:6.
            if ("auto".equals(previewSize)) {
                Configuration config = getContext().getResources().getConfiguration();
                boolean isVertical = config.orientation == Configuration.ORIENTATION_LANDSCAPE;
                Point screenSize = UiUtil.getScreenSize(context);
                if (isVertical) {
                    setAspectRatio(AspectRatio.of(screenSize.x, screenSize.y));
                } else {
                    setAspectRatio(AspectRatio.of(screenSize.y, screenSize.x));
                }
            } else {
                // Any other non-empty value is taken as an explicit resolution through Size.parse.
                setResolutionSize(Size.parse(previewSize));
            }
        }



        // Used directly as pixels in both the outline and the mask geometry; it defaults to 40.
        roundPreviewPadding = a.getInteger(R.styleable.CwCameraView_cwRoundPreviewPadding, DEFAULT_ROUND_PREVIEW_PADDING);
        setAutoFocus(a.getBoolean(R.styleable.CwCameraView_cwAutoFocus, true));
        a.recycle();
        // Display orientation detector
        orientationDetector = new DisplayOrientationDetector(context) {
            @Override
            public void onDisplayOrientationChanged(int displayOrientation) {
                cameraImpl.setDisplayOrientation(displayOrientation);
            }
        };
    }


    public static final int DEFAULT_ROUND_PREVIEW_PADDING = 40;

    /**
     * Holds the decoded mask, and after onSizeChanged holds the copy scaled to previewBounds.
     */
    public Bitmap maskBitmap;
    public Path clipPath;
    public Paint maskPaint;
    /**
     * Set only in onSizeChanged, together with clipPath; drawChild uses both.
     */
    public Rect previewBounds;
    public RoundPreviewCallback roundPreviewCallback;

    public int roundPreviewPadding;


    /**
     * Installs the outline clip and keeps the callback; the size arguments are not read here.
     */
    public void roundPreview(int previewWidth, int previewHeight, RoundPreviewCallback callback) {
        roundPreviewCallback = callback;
        applyRoundOutline(callback);
    }



    private void applyRoundOutline(final RoundPreviewCallback callback) {
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                int viewWidth = view.getMeasuredWidth();
                int viewHeight = view.getMeasuredHeight();


                int edge = 20;
                int l;
                int t;
                int r;
                int d;
                int radius;


                // Portrait example at 1080x1920 with padding 40: t is 420, d is 1500 and radius is
                // 540. This gives the rect (40, 460, 1040, 1460) and a radius of 500. Landscape
                // example at 1920x1080: delta is 420, so l is 440, r is 1480, t is 20, d is 1060
                // and radius is 520. After padding this gives (480, 60, 1440, 1020) and a radius
                // of 480. Both are squares, so the round rect is a circle.
                if (viewHeight >= viewWidth) {
                    l = 0;
                    t = (viewHeight - viewWidth) / 2;
                    r = viewWidth;
                    d = viewHeight - t;
                    radius = viewWidth / 2;
                } else {
                    t = edge;
                    int delta = (viewWidth - viewHeight) / 2;
                    l = delta + edge;
                    r = viewWidth - delta - edge;
                    d = viewHeight - edge;
                    radius = (viewHeight - edge * 2) / 2;
                }


                Rect roundRect = new Rect(
                        l + getRoundPreviewPadding(CwCameraView.this),
                        t + getRoundPreviewPadding(CwCameraView.this),
                        r - getRoundPreviewPadding(CwCameraView.this),
                        d - getRoundPreviewPadding(CwCameraView.this));
                int roundRadius = radius - getRoundPreviewPadding(CwCameraView.this);
                // Runs whenever the framework asks for the outline, and the callback is notified
                // on every such call, not just once.
                outline.setRoundRect(roundRect, roundRadius);
                if (callback != null) {
                    callback.onRoundPreview(roundRect, roundRadius);
                }
            }
        });
        // Without this flag the outline would only affect shadows; with it, drawing is clipped to
        // the circle.
        setClipToOutline(true);
    }

    public static int getRoundPreviewPadding(CwCameraView view) {
        return view.roundPreviewPadding;
    }

    /**
     * Decodes the mask and sets the paint color from backgroundId. The mask is only scaled and
     * positioned in onSizeChanged, so this must be called before the view is sized for the mask to
     * take effect.
     */
    public void roundPreviewLowAndroidVersion(int maskResId,int backgroundId, RoundPreviewCallback callback) {
        roundPreviewCallback = callback;
        maskBitmap = BitmapFactory.decodeResource(getResources(), maskResId);
        maskPaint = new Paint();
        maskPaint.setColor(getResources().getColor(backgroundId));
        invalidate();
    }

    @Override
    public boolean drawChild(Canvas canvas, View child, long drawingTime) {
        // Until onSizeChanged has produced previewBounds for a loaded mask, children draw normally
        // with no clip.
        if (maskBitmap == null || previewBounds == null || maskPaint == null) {
            return super.drawChild(canvas, child, drawingTime);
        }
        // The clip is applied without a save and restore, so it stays in effect while the mask is
        // drawn at previewBounds' top-left corner after the child.
        canvas.clipPath(clipPath);
        boolean res = super.drawChild(canvas, child, drawingTime);
        canvas.drawBitmap(maskBitmap, previewBounds.left, previewBounds.top, maskPaint);
        return res;
    }




    public interface RoundPreviewCallback {
        /**
         * 获取到圆形的信息：带边距的RoundRect(包国圆心信息和半径信息)
         */
        void onRoundPreview(Rect rect, int radius);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (maskBitmap != null && maskPaint != null) {
            int l;
            int t;
            int r;
            int d;
            int radius;
            // Same geometry as the outline provider, with the landscape edge of 20 folded into
            // delta here.
            if (h >= w) {
                l = 0;
                t = (h - w) / 2;
                r = w;
                d = h - t;
                radius = w / 2;
            } else {
                t = 20;
                int delta = (w - h) / 2 + 20;
                l = delta;
                r = w - delta;
                d = h - 20;
                radius = (h - 40) / 2;
            }
            previewBounds = new Rect(l + roundPreviewPadding, t + roundPreviewPadding,
                    r - roundPreviewPadding, d - roundPreviewPadding);
            // The radius shrinks by the same padding as the bounds, so the circle stays inscribed
            // in previewBounds.
            radius -= roundPreviewPadding;
            clipPath = new Path();
            clipPath.addCircle(
                    previewBounds.centerX(),
                    previewBounds.centerY(),
                    radius,
                    Path.Direction.CCW);
            // Each size change rescales the current maskBitmap, which after the first change is
            // already the previously scaled copy.
            maskBitmap = createScaledMask();
            if (roundPreviewCallback != null) {
                roundPreviewCallback.onRoundPreview(previewBounds, radius);
            }

        }
    }

    private Bitmap createScaledMask() {
        // Scale factors map the mask onto previewBounds: a 500x500 mask for 960x960 bounds is
        // scaled by 1.92 on each axis.
        Matrix matrix = new Matrix();
        matrix.postScale(
                previewBounds.width() * 1.0f / maskBitmap.getWidth(),
                previewBounds.height() * 1.0f / maskBitmap.getHeight());
        Bitmap temp = maskBitmap;
        Bitmap res = Bitmap.createBitmap(temp,
                0, 0, temp.getWidth(), temp.getHeight(),
                matrix, true);
        // The unscaled source is recycled and dropped once the scaled copy exists. With no scaling
        // to do, createBitmap returns the source itself, which is kept.
        if (res != temp) {
            maskBitmap.recycle();
        }
        // The field is cleared so that the caller's assignment of the returned bitmap is the only
        // reference left.
        maskBitmap = null;
        return res;
    }

}
