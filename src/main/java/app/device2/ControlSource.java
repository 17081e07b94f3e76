package app.device2;

import app.decode.queue.CallbackDispatcher;

/**
 * Renames the connected earbuds; the callback gets true when they took the new name.
 */
public interface ControlSource {
    void request(String name, CallbackDispatcher callback);

    void release();
}
