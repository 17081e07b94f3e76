/*
 * Handles home-screen actions, with the mode chosen at construction deciding which follow-up runs.
 * For each mode, onStart2 does nothing while voice is unavailable. Otherwise it passes a
 * MultiModeCallback bound to this handler to AIHomeActivity.checkAuthAndRun. That callback's
 * onCancel2 then acts on the home activity using the selector chosen here. openActivityByIndex
 * maps indexes 0 to 2 to three translation screens, and the confirm and cancel callbacks do
 * nothing.
 */
package app.listeners;

import app.assistant.ConfirmCallback;
import com.bumptech.glide.d_2;
import com.selviro.ai.ui.AIHomeActivity;
import com.selviro.ai.ui.ConvTranslationActivity;
import com.selviro.ai.ui.MachineTranslationActivity;
import com.selviro.ai.ui.SimulInterpActivity;

public final class HomeActionHandler
    implements StateCallback, ConfirmCallback {
    /**
     * Fixed at construction; maps to the MultiModeCallback selector used in onStart2.
     */
    public final int mode;
    public final AIHomeActivity activity;

    public HomeActionHandler(AIHomeActivity homeActivity, int mode) {
        this.mode = mode;
        this.activity = homeActivity;
    }

    /**
     * Index 0, 1 or 2 passes the matching activity class to d_2.T; any other index does nothing.
     */
    public final void openActivityByIndex(int index) {
        AIHomeActivity homeActivity = this.activity;
        if (index == 0) {
            d_2.T(homeActivity, ConvTranslationActivity.class);
        } else if (index == 1) {
            d_2.T(homeActivity, SimulInterpActivity.class);
        } else if (index == 2) {
            d_2.T(homeActivity, MachineTranslationActivity.class);
        }
    }

    @Override
    public final void onCancel() {
    }

    @Override
    public final void onStart2() {
        int which = this.mode;
        AIHomeActivity homeActivity = this.activity;
        switch (which) {
            case 0: {
                int defaultState = AIHomeActivity.DEFAULT_STATE;
                if (!homeActivity.isVoiceUnavailable()) {
                    // Selector 0: onCancel2 passes SimulInterpActivity to d_2.T.
                    AIHomeActivity.checkAuthAndRun(homeActivity, new MultiModeCallback(0, this));
                    return;
                }
                return;
            }
            case 1: {
                int defaultState = AIHomeActivity.DEFAULT_STATE;
                if (!homeActivity.isVoiceUnavailable()) {
                    // Selector 1: onCancel2 passes AIDrawActivity to d_2.T, but only when the
                    // domestic-server flag is off.
                    AIHomeActivity.checkAuthAndRun(homeActivity, new MultiModeCallback(1, this));
                    return;
                }
                return;
            }
            case 2: {
                int defaultState = AIHomeActivity.DEFAULT_STATE;
                if (!homeActivity.isVoiceUnavailable()) {
                    // Mode 2 maps to selector 3, whose onCancel2 passes RecordListActivity to
                    // d_2.T.
                    AIHomeActivity.checkAuthAndRun(homeActivity, new MultiModeCallback(3, this));
                    return;
                }
                return;
            }
            case 5: {
                int defaultState = AIHomeActivity.DEFAULT_STATE;
                if (!homeActivity.isVoiceUnavailable()) {
                    // Mode 5 maps to selector 4, which switches the voice assistant on.
                    AIHomeActivity.checkAuthAndRun(homeActivity, new MultiModeCallback(4, this));
                    return;
                }
                return;
            }
            // Modes 3 and 4 and any other unlisted value land here. Selector 5 falls to the
            // default branch of onCancel2, which passes ConvTranslationActivity to d_2.T.
            default: {
                int defaultState = AIHomeActivity.DEFAULT_STATE;
                if (!homeActivity.isVoiceUnavailable()) {
                    AIHomeActivity.checkAuthAndRun(homeActivity, new MultiModeCallback(5, this));
                    return;
                }
                return;
            }
        }
    }

    @Override
    public final void onConfirm2() {
    }

    @Override
    public final void onConfirm() {
    }
}
