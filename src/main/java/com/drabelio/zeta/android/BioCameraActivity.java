/*
 * Base activity for camera screens: checks the camera permission, asks the system at most once,
 * and reports the outcome both as a "cameraPermission" analytics event and through the
 * onCameraGranted and onCameraDenied hooks. Events go to the EventTracker service that BioSdk
 * returns, if there is one. Results leave as a local broadcast whose extra holds a JSON string
 * with the result code, after which the activity finishes. sendResponse uses the broadcast manager
 * set in onCreate, so it needs onCreate to have run. System permission results are forwarded to
 * the handler that PermissionManager built for the single request.
 */
package com.drabelio.zeta.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.drabelio.zeta.core.BioSdk;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public class BioCameraActivity extends Activity {
    public static final String TAG = "BioFragmentContainer";
    public static final int CAMERA_REQUEST_CODE = 1;
    /**
     * Null until the first request is made; onRequestPermissionsResult forwards the system
     * callback to it.
     */
    public PermissionManager.PermissionResultHandler permissionRequest;
    /**
     * Once cleared, any later check made without the permission reports denial directly, without
     * asking the system again.
     */
    public boolean firstAttempt = true;
    public LocalBroadcastManager bioService;
    public String cameraPermission = "android.permission.CAMERA";


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.bioService = LocalBroadcastManager.getInstance(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Three cases: permission already held reports granted at once; the first check without it
     * asks the system; any later check without it reports denied.
     */
    public void checkCameraPermission() {
        if (hasCameraPermission()) {
            onCameraPermissionResult(true);
        } else if (firstAttempt) {
            // only ask the system for the permission once
            firstAttempt = false;

            // Both the granted and the denied callback end in onCameraPermissionResult through
            // setCameraPermissionResult, so the event and hook run the same way as in the direct
            // cases.
            permissionRequest = PermissionManager.with(this)
                    .permission("android.permission.CAMERA")
                    .onGranted(new PermissionManager.PermissionCallback() {
                        @Override
                        public void onResult() {
                            setCameraPermissionResult(BioCameraActivity.this, true);
                        }
                    })
                    .onDenied(new PermissionManager.PermissionCallback() {
                        @Override
                        public void onResult() {
                            setCameraPermissionResult(BioCameraActivity.this, false);
                        }
                    })
                    .request(CAMERA_REQUEST_CODE);
        } else {
            onCameraPermissionResult(false);
        }
    }

    private void onCameraPermissionResult(boolean cameraGranted) {
        HashMap<String, String> args = new HashMap<String, String>();
        // The value is the text "true" or "false".
        args.put("has", String.valueOf(cameraGranted));
        sendEvent("cameraPermission", args);

        if (cameraGranted) {
            onCameraGranted();
        } else {
            onCameraDenied();
        }
    }

    /**
     * Empty hooks for subclasses; they run after the permission event has been logged.
     */
    public void onCameraGranted() {}

    public void onCameraDenied() {}

    public boolean hasCameraPermission() {
        return PermissionManager.with(this).hasPermission(this.cameraPermission);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Logged with null args each time the activity pauses.
        sendEvent("goBackground", null);
    }

    public void closeActivity (boolean goingOut) {
        // goingOut is not read; the activity always finishes.
        finish();
    }

    /**
     * Does nothing when no EventTracker is registered with BioSdk.
     */
    public void sendEvent(String event, HashMap<String, String> args) {
        // Looked up on every call, so a tracker registered later is picked up.
        EventTracker bioManager = BioSdk.getInstance().getService(EventTracker.class);
        if (bioManager != null) {
            bioManager.logEvent(event, args);
        }
    }

    public void sendResponseWithSubcode(int subCode) {
        Logger.log(TAG, "route|sendResponseWithSubcode|" + subCode);
        BioResponse bioResponse = new BioResponse();
        bioResponse.setSubCode(subCode);
        sendResponse(bioResponse);
    }

    public void sendResponse(BioResponse response) {
        Logger.log(TAG, "route|sendResponse");
        Intent resultIntent = new Intent("com.drabelio.mobile.security.bio.action.callback");
        Bundle args = new Bundle();
        JSONObject resultObject = new JSONObject();
        // If put throws, the exception is ignored and the payload is the empty object "{}".
        try {
            resultObject.put("bioResCode", response.getResultCode());
        } catch (JSONException e) {}
        args.putString("com.drabelio.mobile.security.bio.action.intent.rev", resultObject.toString());
        resultIntent.putExtras(args);
        // A local broadcast only reaches receivers registered with the LocalBroadcastManager of
        // this process; the activity then closes whether or not anyone received it.
        bioService.sendBroadcast(resultIntent);
        closeActivity(true);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        PermissionManager.PermissionResultHandler request = permissionRequest;
        if (request != null) {
            // Forwarded before the superclass call; nothing is forwarded if no request was ever
            // made.
            request.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Static bridge that lets the anonymous callbacks reach the private onCameraPermissionResult.
     */
    public static void setCameraPermissionResult(BioCameraActivity activity, boolean resultResult) {
        activity.onCameraPermissionResult(resultResult);
    }
}
