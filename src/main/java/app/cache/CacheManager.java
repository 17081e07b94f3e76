/*
 * Lazily builds one ExoPlayer SimpleCache whose size is held to maxBytes by a least-recently-used
 * evictor, with an ExoDatabaseProvider on the given context passed in as its database.
 * getDiskCache creates the cache on its first call, through resolveDirectory, and returns the same
 * instance afterwards. The resolved folder is likewise stored in directory and reused.
 * isCacheEnabled only reads a flag from AppPrefs and does not touch the cache.
 */
package app.cache;

import android.content.Context;

import com.google.android.exoplayer2.database.ExoDatabaseProvider;
import com.google.android.exoplayer2.upstream.cache.Cache;
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;

import java.io.File;

import prefs.AppPrefs;

public final class CacheManager {
    public final Context context;
    public SimpleCache diskCache;
    public File directory;
    public final long maxBytes;
    public final String subdirName;

    public CacheManager(Context context, String subdirName, long maxLimited) {
        this.context = context;
        this.subdirName = subdirName;
        this.maxBytes = maxLimited;
    }

    public static boolean isCacheEnabled() {
        AppPrefs prefs = AppPrefs.INSTANCE;
        return (Boolean) AppPrefs.cacheEnabledDelegate.read(prefs, AppPrefs.delegatedProperties[0]);
    }

    /**
     * A non-empty subdirName is used as a path exactly as given and created if it is absent.
     * Otherwise the app's external files folder is used, falling back to the internal one when
     * getExternalFilesDir returns null. Once directory is set, later calls return it whatever
     * arguments they pass.
     */
    public final File resolveDirectory(Context context, String subdirName) {
        File safeDir = this.directory;
        if (safeDir == null && subdirName != null && subdirName.length() != 0) {
            File dir = new File(subdirName);
            if (!dir.exists()) dir.mkdirs();
            this.directory = dir;
        }
        if (this.directory == null) {
            File candidate = context.getExternalFilesDir(null);
            this.directory = candidate == null ? context.getFilesDir() : candidate;
        }
        return directory;
    }

    /**
     * synchronized so that concurrent first calls create a single SimpleCache; ExoPlayer lets only
     * one SimpleCache use a folder at a time and throws on a second.
     */
    public final synchronized Cache getDiskCache() {
        if (diskCache == null) {
            File directory = resolveDirectory(context, subdirName);
            if (directory == null) {
                return null;
            }
            diskCache = new SimpleCache(directory, new LeastRecentlyUsedCacheEvictor(maxBytes), new ExoDatabaseProvider(context));
        }
        return diskCache;
    }
}
