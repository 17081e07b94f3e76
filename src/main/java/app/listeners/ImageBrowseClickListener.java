/*
 * Serves two buttons of ImageBrowseActivity, chosen by the int given at construction: 0 closes the
 * screen and any other value saves the current image. Before saving on API 30 or lower, it checks
 * the storage write permission through c_2.j. When that check returns non-zero, the activity's
 * shared confirm dialog asks the user instead of saving.
 */
package app.listeners;

import android.os.Build;
import android.view.View;

import app.assistant.ConfirmDialog;
import com.dallavio.audio.R;
import com.selviro.ai.ui.ImageBrowseActivity;

public final class ImageBrowseClickListener implements View.OnClickListener {
    /**
     * 0 means close; every other value means save.
     */
    public final int switching_field;
    public final ImageBrowseActivity activity;

    public ImageBrowseClickListener(ImageBrowseActivity imageBrowseActivity, int i) {
        this.switching_field = i;
        this.activity = imageBrowseActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.switching_field;
        ImageBrowseActivity imageBrowseActivity = this.activity;
        switch (i) {
            case 0:
                imageBrowseActivity.finish();
                break;
            default:
                // Older Android versions need the write permission before saving
                if (com.bumptech.glide.c_2.j(imageBrowseActivity, "android.permission.WRITE_EXTERNAL_STORAGE") != 0 && Build.VERSION.SDK_INT <= 30) {
                    String string = imageBrowseActivity.getString(R.string.storage_permission_write_prompt);
                    // Kind 7 makes the dialog's confirm show the permission hint and request
                    // WRITE_EXTERNAL_STORAGE through MultiActionCallback.onConfirm.
                    MultiActionCallback multiActionCallback = new MultiActionCallback(7, imageBrowseActivity);
                    ConfirmDialog confirmDialog = imageBrowseActivity.saveHelper;
                    // The dialog fragment is reused, so it is configured and shown only when not
                    // already added; a double tap cannot show it twice.
                    if (!confirmDialog.isAdded()) {
                        confirmDialog.iconRes = 0;
                        confirmDialog.showCancel = true;
                        confirmDialog.title = imageBrowseActivity.getString(R.string.tip);
                        confirmDialog.message = string;
                        confirmDialog.callback = multiActionCallback;
                        confirmDialog.show(imageBrowseActivity.getSupportFragmentManager(), imageBrowseActivity.tag);
                    }
                } else {
                    imageBrowseActivity.saveImage(imageBrowseActivity.imageUri);
                }
                break;
        }
    }
}
