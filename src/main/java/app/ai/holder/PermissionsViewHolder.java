/*
 * Holder for a DialogPermissionsBinding in a RecyclerView. binding.root, cast to LinearLayout, is
 * the item view, and the binding stays public for the adapter to use.
 */
package app.ai.holder;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.database.dao.DialogPermissionsBinding;

public final class PermissionsViewHolder extends RecyclerView.ViewHolder {
    public final DialogPermissionsBinding binding;

    public PermissionsViewHolder(DialogPermissionsBinding binding) {
        super((LinearLayout) binding.root);
        this.binding = binding;
    }
}
