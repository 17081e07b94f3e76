/*
 * Wraps an AiSpeechBinding for RecyclerView, passing binding.root to ViewHolder as the item view
 * and keeping the binding for adapters to fill.
 */
package app.ai.holder;

import androidx.recyclerview.widget.RecyclerView;

import app.ai.binding.AiSpeechBinding;

public final class AiSpeechHolder extends RecyclerView.ViewHolder {
    public final AiSpeechBinding binding;

    public AiSpeechHolder(AiSpeechBinding binding) {
        super(binding.root);
        this.binding = binding;
    }
}
