/*
 * Shared copy-on-write listener list that CompletionListener walks by index on completion.
 */
package app.playback;

import java.util.concurrent.CopyOnWriteArrayList;

public final class ListenerHolder {
    public final CopyOnWriteArrayList listeners = new CopyOnWriteArrayList();
}
