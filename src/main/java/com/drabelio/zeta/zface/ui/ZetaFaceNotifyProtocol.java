package com.drabelio.zeta.zface.ui;

/** Progress of the scan told to the UI adapter: tips, total progress, action and colour states. */
public interface ZetaFaceNotifyProtocol {
    void notifyFaceTipsChange(ZetaFaceMessage msg);

    void notifyScanFaceTotalProgress(float progress);

    void notifyOtherInfoChange(String message, Object data);
}
