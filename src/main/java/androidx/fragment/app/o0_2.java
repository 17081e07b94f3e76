package androidx.fragment.app;

import androidx.lifecycle.ViewModel;

/**
 * The fragment manager's retained state under its shrunk name, kept in the activity's view model
 * store; stateAutomaticallySaved tells whether the owner saves it on its own.
 */
public final class o0_2 extends ViewModel {

    public final boolean stateAutomaticallySaved;

    public o0_2(boolean stateAutomaticallySaved) {
        this.stateAutomaticallySaved = stateAutomaticallySaved;
    }
}
