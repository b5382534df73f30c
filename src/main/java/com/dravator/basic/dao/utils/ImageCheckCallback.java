package com.dravator.basic.dao.utils;

/**
 * The outcome of a content scan (AliContentScanUtils) of a text or an image: it passed, it hit a
 * rule (the scene that was hit and the content), or the scan failed (a message and the content).
 */
public interface ImageCheckCallback {

    void onHit(String scene, String content);

    void onError(String error, String content);

    void onPass(String content);
}
