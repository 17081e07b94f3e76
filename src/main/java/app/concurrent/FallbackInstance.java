package app.concurrent;

import instance.Instance;

/**
 * The Instance a LazyValue keeps when its factory creates none; it carries the kind and the value
 * it was made with.
 */
public final class FallbackInstance implements Instance {
    public final int kind;
    public final Object value;

    public FallbackInstance(int kind, Object value) {
        this.kind = kind;
        this.value = value;
    }
}
