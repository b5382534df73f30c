package net.dravator.miniprogram.services;

import android.content.Context;
import android.graphics.Bitmap;

import callback.Callback3;

import unit.Unit;

/**
 * Entry points for scanning and decoding; each result arrives later as a String through the back
 * callback.
 */
public interface MPScanService {

    /**
     * fromAlbum is passed through unchanged, and the result is handed to back.
     */
    void scan(Context context, boolean fromAlbum, Callback3<? super String, Unit> back);

    void decode(Context context, Bitmap bitmap, Callback3<? super String, Unit> back);
}
