/*
 * Closes an output stream when it is not null and logs an IOException instead of throwing it, so
 * callers need no try block of their own.
 */
package com.drabelio.zeta.android;

import java.io.IOException;
import java.io.OutputStream;

public class StreamUtil {

    public static void closeQuietly(OutputStream outputStream) {
        if (outputStream != null) {
            try {
                outputStream.close();
            } catch (IOException e) {
                Logger.logError(e.toString());
            }
        }
    }
}
