package logger;

import app.audio.FeatureLog;

import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Writes the HTTP log lines of one client to FeatureLog; the kind picks the client's tag.
 */
public final class HttpLogger implements HttpLoggingInterceptor.Logger {
    public final int kind;

    public HttpLogger(int kind) {
        this.kind = kind;
    }

    @Override
    public final void log(String message) {
        switch (kind) {
            case 20:
                FeatureLog.logDebug("AzureGptApi", message);
                break;
            case 21:
                FeatureLog.logDebug("LicenseApi", message);
                break;
            case 22:
                FeatureLog.logDebug("IflyAiSolApi", message);
                break;
            default:
                FeatureLog.logDebug("OriginalSoundApi", message);
                break;
        }
    }
}
