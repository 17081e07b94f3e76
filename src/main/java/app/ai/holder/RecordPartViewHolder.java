package app.ai.holder;

import androidx.recyclerview.widget.RecyclerView;

import app.record.binding.LinearTextPairBinding;

/**
 * Row of a recording's transcript parts. binding.root becomes itemView.
 */
public final class RecordPartViewHolder extends RecyclerView.ViewHolder {
    public final LinearTextPairBinding binding;

    public RecordPartViewHolder(LinearTextPairBinding binding) {
        super(binding.root);
        this.binding = binding;
    }
}
