package com.drabelio.zeta.zdoc;

import android.os.Bundle;

import com.drabelio.zeta.ZetaResources;
import com.drabelio.zeta.android.BioCameraActivity;
import com.drabelio.zeta.android.ResultCode;
import com.drabelio.zeta.toyger.algorithm.ToygerDoc;

/**
 * The document capture screen that ZetaDocHandler opens. Once the camera may be used it starts
 * the document engine; when the engine does not start, the session ends with INIT_FAILED. A
 * refused camera or the back key ends it as the user's exit.
 */
public class ZDocActivity extends BioCameraActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ZetaResources.layout.zeta_activity_zdoc);
        checkCameraPermission();
    }

    @Override
    public void onCameraGranted() {
        if (!ToygerDoc.init(this)) {
            sendResponseWithSubcode(ResultCode.INIT_FAILED.code);
        }
    }

    @Override
    public void onCameraDenied() {
        sendResponseWithSubcode(ResultCode.DELAYED_EXIT.code);
    }

    @Override
    public void onBackPressed() {
        sendResponseWithSubcode(ResultCode.DELAYED_EXIT.code);
    }
}
