/*
 * Holds one banner's CardImageBinding and uses its card view as the item view, so binding code can
 * reach the image view.
 */
package app.adapter;

import androidx.recyclerview.widget.RecyclerView;

import app.device.binding.CardImageBinding;

public final class BannerViewHolder extends RecyclerView.ViewHolder {
    public final CardImageBinding binding;

    public BannerViewHolder(CardImageBinding cardImageBinding) {
        super(cardImageBinding.cardView);
        this.binding = cardImageBinding;
    }
}
