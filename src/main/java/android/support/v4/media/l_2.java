package android.support.v4.media;

import android.os.Handler;

import androidx.core.util.Consumer;

/**
 * A pair held for a helper that works on it; kind says which: b and c are, for a card, its
 * background drawable and the CardView; for a camera state holder, b is the live data; for an
 * image header reader (kind 28), the byte buffer and the array pool; for a request callback, the
 * Consumer and the Handler it runs on.
 */
public final class l_2 {

    public final int a;

    public final Object b;

    public final Object c;

    public l_2(Object b, Object c, int kind) {
        this.a = kind;
        this.b = b;
        this.c = c;
    }

    /**
     * For a callback with its handler (b the Consumer, c the Handler): hands a finished request's
     * result to the callback on the handler's thread, never on the caller's.
     */
    public final void E(Object result) {
        Consumer<Object> callback = (Consumer<Object>) this.b;
        ((Handler) this.c).post(() -> callback.accept(result));
    }
}
