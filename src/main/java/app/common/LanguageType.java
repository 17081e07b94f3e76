package app.common;

/**
 * Which side of a language pair a language picker sets: the spoken (source) or the target
 * language.
 */
public enum LanguageType {
    SRC,
    OUT
}
