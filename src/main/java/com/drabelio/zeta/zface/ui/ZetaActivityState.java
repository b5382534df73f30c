package com.drabelio.zeta.zface.ui;

/**
 * Lifecycle moments of the face screen, told to the UI adapter. The order matters:
 * DefaultZetaFaceView switches on the ordinal.
 */
public enum ZetaActivityState {
    Zeta_Activity_Pause,
    Zeta_Activity_Resume,
    Zeta_Activity_Stop,
    Zeta_Activity_Back_Pressed,
    Zeta_Activity_Destroyed
}
