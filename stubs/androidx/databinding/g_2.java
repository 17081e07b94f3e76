// Stands for androidx.databinding.DataBindingUtil in the shrunk form that the app calls: E0 inflates
// a layout and returns its binding.
package androidx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public final class g_2 {

    private g_2() {
    }

    /** Inflates layoutId for parent without attaching it, and binds it through the app's mapper. */
    public static ViewDataBinding E0(LayoutInflater inflater, int layoutId, ViewGroup parent) {
        View view = inflater.inflate(layoutId, parent, false);
        return c_2.a.b(view, layoutId);
    }
}
