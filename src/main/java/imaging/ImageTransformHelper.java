package imaging;

import androidx.fragment.app.FragmentActivity;

import com.luck.picture.lib.basic.PictureSelector;

/**
 * The profile screens' handle on PictureSelector for one activity; media.FragmentLauncher builds
 * the gallery and camera pickers from it.
 */
public final class ImageTransformHelper {
    public final PictureSelector selector;

    public ImageTransformHelper(FragmentActivity activity) {
        this.selector = PictureSelector.create(activity);
    }
}
