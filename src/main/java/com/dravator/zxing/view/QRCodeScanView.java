package com.dravator.zxing.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The scanner view of the scan screens: the camera preview of {@link QRCodeView} with a
 * {@link ScanView} (scan box, mask and moving line) drawn over it.
 */
public class QRCodeScanView extends QRCodeView {

    private final ScanView scanView;

    public QRCodeScanView(Context context) {
        this(context, null);
    }

    public QRCodeScanView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scanView = new ScanView(context);
        addView(scanView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public ScanView getScanView() {
        return scanView;
    }
}
