package com.blankj.utilcode.util;

/**
 * utilcodex LogUtils under its shrunk name: {@code d} is the shared log config,
 * {@code d(type, tag, contents)} writes one log line through LogUtils.
 */
public final class f_2 {
    public static final f_2 d = new f_2();
    /** Log switch; SplashActivity turns it on at start. */
    public boolean b = true;

    public static void d(int type, String tag, Object... contents) {
        LogUtils.getConfig().setLogSwitch(d.b);
        LogUtils.log(type, tag, contents);
    }
}
