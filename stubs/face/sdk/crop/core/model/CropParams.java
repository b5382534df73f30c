package face.sdk.crop.core.model;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;

/**
 * Stand-in for the face-crop library's CropParams: how a face crop is sized (one face, a plain
 * square of three eye distances unless a margin is set) and whether a face was found.
 */
public class CropParams {

    public boolean debugDraw;
    public boolean faceFound;
    public int maxFaces = 1;
    public MarginType marginType = MarginType.FACE_MARGIN;
    public int faceMargin;
    public float eyeMarginRatio;
    public int minSize;
    public Paint debugPaint;

    public CropParams() {
        debugPaint = new Paint();
        debugPaint.setColor(Color.RED);
        debugPaint.setStyle(Paint.Style.STROKE);
        debugPaint.setStrokeWidth(3);
    }

    /** How the crop square grows beyond three eye distances. */
    public enum MarginType {
        FACE_MARGIN,
        EYE_MARGIN
    }

    /** The bitmap to crop and the crop's corners (the whole bitmap when no face was found). */
    public static class CropResult {

        public final Bitmap bitmap;
        public final Point topLeft;
        public final Point bottomRight;

        public CropResult(Bitmap bitmap) {
            this(bitmap, new Point(0, 0), new Point(bitmap.getWidth(), bitmap.getHeight()));
        }

        public CropResult(Bitmap bitmap, Point topLeft, Point bottomRight) {
            this.bitmap = bitmap;
            this.topLeft = topLeft;
            this.bottomRight = bottomRight;
        }
    }
}
