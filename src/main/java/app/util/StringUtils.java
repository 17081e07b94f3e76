package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;

import com.dallavio.audio.R;
import com.dallavio.audio.ui.WebActivity;
import com.selviro.lib.util.MultiLanguageUtils;
import com.selviro.lib.util.ThemeUtil;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.regex.Pattern;

/**
 * The app's shared helpers: text checks and formats, null checks, the status bar, web pages, and
 * the application context of the AI module (set by FeatureAi).
 */
public final class StringUtils {

    public static Context appContext;

    private static final long DOUBLE_CLICK_MS = 500;
    private static long lastClickTime;

    private StringUtils() {
    }

    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    public static boolean isBlank(CharSequence s) {
        return s == null || s.toString().trim().isEmpty();
    }

    /**
     * Whether the whole of s matches regex; a null s matches nothing.
     */
    public static boolean matches(CharSequence s, String regex) {
        return s != null && Pattern.matches(regex, s);
    }

    /**
     * Recognised speech as shown and sent: null becomes "", white space and punctuation that
     * the recogniser puts before the first word are dropped, the end is trimmed.
     */
    public static String normalize(String text) {
        if (text == null) {
            return "";
        }
        int start = 0;
        while (start < text.length()) {
            char c = text.charAt(start);
            if (!Character.isWhitespace(c) && !isPunctuation(c)) {
                break;
            }
            start++;
        }
        return text.substring(start).trim();
    }

    private static boolean isPunctuation(char c) {
        switch (Character.getType(c)) {
            case Character.OTHER_PUNCTUATION:
            case Character.DASH_PUNCTUATION:
            case Character.START_PUNCTUATION:
            case Character.END_PUNCTUATION:
            case Character.CONNECTOR_PUNCTUATION:
            case Character.INITIAL_QUOTE_PUNCTUATION:
            case Character.FINAL_QUOTE_PUNCTUATION:
                return true;
            default:
                return false;
        }
    }

    /**
     * Milliseconds as "mm:ss", or "h:mm:ss" from one hour on.
     */
    public static String formatDuration(long millis) {
        long seconds = Math.max(0, millis) / 1000;
        long hours = seconds / 3600;
        long minutes = seconds / 60 % 60;
        long secs = seconds % 60;
        if (hours > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, minutes, secs);
        }
        return String.format(Locale.US, "%02d:%02d", minutes, secs);
    }

    public static String formatTime(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    /**
     * A time as a name for a record: "yyyyMMdd_HHmmss".
     */
    public static String formatTime(long millis) {
        return formatTime(millis, "yyyyMMdd_HHmmss");
    }

    public static String formatDate(long millis, String pattern) {
        return formatTime(millis, pattern);
    }

    /**
     * True when called again within half a second of the last call, so a second tap is ignored.
     */
    public static boolean isDoubleClick() {
        long now = SystemClock.elapsedRealtime();
        boolean isDouble = now - lastClickTime < DOUBLE_CLICK_MS;
        lastClickTime = now;
        return isDouble;
    }

    /**
     * The name of this device as the user set it, else its model.
     */
    public static String getLocalUserName(Context context) {
        String name = Settings.Global.getString(context.getContentResolver(), Settings.Global.DEVICE_NAME);
        return TextUtils.isEmpty(name) ? Build.MODEL : name;
    }

    @SafeVarargs
    public static <T> List<T> listOf(T... items) {
        return Collections.unmodifiableList(Arrays.asList(items));
    }

    public static boolean areEqual(Object a, Object b) {
        return Objects.equals(a, b);
    }

    public static void checkNotNull(Object value) {
        if (value == null) {
            throw new NullPointerException();
        }
    }

    public static void checkNotNull(Object value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
    }

    /**
     * A Kotlin-style parameter check: a null value names the parameter in the exception.
     */
    public static void checkNotNullParameter(Object value, String paramName) {
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: " + paramName);
        }
    }

    public static void checkParameter(Object value, String paramName) {
        checkNotNullParameter(value, paramName);
    }

    public static void requireParameter(Object value, String paramName) {
        checkNotNullParameter(value, paramName);
    }

    public static void checkNotNullExpressionValue(Object value, String expression) {
        if (value == null) {
            throw new NullPointerException(expression + " must not be null");
        }
    }

    public static void checkState(boolean expression) {
        if (!expression) {
            throw new IllegalStateException();
        }
    }

    public static void checkArgument(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }

    /**
     * Lets the content draw under a transparent status bar.
     */
    public static void setStatusBarTransparent(Window window) {
        ThemeUtil.setStatusBarTransparent(window);
    }

    public static void setTransparentStatusBar(Window window) {
        ThemeUtil.setStatusBarTransparent(window);
    }

    public static void setupWindow(Window window) {
        ThemeUtil.setStatusBarTransparent(window);
    }

    /**
     * Dark status bar icons on a light screen (light true), light icons otherwise.
     */
    public static void setStatusBarLightMode(Window window, boolean light) {
        View decorView = window.getDecorView();
        int flags = decorView.getSystemUiVisibility();
        if (light) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decorView.setSystemUiVisibility(flags);
    }

    public static void setLightStatusBar(Window window, boolean light) {
        setStatusBarLightMode(window, light);
    }

    /**
     * Opens url in the app's web page with title over it.
     */
    public static void openWebPage(Context context, String title, String url) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void openPrivacyPolicy(Context context) {
        openWebPage(context, context.getString(R.string.privacy_policy_), webUrl(context, "privacy"));
    }

    public static void openUserAgreement(Context context) {
        openWebPage(context, context.getString(R.string.user_agreement_), webUrl(context, "agreement"));
    }

    /**
     * The server's page of that name in the app's language: zh for Chinese, en otherwise. The
     * pages' base URL is the setting "web_base_url".
     */
    private static String webUrl(Context context, String page) {
        return webUrl(page, MultiLanguageUtils.isChinese(context) ? "zh" : "en");
    }

    /** The server's page of that name in language lang (zh or en). */
    public static String webUrl(String page, String lang) {
        return System.getProperty("web_base_url", "http://app.example/index.php/home/web/") + page + "?lang=" + lang;
    }
}
