// Stands for androidx.databinding.DataBinderMapper in the shrunk form that the app calls (the served
// runtime names it otherwise): b (getDataBinder) makes the binding of an inflated layout.
package androidx.databinding;

import android.view.View;

import java.util.Collections;
import java.util.List;

public abstract class DataBinderMapper {

    /** The binding of view, inflated from layoutId, or null when this mapper does not know it. */
    public abstract ViewDataBinding b(View view, int layoutId);

    /** Mappers of the libraries whose layouts this one can meet as well. */
    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}
