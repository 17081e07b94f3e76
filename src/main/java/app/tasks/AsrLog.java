package app.tasks;

import app.audio.FeatureLog;

/**
 * Logs the return code of a speech SDK call: 0 as debug, any other code as an error.
 */
public final class AsrLog {

    private AsrLog() {
    }

    public static void logCode(String message, int code, String tag) {
        if (code == 0) {
            FeatureLog.logDebug(tag, message + code);
        } else {
            FeatureLog.logError(tag, message + code);
        }
    }
}
