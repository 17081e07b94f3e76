package app.compress;

/**
 * Receives the result of compressing one picked image: the source it was given and the path of the
 * compressed file, or null when compression failed.
 */
public interface CompressCallback {
    void onResult(String source, String resultPath);
}
