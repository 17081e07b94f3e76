package language;

import java.util.Locale;

/**
 * Makes the app language the default locale of the process, so formatting follows it.
 */
public final class LocaleHelper {
    private LocaleHelper() {
    }

    public static void applyLocale(Locale locale) {
        if (locale != null) {
            Locale.setDefault(locale);
        }
    }
}
