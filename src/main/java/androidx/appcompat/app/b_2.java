package androidx.appcompat.app;

import android.view.View;

import app.picker.ui.MediaAdapter;

import com.selviro.ai.ui.RecordSummaryActivity;

import com.luck.picture.lib.adapter.PictureImageGridAdapter;

/**
 * Click listener; kind picks the view: 7 the camera cell of the media picker grid (asks the
 * picker's listener to open the camera), 9 the original-text tab of the record summary screen.
 */
public final class b_2 implements View.OnClickListener {

    public final int kind;

    public final Object owner;

    public b_2(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        switch (this.kind) {
            case 7: {
                PictureImageGridAdapter.OnItemClickListener listener = (PictureImageGridAdapter.OnItemClickListener) ((MediaAdapter) this.owner).listener;
                if (listener != null) {
                    listener.openCameraClick();
                }
                return;
            }
            case 9:
                ((RecordSummaryActivity) this.owner).switchTab(1);
                return;
            default:
                throw new IllegalStateException("No click action for kind " + this.kind);
        }
    }
}
