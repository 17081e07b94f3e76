package com.blankj.utilcode.util;

import java.io.File;
import java.io.FileFilter;

/**
 * utilcodex's log-file filter under its shrunk name: accepts the daily log files that
 * app.audio.FeatureLog writes ("YS_APP_yyyy_MM_dd_...").
 */
public final class d_2 implements FileFilter {
    @Override
    public final boolean accept(File file) {
        return file.isFile() && file.getName().matches("^YS_APP_[0-9]{4}_[0-9]{2}_[0-9]{2}_.*$");
    }
}
