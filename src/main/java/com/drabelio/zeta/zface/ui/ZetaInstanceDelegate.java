package com.drabelio.zeta.zface.ui;

/** What the UI adapter may ask of the face screen: go on, pause, end, or log an event. */
public interface ZetaInstanceDelegate {
    void start();

    void pause();

    void exit(ZetaErrorCode errorCode);

    void record(String method, String subMethod, String message);
}
