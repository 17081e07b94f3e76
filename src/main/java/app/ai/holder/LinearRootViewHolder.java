/*
 * Holder for a LinearRootBinding that uses binding.root, cast to LinearLayout, as the item view;
 * any other root type fails the cast.
 */
package app.ai.holder;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.LinearRootBinding;

public final class LinearRootViewHolder extends RecyclerView.ViewHolder {
    public final LinearRootBinding binding;

    public LinearRootViewHolder(LinearRootBinding binding) {
        super((LinearLayout) binding.root);
        this.binding = binding;
    }
}
