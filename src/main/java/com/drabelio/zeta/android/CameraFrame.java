/*
 * Holds one preview frame: a byte buffer plus the preview width and height it belongs to, and a
 * validity flag that starts true. The fields are public and are also reachable through getters and
 * setters, so callers may swap the buffer or the dimensions after construction.
 */
package com.drabelio.zeta.android;

import java.nio.ByteBuffer;

public class CameraFrame {

  public ByteBuffer buffer;

  public boolean valid = true;

  public int previewWidth;

  public int previewHeight;

  public CameraFrame(ByteBuffer buffer, int previewWidth, int previewHeight) {

    this.buffer = buffer;
    this.previewWidth = previewWidth;
    this.previewHeight = previewHeight;

  }

  public ByteBuffer getBuffer() {
    return buffer;
  }

  public int getPreviewHeight() {
    return previewHeight;
  }

  public int getPreviewWidth() {
    return previewWidth;
  }

  public boolean isValid() {
    return valid;
  }

  @Override
  public String toString() {
    return "CameraData{" +
        ", mPreviewWidth=" + previewWidth +
        ", mPreviewHeight=" + previewHeight +
        '}';
  }

  public void setPreviewHeight(int previewHeight) {
    this.previewHeight = previewHeight;
  }

  public void setPreviewWidth(int previewWidth) {
    this.previewWidth = previewWidth;
  }

  public void setBuffer(ByteBuffer buffer) {
    this.buffer = buffer;
  }

  public void setValid(boolean valid) {
    this.valid = valid;
  }
}
