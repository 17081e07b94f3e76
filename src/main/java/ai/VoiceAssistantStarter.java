package ai;

/**
 * State of an Azure GPT image request: drawing is set while one runs, and GptDrawCallback clears
 * it when the request ends without an image to download.
 */
public final class VoiceAssistantStarter {
    public volatile boolean drawing;
}
