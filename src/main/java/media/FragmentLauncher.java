package media;

import com.luck.picture.lib.basic.PictureSelectionModel;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.config.SelectorConfig;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import app.util.StringUtils;
import imaging.ImageTransformHelper;
import picker.PickerOptions;

/**
 * Builds one SelectorConfig per launcher (PictureSelector's selection model) and shows the
 * PictureSelector fragment or the system picker for it.
 */
public final class FragmentLauncher {
    public final SelectorConfig state;
    public final PictureSelector hostRef;
    public final PictureSelectionModel model;
    /** Options the AI profile screen sets before launch() or launchCamera(). */
    public final PickerOptions options = new PickerOptions();

    public FragmentLauncher(PictureSelector ref, int fragmentType) {
        this.hostRef = ref;
        // openGallery queues a fresh SelectorConfig on SelectorProviders; state is that config.
        this.model = ref.openGallery(SelectMimeType.ofImage()).setImageEngine(GlideImageEngine.INSTANCE);
        this.state = SelectorProviders.getInstance().getSelectorConfig();
        this.state.isDisplayCamera = false;
        // Any fragmentType other than 1 forces single selection with no preview.
        if (fragmentType != 1) {
            this.model.setSelectionMode(SelectModeConfig.SINGLE).isPreviewImage(false).isDisplayCamera(false);
        }
    }

    public FragmentLauncher(ImageTransformHelper helper, int fragmentType) {
        this(helper.selector, fragmentType);
    }

    public final void showFragmentA(OnResultCallbackListener<LocalMedia> listener) {
        // Repeated taps inside the double-click window are ignored and show nothing.
        if (!StringUtils.isDoubleClick()) {
            model.forResult(listener);
        }
    }

    /**
     * Same flow as showFragmentA, but through the system picker.
     */
    public final void showFragmentT(OnResultCallbackListener<LocalMedia> listener) {
        if (!StringUtils.isDoubleClick()) {
            hostRef.openSystemGallery(SelectMimeType.ofImage())
                    .setSelectionMode(state.selectionMode)
                    .setCompressEngine(state.compressFileEngine)
                    .forSystemResult(listener);
        }
    }

    /**
     * The in-app gallery with the options applied: their compress engine and camera tile.
     */
    public final void launch(OnResultCallbackListener<LocalMedia> listener) {
        model.setCompressEngine(options.callback).isDisplayCamera(options.showCamera);
        showFragmentA(listener);
    }

    /**
     * The camera alone; the photo goes through the options' compress engine.
     */
    public final void launchCamera(OnResultCallbackListener<LocalMedia> listener) {
        if (!StringUtils.isDoubleClick()) {
            hostRef.openCamera(SelectMimeType.ofImage())
                    .setCompressEngine(options.callback)
                    .forResult(listener);
        }
    }
}
