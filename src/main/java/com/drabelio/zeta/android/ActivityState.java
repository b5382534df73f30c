package com.drabelio.zeta.android;

/** Where the face screen is in its life: set up, showing its view, scanning, paused, or leaving. */
public enum ActivityState {
    INIT,
    CREATEVIEW,
    RUNNING,
    PAUSED,
    EXIT
}
