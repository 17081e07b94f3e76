/*
 * Wraps a CardImageBinding as a RecyclerView view holder, using the binding's root as the item
 * view and keeping the binding for later use.
 */
package app.adapter;

import androidx.recyclerview.widget.RecyclerView;

import app.device.binding.CardImageBinding;

public final class BindingViewHolder extends RecyclerView.ViewHolder {
    public final CardImageBinding binding;

    public BindingViewHolder(CardImageBinding binding) {
        super(binding.getRoot());

        this.binding = binding;
    }
}
