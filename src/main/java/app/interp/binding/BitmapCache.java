/*
 * Sizes a bitmap LRU cache from the heap limit.
 */
package app.interp.binding;

public final class BitmapCache implements BitmapStore {
    public final BitmapLruCache cache;

    public BitmapCache() {
        Runtime runtime = Runtime.getRuntime();
        long maxMemory = runtime.maxMemory();
        // E.g. a 32 MiB heap gives 8 MiB; a 512 MiB heap gives 128 MiB, capped below to 12 MiB.
        int maxSize = (int) Math.min(2147483647L, maxMemory / 4);
        // Never larger than 12 MiB.
        maxSize = Math.min(12582912, maxSize);
        this.cache = new BitmapLruCache(maxSize);
    }
}
