/*
 * Holder for country code rows. The binding's primary field, cast to ConstraintLayout, is the item
 * view, and CountryCodeAdapter also sets the row click on it.
 */
package app.ai.holder;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.database.dao.DeviceSessionHolder;

public final class CountryCodeViewHolder extends RecyclerView.ViewHolder {
    public final DeviceSessionHolder binding;

    public CountryCodeViewHolder(DeviceSessionHolder binding) {
        super((ConstraintLayout) binding.primary);
        this.binding = binding;
    }
}
