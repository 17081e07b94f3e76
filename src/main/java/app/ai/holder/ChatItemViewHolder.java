/*
 * Holder that wraps a ComponentHolder binding; getLayoutRoot() supplies the item view that
 * RecyclerView recycles between positions.
 */
package app.ai.holder;

import app.ai.view.ComponentHolder;

import androidx.recyclerview.widget.RecyclerView;

public final class ChatItemViewHolder extends RecyclerView.ViewHolder {
    public final ComponentHolder binding;

    public ChatItemViewHolder(ComponentHolder binding) {
        super(binding.getLayoutRoot());
        this.binding = binding;
    }
}
