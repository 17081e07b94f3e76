package com.selviro.lib.util;

import java.util.regex.Pattern;

public final class StringUtil {

    private StringUtil() {
    }

    public static boolean isNullOrEmpty(String s) {
        return s == null || s.isEmpty();
    }

    /**
     * Whether s is null or holds only white space.
     */
    public static boolean isBlank(String s) {
        return s == null || s.trim().isEmpty();
    }

    /**
     * Whether the whole of s matches regex; a null s matches nothing.
     */
    public static boolean isMatch(String s, String regex) {
        return s != null && Pattern.matches(regex, s);
    }
}
