package app.language;

import java.util.Locale;

/**
 * The language numbers the account server takes with a verification-code request, so the code
 * arrives in the app's language.
 */
public final class LanguageCodes {

    public static final int CHINESE = 1;
    public static final int ENGLISH = 2;

    private LanguageCodes() {
    }

    /**
     * Chinese for any Chinese locale, English for every other language.
     */
    public static int getLanguageCode(Locale locale) {
        return Locale.CHINESE.getLanguage().equals(locale.getLanguage()) ? CHINESE : ENGLISH;
    }
}
