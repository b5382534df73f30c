package com.drabelio.zeta.android;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.UUID;
import java.util.zip.GZIPOutputStream;

/**
 * Makes the trace id of a verification session, and knows the client log file of the session.
 * Nothing in this app turns the client log on, so there is no log path or file (both null).
 */
public final class IdGenerator {

    private IdGenerator() {
    }

    /** A new random trace id: 32 hex digits. */
    public static String generate() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    public static String getLogPath() {
        return null;
    }

    /** The log file's path, as FileUtils reads it; null when there is no log. */
    public static String getLogFile() {
        return null;
    }

    /** Gzips text (UTF-8); answers null when it cannot. */
    public static byte[] compress(String text) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (GZIPOutputStream zip = new GZIPOutputStream(out)) {
            zip.write(text.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            return null;
        }
        return out.toByteArray();
    }
}
