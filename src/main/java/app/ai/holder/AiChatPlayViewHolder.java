/*
 * Holds the s3_2 binding of a play row built by AiChatListAdapter; the view from binding.a() is
 * its item view.
 */
package app.ai.holder;

import androidx.appcompat.widget.s3_2;
import androidx.recyclerview.widget.RecyclerView;

public final class AiChatPlayViewHolder extends RecyclerView.ViewHolder {
    public final s3_2 binding;

    public AiChatPlayViewHolder(s3_2 binding) {
        super(binding.a());
        this.binding = binding;
    }
}
