/*
 * Prefixes each tag, writes the message to Logcat, then passes a timestamped copy to writeToFile
 * for one log file per day under the app's external files directory. writeToFile builds the day's
 * path through logFilePrefix and getLogDir and makes sure the file exists. It then queues the
 * write on a single background thread. The lazily set directory, the date format and that
 * one-thread executor are shared by every call.
 */
package app.audio;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.listeners.BackgroundTask;

import app.util.StringUtils;

public abstract class FeatureLog {
    /**
     * One worker thread, so queued writes run one at a time in the order they were submitted.
     */
    public static final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Cached once resolved; stays unset while no app context is available, so resolution is
     * retried on later calls.
     */
    public static String logDir;
    public static SimpleDateFormat dateFormat;

    public static void logDebug(String tag, String message) {
        String tagName = "FeatureAILog " + tag;
        Log.d(tagName, message);
        // The queued line reads "<yyyy-MM-dd HH:mm:ss.SSS> FeatureAILog <tag>: <message>", stamped
        // on the caller's thread at call time rather than when the write runs.
        writeToFile(StringUtils.formatTime(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss.SSS") + " " + tagName + ": " + message);
    }

    public static void logError(String tag, String message) {
        String tagName = "FeatureAILog " + tag;
        Log.e(tagName, message);
        writeToFile(StringUtils.formatTime(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss.SSS") + " " + tagName + ": " + message);
    }

    public static String logFilePrefix(Date date) {
        String dateStr;
        // SimpleDateFormat is not thread-safe, so both its lazy creation and each format call
        // happen under the class lock.
        synchronized (FeatureLog.class) {
            if (dateFormat == null) {
                dateFormat = new SimpleDateFormat("yyyy_MM_dd HH:mm:ss.SSS ", Locale.getDefault());
            }
            dateStr = dateFormat.format(date);
        }
        // The first ten characters are the yyyy_MM_dd part (4 + 1 + 2 + 1 + 2 = 10), so the time
        // is dropped and all messages of one day share a file.
        String datePart = dateStr.substring(0, 10);
        return getLogDir() + "YS_APP_" + datePart + "_";
    }

    public static String getLogDir() {
        if (StringUtils.isEmpty(logDir)) {
            Context context = StringUtils.appContext;
            if (context == null) {
                // Without a context the directory cannot be resolved, so the unset value is
                // returned as it stands.
                return logDir;
            }
            File filesDir = context.getExternalFilesDir(null);
            logDir = filesDir + File.separator + "log" + File.separator;
        }
        return logDir;
    }

    public static void logInfo(String tag, String message) {
        String tagName = "FeatureAILog " + tag;
        Log.i(tagName, message);
        writeToFile(StringUtils.formatTime(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss.SSS") + " " + tagName + ": " + message);
    }

    public static void writeToFile(String message) {
        // Daily file name: directory, "YS_APP_", the date, "_", then "FeatureAILog.txt".
        String filePath = logFilePrefix(new Date()) + "FeatureAILog.txt";
        File file = new File(filePath);
        boolean success;
        if (file.exists()) {
            // An existing path only counts if it is a regular file, not a directory.
            success = file.isFile();
        } else {
            File parent = file.getParentFile();
            // A null parent means the path has no directory part; otherwise missing directories
            // are created on first use.
            if (parent == null || parent.exists() || parent.mkdirs()) {
                try {
                    success = file.createNewFile();
                } catch (IOException e) {
                    Log.e("LogUtil", "createOrExistsFile: " + e.getMessage());
                    success = false;
                }
            } else {
                Log.e("LogUtil", "createOrExistsFile: mkdirs failed for " + parent.getAbsolutePath());
                success = false;
            }
        }

        if (!success) {
            Log.e("LogUtil", "create " + filePath + " failed!");
            return;
        }

        // The write is queued rather than done inline, so logging calls return without waiting on
        // file I/O.
        BackgroundTask task = new BackgroundTask(filePath, message, 7);
        executor.execute(task);
    }
}
