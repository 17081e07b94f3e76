package media.source;

/**
 * Told when a loader has data to load next, so its owner can schedule the next step.
 */
public interface LoaderCallback {
    void onDataChanged(SequentialLoader loader);
}
