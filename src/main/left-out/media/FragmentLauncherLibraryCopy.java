// Library-copy code of FragmentLauncher (PictureSelector), out of the build: no app caller reaches it and it compiles only against that library's hidden internals.
package media;

import android.app.Activity;
import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import config.ConfigStack;
import config.SelectionConfig;
import fragment.SelectorFragment;
import fragment.SystemSelectorFragment;
import lang.LanguageCodes;
import listener.ResultListener;
import java.lang.ref.SoftReference;
import java.util.LinkedList;
import util.StringUtils;
import imaging.ImageTransformHelper;

/**
 * Holds the config built by initSelection and a host whose activityRef both show methods read.
 * initSelection must run first; otherwise the show methods write into a null state and throw.
 */
public final class FragmentLauncherLibraryCopy {
    public SelectionConfig state;
    public ImageTransformHelper hostRef;

    // PictureSelector PictureSelectionModel set-up, inlined in the FragmentLauncher constructor.
    public void initSelection(int fragmentType) {
        // Each call creates a new config and appends it to the shared ConfigStack list. Repeated
        // calls therefore stack several configs there, while state points only at the last one.
        SelectionConfig state = new SelectionConfig();
        this.state = state;
        ((LinkedList) ConfigStack.getInstance().configs).add(state);
        this.state.mode = 1;
        this.state.enableCamera = false;
        this.state.enableCrop = false;
        // Any fragmentType other than 1 also forces single selection and turns preview off. Camera
        // and crop were already set false above, so setting them again changes nothing.
        if (fragmentType != 1) {
            this.state.singleSelect = true;
            this.state.showPreview = false;
            this.state.enableCamera = false;
            this.state.enableCrop = false;
        }
    }

    // PictureSelector PictureSelectionModel.forResult and the system-gallery variant, inlined.
    public final void showFragmentA(ResultListener listener) {
        // A call that isDoubleClick reports as a double click does nothing at all, not even
        // storing the listener.
        if (!StringUtils.isDoubleClick()) {
            // The activity is held only softly and may already be gone; a cleared reference throws
            // instead of skipping quietly.
            Activity activity = (Activity) ((SoftReference) this.hostRef.activityRef).get();
            if (activity == null) {
                throw new NullPointerException("Activity cannot be null");
            }
            SelectionConfig config = this.state;
            config.hasResultListener = true;
            config.resultListener = listener;
            FragmentManager manager;
            // Only a FragmentActivity yields a manager; any other Activity leaves it null and
            // leads to the throw below.
            if (activity instanceof FragmentActivity) {
                manager = ((FragmentActivity) activity).p();
            } else {
                manager = null;
            }
            if (manager == null) {
                throw new NullPointerException("FragmentManager cannot be null");
            }
            int type = SelectorFragment.TYPE;
            Fragment existing = manager.C("a");
            if (existing != null) {
                // Remove a previously shown instance before adding a new one
                BackStackRecord transaction = new BackStackRecord(manager);
                transaction.j(existing);
                transaction.d(true);
            }
            // The new fragment is added under the same tag "a" that the lookup above checks, so
            // the next call finds it and removes it first.
            LanguageCodes.addFragment(manager, "a", new SelectorFragment());
        }
    }

    /**
     * Follows the same steps as showFragmentA but uses tag "t" and a SystemSelectorFragment. Each
     * method removes only its own tag, so one fragment of each kind can be present at once.
     */
    public final void showFragmentT(ResultListener listener) {
        if (!StringUtils.isDoubleClick()) {
            Activity activity = (Activity) ((SoftReference) this.hostRef.activityRef).get();
            if (activity == null) {
                throw new NullPointerException("Activity cannot be null");
            }
            SelectionConfig config = this.state;
            config.resultListener = listener;
            config.hasResultListener = true;
            FragmentManager manager;
            if (activity instanceof FragmentActivity) {
                manager = ((FragmentActivity) activity).p();
            } else {
                manager = null;
            }
            if (manager == null) {
                throw new NullPointerException("FragmentManager cannot be null");
            }
            int type = SystemSelectorFragment.TYPE;
            Fragment existing = manager.C("t");
            if (existing != null) {
                // Remove a previously shown instance before adding a new one
                BackStackRecord transaction = new BackStackRecord(manager);
                transaction.j(existing);
                transaction.d(true);
            }
            LanguageCodes.addFragment(manager, "t", new SystemSelectorFragment());
        }
    }
}
