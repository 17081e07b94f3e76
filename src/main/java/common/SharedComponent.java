package common;

/**
 * A component shared by the whole process; SharedComponentHolder keeps the one instance. kind tells
 * which role the instance plays (the holder builds kind 3).
 */
public final class SharedComponent {
    public final int kind;

    public SharedComponent(int kind) {
        this.kind = kind;
    }
}
