// Stand-in for Tencent Mars xlog's Xlog appender (native, not served): appends plain "LEVEL tag message" lines to prefix_yyyyMMdd.xlog in the log dir.
package com.tencent.mars.xlog;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Xlog implements Log.LogImp {
    public static final int AppednerModeAsync = 0;
    public static final int AppednerModeSync = 1;
    private static final String[] LEVELS = {"V", "D", "I", "W", "E", "F"};

    private Writer writer;
    private int level;
    private int mode;

    /** Opens the day's file in logDir, or in cacheDir when logDir can't be written. */
    @Override
    public synchronized void appenderOpen(int level, int mode, String cacheDir, String logDir, String namePrefix, int cacheDays) {
        this.level = level;
        this.mode = mode;
        String name = namePrefix + "_" + new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date()) + ".xlog";
        writer = open(new File(logDir, name));
        if (writer == null && cacheDir != null) {
            writer = open(new File(cacheDir, name));
        }
    }

    private static Writer open(File file) {
        try {
            file.getParentFile().mkdirs();
            return new BufferedWriter(new FileWriter(file, true));
        } catch (IOException e) {
            return null;
        }
    }

    @Override
    public synchronized void appenderFlush(boolean isSync) {
        if (writer == null) {
            return;
        }
        try {
            writer.flush();
        } catch (IOException ignored) {
        }
    }

    @Override
    public synchronized void log(int level, String tag, String msg) {
        if (writer == null || level < this.level) {
            return;
        }
        try {
            writer.write(LEVELS[level] + " " + tag + " " + msg + "\n");
            if (mode == AppednerModeSync) {
                writer.flush();
            }
        } catch (IOException ignored) {
        }
    }
}
