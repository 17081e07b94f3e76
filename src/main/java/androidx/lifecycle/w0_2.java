package androidx.lifecycle;

/**
 * ViewModelProvider.Factory under its shrunk name: g creates the model for a class.
 */
public interface w0_2 extends ViewModelProvider.Factory {

    ViewModel g(Class cls);

    @Override
    @SuppressWarnings("unchecked")
    default <T extends ViewModel> T create(Class<T> modelClass) {
        return (T) g(modelClass);
    }
}
