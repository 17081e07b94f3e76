package app.assistant;

/**
 * Receives the language picked in LanguageSelectDialog; the record list screen's callback tells
 * by its mode whether to record or to import an audio file in that language.
 */
public interface LanguageCallback {
}
