package app.interp.binding;

/**
 * Where loaded bitmaps are kept so that a second load of the same URL needs no download.
 */
public interface BitmapStore {
}
