/*
 * Reads the app's version name, and checks and compares dotted version strings. compareVersions
 * expects inputs that pass isValidVersion.
 */
package com.selviro.lib.util;

import android.content.Context;
import android.content.pm.PackageManager;

import java.util.regex.Pattern;

public final class VersionUtil {

    /**
     * "1.", "1..2" and a lone "v" all fail, because each dot must be followed by digits.
     */
    private static final Pattern VERSION = Pattern.compile("^[vV]?\\d+(\\.\\d+)*$");

    private VersionUtil() {
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            LogUtil.error("VersionUtil", "getVersionName " + e.getMessage());
            return "";
        }
    }

    /**
     * Dotted numbers with an optional leading v: "1.0.3", "V2.1".
     */
    public static boolean isValidVersion(String version) {
        return version != null && VERSION.matcher(version.trim()).matches();
    }

    /**
     * Compares two valid versions number by number; a missing number counts as 0.
     * Positive when a is newer than b, 0 when equal.
     */
    public static int compareVersions(String a, String b) {
        // A part that is not a number makes parseLong throw NumberFormatException, and a null
        // version throws NullPointerException.
        String[] pa = strip(a).split("\\.");
        String[] pb = strip(b).split("\\.");
        for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
            // Parts are compared as numbers, not text. "1.10" against "1.9" compares 10 with 9 and
            // returns 1. "v1.2" against "1.2.0" pads the missing part with 0 and returns 0.
            long va = i < pa.length ? Long.parseLong(pa[i]) : 0;
            long vb = i < pb.length ? Long.parseLong(pb[i]) : 0;
            if (va != vb) {
                return va > vb ? 1 : -1;
            }
        }
        return 0;
    }

    private static String strip(String version) {
        String v = version.trim();
        // Only one leading v or V is removed.
        return v.startsWith("v") || v.startsWith("V") ? v.substring(1) : v;
    }
}
