package com.drabelio.zeta.zface.ui;

/** What the face screen asks of its UI adapter: build the view, follow the lifecycle, retry or end. */
public interface ZetaFaceViewProtocol {
    void createFaceView(ZetaCameraView cameraView);

    void onActivityState(ZetaActivityState state);

    void onCameraPermissionFailed();

    void retry(int scene);

    void exit(ZetaErrorCode code);

    void stopProcess();

    void record(String eventType, String descriptionParams, String phoneRiskInfo);
}
