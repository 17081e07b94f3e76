/*
 * Binds a constraint layout root and a single text view; both references are final, and getRoot
 * returns the layout.
 */
package app.device.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.BaseBinding;

public final class TextBinding implements BaseBinding {
    public final ConstraintLayout rootLayout;
    public final TextView textView;

    public TextBinding(final ConstraintLayout rootLayout, final TextView textView) {
        this.rootLayout = rootLayout;
        this.textView = textView;
    }

    @Override
    public final View getRoot() {
        return rootLayout;
    }
}
