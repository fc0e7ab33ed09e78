// Stand-in for Tencent Mars xlog's Log (native, not served): formats each line and hands it to the LogImp set (Xlog writes it to a file).
package com.tencent.mars.xlog;

public class Log {
    public static final int LEVEL_VERBOSE = 0;
    public static final int LEVEL_DEBUG = 1;
    public static final int LEVEL_INFO = 2;
    public static final int LEVEL_WARNING = 3;
    public static final int LEVEL_ERROR = 4;
    public static final int LEVEL_FATAL = 5;

    public interface LogImp {
        void appenderOpen(int level, int mode, String cacheDir, String logDir, String namePrefix, int cacheDays);

        void appenderFlush(boolean isSync);

        void log(int level, String tag, String msg);
    }

    private static LogImp logImp;
    private static boolean consoleLogOpen;

    public static void setLogImp(LogImp imp) {
        logImp = imp;
    }

    public static void setConsoleLogOpen(boolean open) {
        consoleLogOpen = open;
    }

    public static void appenderOpen(int level, int mode, String cacheDir, String logDir, String namePrefix, int cacheDays) {
        if (logImp != null) {
            logImp.appenderOpen(level, mode, cacheDir, logDir, namePrefix, cacheDays);
        }
    }

    public static void appenderFlush(boolean isSync) {
        if (logImp != null) {
            logImp.appenderFlush(isSync);
        }
    }

    public static void v(String tag, String format, Object... obj) {
        log(LEVEL_VERBOSE, tag, null, format, obj);
    }

    public static void d(String tag, String format, Object... obj) {
        log(LEVEL_DEBUG, tag, null, format, obj);
    }

    public static void i(String tag, String format, Object... obj) {
        log(LEVEL_INFO, tag, null, format, obj);
    }

    public static void w(String tag, String format, Object... obj) {
        log(LEVEL_WARNING, tag, null, format, obj);
    }

    public static void e(String tag, String format, Object... obj) {
        log(LEVEL_ERROR, tag, null, format, obj);
    }

    public static void f(String tag, String format, Object... obj) {
        log(LEVEL_FATAL, tag, null, format, obj);
    }

    public static void v(String tag, Throwable tr, String format, Object... obj) {
        log(LEVEL_VERBOSE, tag, tr, format, obj);
    }

    public static void d(String tag, Throwable tr, String format, Object... obj) {
        log(LEVEL_DEBUG, tag, tr, format, obj);
    }

    public static void i(String tag, Throwable tr, String format, Object... obj) {
        log(LEVEL_INFO, tag, tr, format, obj);
    }

    public static void w(String tag, Throwable tr, String format, Object... obj) {
        log(LEVEL_WARNING, tag, tr, format, obj);
    }

    public static void e(String tag, Throwable tr, String format, Object... obj) {
        log(LEVEL_ERROR, tag, tr, format, obj);
    }

    /** Formats with String.format when arguments are given; a bad format throws to the caller. */
    private static void log(int level, String tag, Throwable tr, String format, Object[] obj) {
        String msg = obj == null || obj.length == 0 ? format : String.format(format, obj);
        if (tr != null) {
            msg = msg + "  " + android.util.Log.getStackTraceString(tr);
        }
        if (logImp != null) {
            logImp.log(level, tag, msg);
        }
        if (consoleLogOpen) {
            android.util.Log.println(Math.min(android.util.Log.ASSERT, android.util.Log.VERBOSE + level), tag, String.valueOf(msg));
        }
    }
}
