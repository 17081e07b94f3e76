package app.imaging;

import android.graphics.Bitmap;

/**
 * Receives a bitmap loaded from a URL, from the cache or after its download.
 */
public interface BitmapCallback {
    void onBitmapLoaded(Bitmap bitmap);
}
