/*
 * Filters log calls by a minimum severity before passing them to the sinks a subclass provides.
 * Each logX overload compares the shared level field with its own Log priority. Only when level is
 * at or below that priority does it call the abstract debug, info, verbose, warn or error method;
 * otherwise it returns -1 and writes nothing. Throwable overloads turn the exception into text
 * with the subclass's stackTraceToString, and add it after a newline when a message is also given.
 */
package com.drabelio.zeta.android;

import android.util.Log;

public abstract class AbstractLogger {

    /**
     * The constants equal the android.util.Log priorities, so thresholds compare directly with
     * them.
     */
    public static final int LEVEL_VERBOSE = Log.VERBOSE;

    public static final int LEVEL_DEBUG = Log.DEBUG;

    public static final int LEVEL_INFO = Log.INFO;

    public static final int LEVEL_WARN = Log.WARN;

    public static final int LEVEL_ERROR = Log.ERROR;

    public static final int LEVEL_ASSERT = Log.ASSERT;

    /**
     * Minimum severity that is written; the verbose default lets every call through. Assigning the
     * public field directly skips the range check in setLevel.
     */
    public int level = LEVEL_VERBOSE;

    public abstract int debug(String tag, String msg);

    public abstract int info(String tag, String msg);

    public abstract int verbose(String tag, String msg);

    public abstract int warn(String tag, String msg);

    public abstract int error(String tag, String msg);

    public abstract String stackTraceToString(Throwable throwable);

    /**
     * Example: with level set to LEVEL_INFO (4), a debug call (3) fails the 4 <= 3 test and
     * returns -1; every overload below follows the same pattern with its own priority.
     */
    public int logDebug(String tag, String msg) {
        if (level <= LEVEL_DEBUG) {
            return debug(tag, msg);
        }
        return -1;
    }

    public int logDebug(String tag, String msg, Throwable throwable) {
        if (level <= LEVEL_DEBUG) {
            return debug(tag, msg + "\n" + stackTraceToString(throwable));
        }
        return -1;
    }

    public int logDebug(String tag, Throwable throwable) {
        if (level <= LEVEL_DEBUG) {
            return debug(tag, stackTraceToString(throwable));
        }
        return -1;
    }

    public int logInfo(String tag, String msg) {
        if (level <= LEVEL_INFO) {
            return info(tag, msg);
        }
        return -1;
    }

    public int logInfo(String tag, String msg, Throwable throwable) {
        if (level <= LEVEL_INFO) {
            return info(tag, msg + "\n" + stackTraceToString(throwable));
        }
        return -1;
    }

    public int logInfo(String tag, Throwable throwable) {
        if (level <= LEVEL_INFO) {
            return info(tag, stackTraceToString(throwable));
        }
        return -1;
    }

    public int logVerbose(String tag, String msg) {
        if (level <= LEVEL_VERBOSE) {
            return verbose(tag, msg);
        }
        return -1;
    }

    public int logVerbose(String tag, String msg, Throwable throwable) {
        if (level <= LEVEL_VERBOSE) {
            return verbose(tag, msg + "\n" + stackTraceToString(throwable));
        }
        return -1;
    }

    public int logVerbose(String tag, Throwable throwable) {
        if (level <= LEVEL_VERBOSE) {
            return verbose(tag, stackTraceToString(throwable));
        }
        return -1;
    }

    public int logWarn(String tag, String msg) {
        if (level <= LEVEL_WARN) {
            return warn(tag, msg);
        }
        return -1;
    }

    public int logWarn(String tag, String msg, Throwable throwable) {
        if (level <= LEVEL_WARN) {
            return warn(tag, msg + "\n" + stackTraceToString(throwable));
        }
        return -1;
    }

    public int logWarn(String tag, Throwable throwable) {
        if (level <= LEVEL_WARN) {
            return warn(tag, stackTraceToString(throwable));
        }
        return -1;
    }

    public int logError(String tag, String msg) {
        if (level <= LEVEL_ERROR) {
            return error(tag, msg);
        }
        return -1;
    }

    public int logError(String tag, String msg, Throwable throwable) {
        if (level <= LEVEL_ERROR) {
            return error(tag, msg + "\n" + stackTraceToString(throwable));
        }
        return -1;
    }

    public int logError(String tag, Throwable throwable) {
        if (level <= LEVEL_ERROR) {
            return error(tag, stackTraceToString(throwable));
        }
        return -1;
    }

    /**
     * Accepts only Log.VERBOSE through Log.ASSERT inclusive and throws before changing the field
     * otherwise. At LEVEL_ASSERT (7) every logX returns -1, because even error (6) is below the
     * threshold.
     */
    public void setLevel(int level) {
        if (level < Log.VERBOSE || level > Log.ASSERT) {
            throw new RuntimeException("The level value should between [2 , 7]");
        }
        this.level = level;
    }
}
