package com.drabelio.zeta.zface.ui;

/**
 * Base of a face screen's UI. ZFaceGroupActivity creates the class named by the manifest
 * meta-data "com.drabelio.zeta.zface.ui" with a (ZFaceGroupActivity, ZetaInstanceDelegate,
 * ZetaFaceConfig) constructor and talks to it through the three protocols.
 */
public abstract class ZetaFaceUIAdapter implements ZetaFaceViewProtocol, ZetaFaceNotifyProtocol, ZetaFaceAlgoProtocol {
}
