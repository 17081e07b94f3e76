package androidx.lifecycle;

/**
 * ReportFragment's activity lifecycle callbacks (API 29 and above) under their shrunk name.
 */
public final class l0_2 extends ReportFragment.LifecycleCallbacks {

    public static final Companion Companion = new Companion();

    public static final class Companion {
    }
}
