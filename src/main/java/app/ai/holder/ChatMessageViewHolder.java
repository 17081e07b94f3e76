/*
 * Holder for a ComponentHolder binding. getLayoutRoot() gives the item view, and the binding stays
 * public for the adapter to fill for each position.
 */
package app.ai.holder;

import app.ai.view.ComponentHolder;

import androidx.recyclerview.widget.RecyclerView;

public final class ChatMessageViewHolder extends RecyclerView.ViewHolder {
    public final ComponentHolder binding;

    public ChatMessageViewHolder(ComponentHolder binding) {
        super(binding.getLayoutRoot());
        this.binding = binding;
    }
}
