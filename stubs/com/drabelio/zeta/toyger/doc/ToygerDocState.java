package com.drabelio.zeta.toyger.doc;

/**
 * Stand-in for the document engine's scan state: the message it gives the user (one of the
 * TG_MESSAGE codes), whether a document is in sight and its corner points (x,y pairs on the
 * camera preview). The engine is not here (see ToygerDoc), so no state is ever reported.
 */
public class ToygerDocState {
    public static final int TG_MESSAGE_NO_CARD = 1;
    public static final int TG_MESSAGE_BLUR = 2;
    public static final int TG_MESSAGE_INTEGRITY = 3;
    public static final int TG_MESSAGE_WRONG_CARD = 4;
    public static final int TG_MESSAGE_OCCLUSION = 5;
    public static final int TG_MESSAGE_REFLECTION = 6;
    public static final int TG_MESSAGE_SHADOW = 7;
    public static final int TG_MESSAGE_STACK_TIME = 8;
    public static final int TG_MESSAGE_TILTING = 9;
    public static final int TG_MESSAGE_TOO_CLOSE = 10;
    public static final int TG_MESSAGE_TOO_FAR = 11;

    public int messageCode;
    public boolean hasDoc;
    public float[] points;
}
