// Stands for the mapper holder of androidx.databinding.DataBindingUtil (its sMapper), which no
// registry on this build's list serves, under its shrunk name.
package androidx.databinding;

public final class c_2 {
    /** The app's merged binding mapper. */
    public static final DataBinderMapperImpl a = new DataBinderMapperImpl();

    private c_2() {
    }
}
