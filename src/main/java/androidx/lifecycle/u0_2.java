package androidx.lifecycle;

/**
 * ViewModel under its shrunk name: b is onCleared, called when the owner's store is cleared.
 */
public abstract class u0_2 extends ViewModel {

    public void b() {
        // ViewModel.onCleared does nothing either; subclasses release their resources here.
    }

    @Override
    protected final void onCleared() {
        b();
    }
}
