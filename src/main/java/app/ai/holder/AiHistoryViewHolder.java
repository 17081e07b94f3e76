/*
 * Holder for an AiHistoryBinding. Its root view becomes the RecyclerView item view, and the
 * binding stays reachable for filling in data.
 */
package app.ai.holder;

import androidx.recyclerview.widget.RecyclerView;

import app.ai.binding.AiHistoryBinding;

public final class AiHistoryViewHolder extends RecyclerView.ViewHolder {
    public final AiHistoryBinding binding;

    public AiHistoryViewHolder(AiHistoryBinding binding) {
        super(binding.root);
        this.binding = binding;
    }
}
