/*
 * The static methods are aliases over one shared AbstractLogger. log, debug and logDebug forward
 * to logDebug; info, logInfo and logMessage forward to logInfo; e and the error and logError
 * variants forward to logError. Throwable overloads always use TAG. The anonymous logger's
 * primitives write to android.util.Log under the given tag and return its result.
 */
package com.drabelio.zeta.android;

import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * The face SDK's log: static calls that go to logcat through one {@link AbstractLogger}, so its
 * level filter applies to all of them. Calls without a tag use {@link #TAG}.
 */
public final class Logger {

    public static final String TAG = "Bio";

    private static final AbstractLogger LOGGER = new AbstractLogger() {
        @Override
        public int debug(String tag, String msg) {
            // String.valueOf turns a null message into the text "null", since Log refuses a null
            // message.
            return Log.d(tag, String.valueOf(msg));
        }

        @Override
        public int info(String tag, String msg) {
            return Log.i(tag, String.valueOf(msg));
        }

        @Override
        public int verbose(String tag, String msg) {
            return Log.v(tag, String.valueOf(msg));
        }

        @Override
        public int warn(String tag, String msg) {
            return Log.w(tag, String.valueOf(msg));
        }

        @Override
        public int error(String tag, String msg) {
            return Log.e(tag, String.valueOf(msg));
        }

        @Override
        public String stackTraceToString(Throwable throwable) {
            // Printing into a StringWriter captures the whole trace as text, causes included.
            StringWriter out = new StringWriter();
            throwable.printStackTrace(new PrintWriter(out));
            return out.toString();
        }
    };

    private Logger() {
    }

    /**
     * The same as debug and logDebug.
     */
    public static int log(String tag, String msg) {
        return LOGGER.logDebug(tag, msg);
    }

    public static int debug(String tag, String msg) {
        return LOGGER.logDebug(tag, msg);
    }

    public static int logDebug(String tag, String msg) {
        return LOGGER.logDebug(tag, msg);
    }

    public static int info(String tag, String msg) {
        return LOGGER.logInfo(tag, msg);
    }

    public static int logInfo(String tag, String msg) {
        return LOGGER.logInfo(tag, msg);
    }

    /**
     * The single-argument info form, tagged with TAG.
     */
    public static int logMessage(String msg) {
        return LOGGER.logInfo(TAG, msg);
    }

    public static int e(String tag, String msg) {
        return LOGGER.logError(tag, msg);
    }

    public static int error(String msg) {
        return LOGGER.logError(TAG, msg);
    }

    /**
     * The Throwable goes to AbstractLogger's Throwable form, not through stackTraceToString here.
     */
    public static int error(Throwable throwable) {
        return LOGGER.logError(TAG, throwable);
    }

    public static int logError(String msg) {
        return LOGGER.logError(TAG, msg);
    }

    public static int logError(String tag, String msg) {
        return LOGGER.logError(tag, msg);
    }

    public static int logError(Throwable throwable) {
        return LOGGER.logError(TAG, throwable);
    }

    public static int logException(Throwable throwable) {
        return LOGGER.logError(TAG, throwable);
    }

    public static String stackTraceToString(Throwable throwable) {
        return LOGGER.stackTraceToString(throwable);
    }
}
