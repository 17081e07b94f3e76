package androidx.activity.result;

/**
 * ActivityResultCallback under its shrunk name: f receives the result the contract parsed.
 */
public interface a_2<O> extends ActivityResultCallback<O> {

    void f(O result);

    @Override
    default void onActivityResult(O result) {
        f(result);
    }
}
