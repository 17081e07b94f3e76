package com.selviro.lib.util;

import java.util.Map;

public final class PermissionsUtil {

    private PermissionsUtil() {
    }

    /**
     * Reports a permission request's answers (permission to granted) under the requester's tag;
     * every refused permission is logged as an error.
     */
    public static void dispatchPermissionResult(String tag, Map<String, Boolean> results) {
        for (Map.Entry<String, Boolean> entry : results.entrySet()) {
            if (Boolean.TRUE.equals(entry.getValue())) {
                LogUtil.info(tag, "permission granted " + entry.getKey());
            } else {
                LogUtil.error(tag, "permission denied " + entry.getKey());
            }
        }
    }
}
