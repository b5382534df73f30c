package com.drabelio.zeta.toyger.face;

/**
 * Stand-in for the face engine's description of a captured face image: its kind ("mainFaceImage",
 * "photinus_<colour>", ...) and its quality score.
 */
public class ToygerFaceAttr {
    public String type;
    public float quality;
}
