package androidx.lifecycle;

/**
 * Observer under its shrunk name: y receives each value the LiveData dispatches.
 */
public interface d0_2 extends Observer<Object> {

    void y(Object value);

    @Override
    default void onChanged(Object value) {
        y(value);
    }
}
