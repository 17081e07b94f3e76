/*
 * Runs one speech job against a TTSManager, passing AppConfig's serverTypeCache as the first
 * argument. taskType 0 wraps text, voiceName and language in a TtsRequest, appends it to
 * pendingQueue and calls playNext. Any other value calls playTts at once.
 */
package app.manager;

/**
 * 0：加入播放队列；其他：直接播放
 */
public final class SpeechTaskRunnable implements Runnable {
    public final TTSManager speechManager;
    public final String text;
    public final String voiceName;
    public final String language;
    public final int taskType;

    public SpeechTaskRunnable(TTSManager speechManager, String text, String voiceName, String language, int taskType) {
        this.taskType = taskType;
        this.speechManager = speechManager;
        this.text = text;
        this.voiceName = voiceName;
        this.language = language;
    }

    @Override
    public void run() {
        switch (taskType) {
            case 0:
                // The speed is read when the task runs, not when it is created.
                TtsRequest request = new TtsRequest(AppConfigHolder.config.serverTypeCache, text, voiceName, language);
                speechManager.pendingQueue.add(request);
                speechManager.playNext();
                break;
            // Any non-zero taskType bypasses pendingQueue entirely.
            default:
                speechManager.playTts(AppConfigHolder.config.serverTypeCache, text, voiceName, language);
                break;
        }
    }
}
