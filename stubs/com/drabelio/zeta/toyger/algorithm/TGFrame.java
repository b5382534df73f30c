package com.drabelio.zeta.toyger.algorithm;

/**
 * Stand-in for the engine's frame: NV21 bytes with their size, and rotation (degrees).
 */
public class TGFrame {
    public byte[] data;
    public int width;
    public int height;
    public int rotation;
}
