/*
 * Contract for scanning, optionally from the album, or decoding a given bitmap; each hands its
 * String result to a Kotlin callback.
 */
package net.dravator.miniprogram.services;

import android.content.Context;
import android.graphics.Bitmap;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

public interface MPScanService {

    void scan(Context context, boolean fromAlbum, Function1<? super String, Unit> back);

    void decode(Context context, Bitmap bitmap, Function1<? super String, Unit> back);
}
