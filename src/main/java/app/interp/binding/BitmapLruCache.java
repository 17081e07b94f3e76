package app.interp.binding;

import android.graphics.Bitmap;

import androidx.collection.LruCache;

public final class BitmapLruCache extends LruCache<Object, Object> {
    protected BitmapLruCache() {
        super(0);
    }

    public BitmapLruCache(int maxSize) {
        super(maxSize);
    }

    /** An entry's size is the byte count of both of its bitmaps. */
    @Override
    protected final int sizeOf(Object key, Object value) {
        // Every value must hold two bitmaps; two 1000x1000 ARGB_8888 bitmaps weigh 8,000,000.
        Bitmap[] bitmaps = (Bitmap[]) value;
        return bitmaps[0].getByteCount() + 0 + bitmaps[1].getByteCount();
    }
}
