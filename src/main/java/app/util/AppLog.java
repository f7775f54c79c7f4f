/*
 * Formats timestamped log entries, adds each one to the front of a shared in-memory history under
 * a write lock, and mirrors it to the Android log under one tag, picking the level from the entry
 * type. The public methods differ only in the type they pass to writeEntry.
 */
package app.util;

import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * AppLog is a class with methods for logging errors, warnings and exceptions, which are also kept
 * in an in-memory history.
 */
public class AppLog {
    private static ArrayList<String> logHistory = new ArrayList<>();
    private static ReentrantReadWriteLock lock = new ReentrantReadWriteLock();

    private static void writeEntry(String type, String tag, String message) {
        // A new formatter is made on each call because SimpleDateFormat is not thread-safe and
        // callers may log from several threads.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
        // The timestamp follows TimeUtils' week offset; with an offset of 1 week, the time is
        // 604,800,000 ms ahead of now.
        Date date = TimeUtils.getOffsetDate();
        String log = simpleDateFormat.format(date) + " [" + type + "] " + tag + ": " + message + "\n\n";

        lock.writeLock().lock();
        // Inserting at index 0 keeps the history newest-first.
        logHistory.add(0, log);
        lock.writeLock().unlock();

        String logString = tag + ": " + message;

        if (type == "INFO") {
            Log.i("QSLOG", logString);

        } else if (type == "WARNING") {
            Log.w("QSLOG", logString);

        } else if (type == "ERROR" || type == "EXCEPTION") {
            Log.e("QSLOG", logString);
        }
    }

    public static void error(String tag, String error) {
        writeEntry("ERROR", tag, error);
    }

    public static void exception(String tag, String exception) {
        writeEntry("EXCEPTION", tag, exception);
    }
}
