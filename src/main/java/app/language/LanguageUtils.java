package app.language;

import android.content.Context;

import com.dallavio.audio.R;
import com.selviro.ai.data.LanguageListItem;

import java.util.ArrayList;
import java.util.List;

import app.common.Constants;
import app.manager.AppConfigHolder;

/**
 * The languages of the AI screens (voice, text and conversation translation, simultaneous
 * interpretation, free talk, recording): per app code its name, flag and the codes each speech
 * service takes, and the lists each server offers.
 */
public final class LanguageUtils {

    /** Languages the China server (the default one) transcribes and translates. */
    private static final String[] SECONDARY_CODES = {"cn", "en", "cn_cantonese", "ja", "ko", "fr", "es", "ru", "de"};
    /** Languages the server outside China transcribes and translates. */
    private static final String[] TERTIARY_CODES = {"cn", "en", "ja", "ko", "fr", "es", "ru", "de", "it", "th", "vi", "id"};
    /** Languages both servers serve, offered while the server follows the device. */
    private static final String[] DEFAULT_CODES = {"cn", "en", "ja", "ko", "fr", "es", "ru", "de"};
    /** Every language of either server. */
    private static final String[] ALL_CODES = {"cn", "en", "cn_cantonese", "ja", "ko", "fr", "es", "ru", "de", "it", "th", "vi", "id"};

    public static final ArrayList<LanguageListItem> LANGUAGE_LIST = build(ALL_CODES);
    public static final ArrayList<LanguageListItem> DEFAULT_LANGUAGES = build(DEFAULT_CODES);
    public static final ArrayList<LanguageListItem> SECONDARY_LANGUAGES = build(SECONDARY_CODES);
    public static final ArrayList<LanguageListItem> TERTIARY_LANGUAGES = build(TERTIARY_CODES);

    // Import languages per AppConfig.languageType (default, second, third)
    public static final ArrayList<LanguageListItem> defaultLanguage = DEFAULT_LANGUAGES;
    public static final ArrayList<LanguageListItem> secondLanguage = SECONDARY_LANGUAGES;
    public static final ArrayList<LanguageListItem> thirdLanguage = TERTIARY_LANGUAGES;

    // The language picker looks for its preselection here first, then in every language
    public static final List<LanguageListItem> primaryLanguages = DEFAULT_LANGUAGES;
    public static final List<LanguageListItem> fallbackLanguages = LANGUAGE_LIST;

    private LanguageUtils() {
    }

    /**
     * A new item for an app code: RTASR/RAASR language, ITS code, AI ASR language, accent,
     * domain, transcription channel, name and flag. Null for an unknown code.
     */
    private static LanguageListItem create(String lang) {
        switch (lang) {
            case "cn":
                return item("cn", "cn", "zh_cn", "mandarin", R.string.language_select_chinese_simplified);
            case "cn_cantonese":
                return item("cn_cantonese", "yue", "zh_cn", "cantonese", R.string.language_select_cantonese);
            case "en":
                return item("en", "en", "en_us", "mandarin", R.string.language_select_english);
            case "ja":
                return item("ja", "ja", "ja_jp", "mandarin", R.string.language_select_japanese);
            case "ko":
                return item("ko", "ko", "ko_kr", "mandarin", R.string.language_select_korean);
            case "fr":
                return item("fr", "fr", "fr_fr", "mandarin", R.string.language_select_french);
            case "es":
                return item("es", "es", "es_es", "mandarin", R.string.language_select_spanish);
            case "ru":
                return item("ru", "ru", "ru_ru", "mandarin", R.string.language_select_russian);
            case "de":
                return item("de", "de", "de_de", "mandarin", R.string.language_select_german);
            case "it":
                return item("it", "it", "it_it", "mandarin", R.string.language_select_italian);
            case "th":
                return item("th", "th", "th_th", "mandarin", R.string.language_select_thai);
            case "vi":
                return item("vi", "vi", "vi_vn", "mandarin", R.string.language_select_vietnamese);
            case "id":
                return item("id", "id", "id_id", "mandarin", R.string.language_select_indonesian);
            default:
                return null;
        }
    }

    private static LanguageListItem item(String lang, String itsLang, String aiAsrLang, String accent, int nameResId) {
        // The real-time and file transcription engines take the app code itself
        return new LanguageListItem(lang, lang, itsLang, aiAsrLang, accent, "iat",
                "iflyrec_voice_" + lang + "_10m_ed", nameResId, R.drawable.ic_action);
    }

    private static ArrayList<LanguageListItem> build(String[] codes) {
        ArrayList<LanguageListItem> list = new ArrayList<>(codes.length);
        for (String code : codes) {
            list.add(create(code));
        }
        return list;
    }

    /** The codes of the configured server: the China one, the one outside China, or both. */
    private static String[] currentCodes() {
        int serverType = AppConfigHolder.config.serverType;
        if (serverType == Constants.SECONDARY_SERVER_TYPE) {
            return SECONDARY_CODES;
        }
        if (serverType == Constants.TERTIARY_SERVER_TYPE) {
            return TERTIARY_CODES;
        }
        return DEFAULT_CODES;
    }

    /** The shared list of the configured server. */
    public static List<LanguageListItem> currentLanguages() {
        int serverType = AppConfigHolder.config.serverType;
        if (serverType == Constants.SECONDARY_SERVER_TYPE) {
            return SECONDARY_LANGUAGES;
        }
        if (serverType == Constants.TERTIARY_SERVER_TYPE) {
            return TERTIARY_LANGUAGES;
        }
        return DEFAULT_LANGUAGES;
    }

    /** New items of the configured server, so a screen can mark its selection on them. */
    public static ArrayList<LanguageListItem> getLanguageList() {
        return build(currentCodes());
    }

    /** The languages a real-time recording can be transcribed in. */
    public static ArrayList<LanguageListItem> getRealtimeLanguage() {
        return build(currentCodes());
    }

    /** The item whose app code is lang, or null. */
    public static LanguageListItem findLanguage(String lang, List<LanguageListItem> list) {
        if (lang == null || list == null) {
            return null;
        }
        for (LanguageListItem item : list) {
            if (lang.equals(item.getLang())) {
                return item;
            }
        }
        return null;
    }

    public static LanguageListItem findByCode(String lang, List<LanguageListItem> list) {
        return findLanguage(lang, list);
    }

    public static LanguageListItem findLanguageItem(String lang, List<LanguageListItem> list) {
        return findLanguage(lang, list);
    }

    /** The name of an app code in the app's language; an unknown code is shown as it is. */
    public static String getLanguageName(Context context, String lang) {
        LanguageListItem item = lang == null ? null : create(lang);
        if (item == null) {
            return lang == null ? "" : lang;
        }
        return context.getString(item.getLangNameResId());
    }

    public static String getDisplayName(Context context, String lang) {
        return getLanguageName(context, lang);
    }

    /** The online TTS voice for an app code, or null where no voice speaks the language. */
    public static String getSpokesman(String lang) {
        if (lang == null) {
            return null;
        }
        switch (lang) {
            case "cn":
                return "xiaoyan";
            case "cn_cantonese":
                return "xiaomei";
            case "en":
                return "catherine";
            case "fr":
                return "mariane";
            case "es":
                return "gabriela";
            case "ru":
                return "allabent";
            case "vi":
                return "xiaoyun";
            default:
                return null;
        }
    }

    /** The code TTS speaks for an app code: the code itself when it has a voice, else null. */
    public static String getTtsCode(String lang) {
        return getSpokesman(lang) == null ? null : lang;
    }
}
