package androidx.appcompat.widget;

/**
 * Told when a run begins, before any result arrives. TypedDelegate takes it and passes it on to the
 * process-wide diagnostics listener.
 */
public interface d1_2 {

    void onBegin();
}
