/*
 * Crops every captured frame to the document corners and stores the cropped bytes as this stage's
 * result. onEvent2 first lets the base stage load pointCorrector and the other shared objects. It
 * then maps the configured points into portrait preview coordinates once and applies those same
 * coordinates to each frame in imageMap, keeping each frame's key.
 */
package com.drabelio.zeta.android;

import android.graphics.Point;

import com.drabelio.zeta.toyger.algorithm.TGFrame;

import java.util.HashMap;
import java.util.Map;

public class CropImageStage extends ZDocViewStage {

    public static final String KEY_CROP_IMAGE_MAP = "cropImageMap";

    private float[] computeCropPoints() {
        float[] docConfigPoints = (float[]) this.attributes.get("docConfigPoints");
        Point cameraConfigSize = (Point) this.attributes.get("docPreviewSize");

        // Width is read from y and height from x, then swapped if needed so that width never
        // exceeds height; a size of (1280, 720) gives 720 x 1280, and (720, 1280) also ends up as
        // 720 x 1280.
        int width = cameraConfigSize.y;
        int height = cameraConfigSize.x;

        // 宽不小于高时置换, 用于为后续计算模拟竖屏状态
        if (width >= height) {
            int temp = height;
            height = width;
            width = temp;
        }

        Point previewSourceSize = new Point(width, height);

        float[] coordinates = DocGeometry.mapToPreview(docConfigPoints, previewSourceSize);
        this.pointCorrector.reportStartCropImage(docConfigPoints, cameraConfigSize, coordinates);
        return coordinates;
    }

    @Override
    public void onEvent2(TaskEngine taskEngine, HashMap<String, Object> data) {
        // Must run first, because computeCropPoints uses pointCorrector and this call sets it.
        super.onEvent2(taskEngine, data);

        Map<String, byte[]> imageDataMap = new HashMap<>();

        float[] coordinates = computeCropPoints();
        HashMap<String, TGFrame> imageMap = (HashMap<String, TGFrame>) getAttribute("imageMap");

        // 依次处理每种image
        for (Map.Entry<String, TGFrame> entry : imageMap.entrySet()) {
            // 裁剪完毕的帧内存
            byte[] cropData = BitmapUtils.cropFrame(entry.getValue(), coordinates);
            imageDataMap.put(entry.getKey(), cropData);
        }

        this.putResult(KEY_CROP_IMAGE_MAP, imageDataMap);

        this.completeWithSuccess();
    }
}
