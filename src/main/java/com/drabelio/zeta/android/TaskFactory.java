/*
 * Builds the ordered stage list for a capture mode. Either scan mode gets the document scan
 * stages, and any other mode value gets face detection and liveness. Both lists start with
 * ScreenSizeTask, then CameraPreviewTask, which reads the docScreenSize it publishes, and end with
 * cropping, finish and exposure stages.
 */
package com.drabelio.zeta.android;

import com.drabelio.zeta.api.CaptureModeEnum;

import java.util.ArrayList;
import java.util.List;

public class TaskFactory {
    public static List<ViewController> createTasks(int mode) {
        ArrayList<ViewController> stages = new ArrayList<>();
        if (mode == CaptureModeEnum.SCAN_NO_FRAME.getCaptureModeNum() || mode == CaptureModeEnum.SCAN_IN_FRAME.getCaptureModeNum()) {
            stages.add(new ScreenSizeTask());
            stages.add(new CameraPreviewTask());
            stages.add(new ScanDocRenderTask());
            stages.add(new DocCommonTask());
            stages.add(new DocScanTask());
            stages.add(new CropImageStage());
            stages.add(new FinishTask());
            stages.add(new ExposureTask());
        } else {
            stages.add(new ScreenSizeTask());
            stages.add(new CameraPreviewTask());
            stages.add(new FaceDetectTask());
            stages.add(new DocCommonTask());
            stages.add(new LivenessTask());
            stages.add(new CropImageStage());
            stages.add(new FinishTask());
            stages.add(new ExposureTask());
        }
        return stages;
    }
}
