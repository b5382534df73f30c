package com.drabelio.zeta.android;

import java.nio.ByteBuffer;

/** One camera frame kept by the face controller: its bytes, size, image format and rotation. */
public class FrameData {
    public ByteBuffer data;
    public int width;
    public int height;
    public int format;
    public int rotation;

    public FrameData(ByteBuffer data, int width, int height, int format, int rotation) {
        this.data = data;
        this.width = width;
        this.height = height;
        this.format = format;
        this.rotation = rotation;
    }
}
