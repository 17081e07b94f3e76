/*
 * Holds the single TTSManager, created at class initialization and exposed under three names.
 */
package app.manager;

public abstract class SpeechManagerHolder {
    public static final TTSManager speechManager = new TTSManager();
    public static final TTSManager instance = speechManager;
    public static final TTSManager INSTANCE = speechManager;
}
