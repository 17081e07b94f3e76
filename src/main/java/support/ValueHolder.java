package support;

/**
 * Holds one value, fixed at construction.
 */
public class ValueHolder {
    public final Object value;

    public ValueHolder(Object value) {
        this.value = value;
    }
}
