package zallero.util;

import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The identity SDK's log, set up once by AuthUtils: to logcat and, with the file switch on, to a
 * daily file in {@link #dir}.
 * <p>
 * Levels are android.util.Log priorities; {@link #consoleFilter} and {@link #fileFilter} are the
 * lowest level each output takes. In {@link #log(int, String, Object[])} the low four bits of the
 * type are the level (the higher bits mark the content's format, e.g. JSON, which is written as it
 * is).
 */
public final class Logger {

    public static final String TAG = "zallero";

    public static String globalTag = "";

    public static String defaultDir;

    public static String dir;

    public static String filePrefix = "util";

    public static int consoleFilter = Log.VERBOSE;

    public static int fileFilter = Log.VERBOSE;

    /** How many frames above the log call the caller shown in the head sits. */
    public static int stackDeep = 1;

    private static boolean logSwitch = true;

    private static boolean consoleSwitch = true;

    private static boolean tagIsSpace = true;

    private static boolean logHeadSwitch = true;

    private static boolean log2FileSwitch;

    private static boolean borderSwitch;

    private static boolean singleTagSwitch = true;

    private Logger() {
    }

    /** The SDK's settings that the server may change at run time. */
    public static final class Settings {

        private Settings() {
        }

        public static void setFileMode(boolean fileMode) {
            setLog2FileSwitch(fileMode);
        }
    }

    public static boolean isSpace(String s) {
        if (s == null) {
            return true;
        }
        for (int i = 0; i < s.length(); i++) {
            if (!Character.isWhitespace(s.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    public static void setLogSwitch(boolean on) {
        logSwitch = on;
    }

    public static void setConsoleSwitch(boolean on) {
        consoleSwitch = on;
    }

    /** True: there is no global tag, so each line is tagged with its caller's class. */
    public static void setTagIsSpace(boolean space) {
        tagIsSpace = space;
    }

    /** True: each entry starts with its thread and caller. */
    public static void setLogHeadSwitch(boolean on) {
        logHeadSwitch = on;
    }

    public static void setLog2FileSwitch(boolean on) {
        log2FileSwitch = on;
    }

    /** True: each entry is framed by rule lines. */
    public static void setBorderSwitch(boolean on) {
        borderSwitch = on;
    }

    /** True: a multi-line entry goes out as one logcat entry; false: one entry per line. */
    public static void setSingleTagSwitch(boolean on) {
        singleTagSwitch = on;
    }

    public static void debug(String msg) {
        print(Log.DEBUG, null, msg);
    }

    public static void debug(String tag, String msg) {
        print(Log.DEBUG, tag, msg);
    }

    public static void info(String msg) {
        print(Log.INFO, null, msg);
    }

    public static void warn(String msg) {
        print(Log.WARN, null, msg);
    }

    public static void error(String msg) {
        print(Log.ERROR, null, msg);
    }

    public static void log(String msg) {
        print(Log.DEBUG, null, msg);
    }

    public static void log(String tag, String msg) {
        print(Log.DEBUG, tag, msg);
    }

    public static void log(int type, String tag, Object[] contents) {
        StringBuilder msg = new StringBuilder();
        for (Object content : contents) {
            if (msg.length() > 0) {
                msg.append(' ');
            }
            msg.append(content);
        }
        print(type & 0x0f, tag, msg.toString());
    }

    private static void print(int level, String tag, String msg) {
        if (!logSwitch) {
            return;
        }
        // [0] is print, [1] the public log method, [1 + stackDeep] its caller.
        StackTraceElement[] stack = new Throwable().getStackTrace();
        StackTraceElement caller = stack[Math.min(1 + stackDeep, stack.length - 1)];
        if (isSpace(tag)) {
            tag = tagIsSpace || isSpace(globalTag) ? simpleName(caller.getClassName()) : globalTag;
        }
        String body = logHeadSwitch
                ? Thread.currentThread().getName() + ", " + caller.getClassName() + "." + caller.getMethodName()
                + "(" + caller.getFileName() + ":" + caller.getLineNumber() + ")\n" + msg
                : String.valueOf(msg);
        if (borderSwitch) {
            body = "────────\n" + body + "\n────────";
        }
        if (consoleSwitch && level >= consoleFilter) {
            if (singleTagSwitch) {
                Log.println(level, tag, body);
            } else {
                for (String line : body.split("\n")) {
                    Log.println(level, tag, line);
                }
            }
        }
        if (log2FileSwitch && level >= fileFilter) {
            toFile(tag, body);
        }
    }

    private static String simpleName(String className) {
        String name = className.substring(className.lastIndexOf('.') + 1);
        int inner = name.indexOf('$');
        return inner > 0 ? name.substring(0, inner) : name;
    }

    private static void toFile(String tag, String body) {
        String folder = isSpace(dir) ? defaultDir : dir;
        if (isSpace(folder)) {
            return;
        }
        Date now = new Date();
        File file = new File(folder, filePrefix + "-" + new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(now) + ".txt");
        file.getParentFile().mkdirs();
        try (FileWriter out = new FileWriter(file, true)) {
            out.write(new SimpleDateFormat("HH:mm:ss.SSS", Locale.US).format(now) + " " + tag + " " + body + "\n");
        } catch (IOException e) {
            Log.e(TAG, "log file " + file, e);
        }
    }
}
