package com.drabelio.zeta.toyger.algorithm;

/**
 * Stand-in for the engine's frame: NV21 bytes with their size, rotation (degrees) and frame mode
 * (0: NV21).
 */
public class TGFrame {
    public byte[] data;
    public int width;
    public int height;
    public int rotation;
    public int frameMode;
}
