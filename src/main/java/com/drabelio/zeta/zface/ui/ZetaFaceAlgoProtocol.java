package com.drabelio.zeta.zface.ui;

/** Start and end of the face engine's run and of each liveness action, told to the UI adapter. */
public interface ZetaFaceAlgoProtocol {
    void notifyStart();

    void notifyAlgoStart(String message);

    void notifyAlgoEnd(String message);

    void notifyEnd();
}
