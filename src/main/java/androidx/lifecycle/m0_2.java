package androidx.lifecycle;

/**
 * ReportFragment under its shrunk name: the headless fragment that reports an activity's lifecycle.
 */
public final class m0_2 extends ReportFragment {
}
