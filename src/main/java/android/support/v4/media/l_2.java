package android.support.v4.media;

/**
 * A pair held for a helper that works on it; kind says which: b and c are, for a card, its
 * background drawable and the CardView; for a camera state holder, b is the live data; for an
 * image header reader (kind 28), the byte buffer and the array pool.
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
}
