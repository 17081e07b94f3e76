package instance;

/**
 * A value that a LazyValue creates once and then hands out.
 */
public interface Instance {
}
