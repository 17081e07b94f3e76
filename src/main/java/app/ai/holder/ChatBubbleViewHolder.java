/*
 * Holder for a ComponentHolder binding. getLayoutRoot() is the item view, and the adapter reaches
 * the row's views through binding.
 */
package app.ai.holder;

import app.ai.view.ComponentHolder;

import androidx.recyclerview.widget.RecyclerView;

public final class ChatBubbleViewHolder extends RecyclerView.ViewHolder {
    public final ComponentHolder binding;

    public ChatBubbleViewHolder(ComponentHolder binding) {
        super(binding.getLayoutRoot());
        this.binding = binding;
    }
}
