package com.drabelio.zeta.android;

import android.content.Context;
import android.graphics.Bitmap;

import com.drabelio.zeta.toyger.face.ToygerFaceAttr;

import java.util.Map;

/**
 * The face screen as its controller (FaceTaskContext) sees it: it gets the engine's events,
 * frames and face states, fits the preview, and ends the scan with a code.
 */
public interface ZFaceHost {
    Context getContext();

    void onEvent(int eventCode, Map<String, Object> extInfo);

    void onFaceFrame(Bitmap bitmap, ToygerFaceAttr outImageSharpFaceAttr);

    void onFaceInfo(FaceInfo faceInfo);

    void onColorChange(String currentColor);

    void adjustPreviewAspect(double dpiWidth, double dpiHeight);

    void onScanEnd();

    void onError(int resultCode);

    void onExitCode(int code);
}
