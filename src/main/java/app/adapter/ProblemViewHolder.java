/*
 * Holds one question row's view binding and uses its root view as the item view so the adapter can
 * set texts.
 */
package app.adapter;

import androidx.recyclerview.widget.RecyclerView;

import app.pipeline2.ImageReaderController;

public final class ProblemViewHolder extends RecyclerView.ViewHolder {
    public final ImageReaderController binding;

    public ProblemViewHolder(ImageReaderController imageReaderController) {
        super(imageReaderController.getView());
        this.binding = imageReaderController;
    }
}
