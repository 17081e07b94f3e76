package app.playback;

import android.content.Context;

import java.util.ArrayList;

import callbacks.LoadCallback;

/**
 * Implementations get a context, a raw list and a callback for the load result.
 */
public interface ListLoader {
    public void loadItems(Context context, ArrayList list, LoadCallback callback);
}
