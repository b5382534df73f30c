package com.dravator.basic.core.base;

import android.content.Context;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Asks the user for the device permissions a web page requests (camera, microphone or both);
 * granted gets true only when every one was granted.
 */
public class WebPermissionHelper {

    public static void requestCamera(Context context, Function1<Boolean, Unit> granted) {
        PermissionRequesterKt.requestCameraPermission(context, granted);
    }

    public static void requestMicrophone(Context context, Function1<Boolean, Unit> granted) {
        PermissionRequesterKt.requestAudioPermission(context, granted);
    }

    public static void requestCameraAndMicrophone(Context context, Function1<Boolean, Unit> granted) {
        PermissionRequesterKt.requestCameraAudioPermission(context, granted);
    }
}
