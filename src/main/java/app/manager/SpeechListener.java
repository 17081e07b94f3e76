/*
 * Two callbacks, each receiving one String of text.
 */
package app.manager;

public interface SpeechListener {
    void onComplete(String text);

    void onPartial(String text);
}
