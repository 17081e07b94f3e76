/*
 * Single-method callback that delivers a translation result as an untyped object, which
 * implementations cast.
 */
package ai;

public interface TranslationCallback {
    void onResult(Object obj);
}
