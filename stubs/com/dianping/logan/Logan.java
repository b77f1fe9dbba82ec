// Stand-in for Logan, Meituan-Dianping's disk log (com.dianping.android.sdk:logan), which no registry
// serves. A plain stand-in: w() buffers lines, f() appends them to one plain-text file a day under the
// configured path (created with its first line), named by that day's local midnight in ms (the names the app asks for);
// no encryption or compression.
package com.dianping.logan;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class Logan {
    private static final int FLUSH_AT = 64;
    private static LoganConfig config;
    private static boolean debug;
    private static final List<String> buffer = new ArrayList<>();

    private Logan() {
    }

    public static synchronized void init(LoganConfig loganConfig) {
        config = loganConfig;
    }

    public static void setDebug(boolean isDebug) {
        debug = isDebug;
    }

    public static synchronized void w(String log, int type) {
        // Before init, w() drops the line and f() does nothing, where the SDK throws a
        // RuntimeException asking to initialize Logan first.
        if (config == null) return;
        try {
            // The day's file exists from its first line on; buffered lines reach it on f().
            File dir = new File(config.path);
            dir.mkdirs();
            new File(dir, String.valueOf(dayStart(System.currentTimeMillis()))).createNewFile();
        } catch (IOException e) {
            if (debug) e.printStackTrace();
        }
        buffer.add(System.currentTimeMillis() + "\t" + type + "\t" + log.replace('\n', ' '));
        if (buffer.size() >= FLUSH_AT) f();
    }

    public static synchronized void f() {
        if (config == null || buffer.isEmpty()) return;
        File dir = new File(config.path);
        dir.mkdirs();
        try (FileWriter out = new FileWriter(new File(dir, String.valueOf(dayStart(System.currentTimeMillis()))), true)) {
            for (String line : buffer) out.write(line + "\n");
            buffer.clear();
        } catch (IOException e) {
            if (debug) e.printStackTrace();
        }
    }

    /** Day (local midnight, ms) to file size, for each day that has a log file. */
    public static synchronized Map<String, Long> getAllFilesInfo() {
        Map<String, Long> info = new HashMap<>();
        File[] files = config == null ? null : new File(config.path).listFiles();
        if (files != null) {
            for (File file : files) info.put(file.getName(), file.length());
        }
        return info;
    }

    /** The log file of a day named by its local midnight in milliseconds; it may not exist. */
    public static File getLogFile(String dayStartMillis) {
        return config == null ? null : new File(config.path, dayStartMillis);
    }

    static long dayStart(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }
}
