// Stands for androidx.databinding.ViewDataBinding in the shrunk form that the app's bindings call
// (the served runtime has another constructor and other names): only the members they call, under
// the shrunk names they use (A the root view, F0 mapBindings, G0 requestRebind).
package androidx.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

public abstract class ViewDataBinding {
    /** The binding's root view. */
    public final View A;

    protected ViewDataBinding(View root) {
        this.A = root;
    }

    public View getRoot() {
        return A;
    }

    /** Writes the bound values into the views. */
    public abstract void executeBindings();

    public abstract boolean hasPendingBindings();

    public void executePendingBindings() {
        if (hasPendingBindings()) {
            executeBindings();
        }
    }

    /** Runs the pending bindings on the root view's thread once it is attached. */
    protected void requestRebind() {
        A.post(this::executePendingBindings);
    }

    public void G0() {
        requestRebind();
    }

    /**
     * Fills bindings from the view tree: the root's "layout/..._N" tag and each "binding_N" tag
     * give index N, and views without such a tag take the index viewsWithIds holds for their id.
     * A slot already filled is kept.
     */
    public static void F0(View view, Object[] bindings, SparseIntArray viewsWithIds, boolean isRoot) {
        Object tag = view.getTag();
        String tagText = tag instanceof String ? (String) tag : null;
        int index = -1;
        if (isRoot && tagText != null && tagText.startsWith("layout")) {
            index = parseIndex(tagText, tagText.lastIndexOf('_') + 1);
        } else if (tagText != null && tagText.startsWith("binding_")) {
            index = parseIndex(tagText, "binding_".length());
        } else if (viewsWithIds != null && view.getId() != View.NO_ID) {
            index = viewsWithIds.get(view.getId(), -1);
        }
        if (index >= 0 && index < bindings.length && bindings[index] == null) {
            bindings[index] = view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                F0(group.getChildAt(i), bindings, viewsWithIds, false);
            }
        }
    }

    private static int parseIndex(String text, int start) {
        if (start <= 0 || start >= text.length()) {
            return -1;
        }
        try {
            return Integer.parseInt(text.substring(start));
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
