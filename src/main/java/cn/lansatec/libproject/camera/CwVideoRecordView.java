package cn.lansatec.libproject.camera;

import android.content.Context;

/**
 * The camera preview CwCameraView uses when its cwImpl attribute asks for "video". It shows the
 * same camera preview as CwGLSurfaceCamera; nothing in the app records video with it.
 */
public class CwVideoRecordView extends CwGLSurfaceCamera {

    public CwVideoRecordView(Context context) {
        super(context);
    }
}
