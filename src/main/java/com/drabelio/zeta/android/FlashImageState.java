/*
 * Controls the camera flash for a document-scan step. onReset turns the flash on after the base
 * reset, and release turns it off. Document states are ignored. The CameraHardware comes from the
 * params map, keyed by its class name.
 */
package com.drabelio.zeta.android;

import com.drabelio.zeta.toyger.doc.ToygerDocState;

import java.util.HashMap;

public class FlashImageState extends ScanActionHandler {
    public CameraHardware flashController;

    public FlashImageState(HashMap<String, Object> params) {
        super(params);
        flashController = (CameraHardware) params.get(CameraHardware.class.getName());
    }

    @Override
    public String getActionName() {
        return "flashImage";
    }

    @Override
    public void onReset() {
        super.onReset();
        flashController.setFlashEnabled(true);
    }

    @Override
    public void handleState(ToygerDocState state) {

    }

    @Override
    public void release() {
        flashController.setFlashEnabled(false);
    }
}
