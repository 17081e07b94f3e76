/*
 * Holds a card view and the image view inside it; getRoot returns the card whatever the variant,
 * which is stored but selects nothing else here.
 */
package app.device.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;

import app.binding.BaseBinding;

public final class CardImageBinding implements BaseBinding {
    public final int variant;
    public final CardView cardView;
    public final ImageView imageView;

    public CardImageBinding(final CardView cardView, final ImageView imageView, final int variant) {
        this.variant = variant;
        this.cardView = cardView;
        this.imageView = imageView;
    }

    @Override
    public final View getRoot() {
        // Every variant uses the card as its root.
        switch (variant) {
            default:
                return cardView;
        }
    }
}
