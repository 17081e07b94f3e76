// Stands for the mapper holder of androidx.databinding.DataBindingUtil (its sMapper), under the
// shrunk name that the app calls (the served runtime has no such holder).
package androidx.databinding;

public final class c_2 {
    /** The app's merged binding mapper. */
    public static final DataBinderMapperImpl a = new DataBinderMapperImpl();

    private c_2() {
    }
}
