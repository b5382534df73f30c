/*
 * Stream helpers: close an input stream while ignoring IOException, read all bytes into a String
 * using the platform default charset, or read all bytes into an array.
 */
package com.drabelio.zeta.android;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class StreamUtils {
  public static void closeQuietly(InputStream stream) {
    if (stream != null) {
      try {
        stream.close();
      } catch (IOException ignore) {
      }
    }
  }

  public static String readString(InputStream stream) throws IOException {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    // Reads one byte at a time until read returns -1.
    for (int ch = stream.read(); ch != -1; ch = stream.read()) {
      out.write(ch);
    }
    return out.toString();
  }

  public static final byte[] readBytes(InputStream input) throws IOException {
    ByteArrayOutputStream bos = new ByteArrayOutputStream();
    byte[] buffer = new byte[1024];
    int len;
    byte[] bytes = null;
    try{
      // Reads at most 100 bytes per call into the 1024-byte buffer and stops when read returns 0
      // or -1.
      while ((len = input.read(buffer,0,100)) > 0) {
        bos.write(buffer, 0, len);
      }
      bytes = bos.toByteArray();
      bos.close();
    }catch (OutOfMemoryError e){
        Logger.logMessage(e.toString());
    }
    return bytes;
  }
}
