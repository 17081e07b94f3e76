/*
 * Binder that a music service hands to clients, holding the player and the playback settings they
 * share.
 */
package playback2;

import android.content.Context;
import android.os.Binder;

import app.util.StringUtils;

import com.google.android.exoplayer2.Player;

public final class PlaybackBinder extends Binder {
    public final Context context;

    public Player player;

    public boolean paused;
    public String mediaId;
    public boolean autoPlay;
    public boolean looping;
    public long cacheSize;
    public com.google.android.exoplayer2.upstream.cache.Cache cacheManager;

    public PlaybackBinder(Context context) {
        super();
        StringUtils.checkNotNull(context, "context");
        this.context = context;

        new vb.b_2();

        this.mediaId = "";
        // Default cache limit of 512 MiB, or 536,870,912 bytes, with the product kept in long
        // arithmetic.
        this.cacheSize = 512L * 1024L * 1024L;
        // New binders start with looping turned on.
        this.looping = true;
    }
}
