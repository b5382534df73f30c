package cn.lansatec.libproject.ocr;

import android.content.Context;

import cn.lansatec.libproject.config.CwOcrConfig;

/**
 * Stand-in for the card OCR SDK's controller that ties the configuration to a capture page. The
 * SDK's recognition engine is native and not here: it keeps the pair and recognizes nothing.
 */
public class OcrController {
    private final CwOcrConfig config;
    private final CwBaseOcrFragment fragment;

    public OcrController(Context context, CwOcrConfig config, CwBaseOcrFragment fragment) {
        this.config = config;
        this.fragment = fragment;
    }
}
