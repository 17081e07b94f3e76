/*
 * Implements ConfirmCallback for AIHomeActivity. Confirming hands the activity a kind-0
 * MultiCallbackHandler built around this navigator to run as a voice task, and cancelling does
 * nothing. navigateByIndex maps a small index to one of three activity classes passed to d_2.T.
 */
package app.listeners;

import app.assistant.ConfirmCallback;
import com.selviro.ai.ui.AIHomeActivity;
import com.selviro.ai.ui.ConvTranslationActivity;
import com.selviro.ai.ui.MachineTranslationActivity;
import com.selviro.ai.ui.SimulInterpActivity;

public final class AIHomeNavigator implements ConfirmCallback {
    public final AIHomeActivity activity;

    public AIHomeNavigator(AIHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        activity.runVoiceTask(new MultiCallbackHandler(0, this));
    }

    @Override
    public void onCancel() {
    }

    /**
     * Index 0 picks ConvTranslationActivity, 1 SimulInterpActivity and 2
     * MachineTranslationActivity; any other value, negatives included, does nothing.
     */
    public final void navigateByIndex(int index) {
        if (index == 0) {
            com.bumptech.glide.d_2.T(this.activity, ConvTranslationActivity.class);
        } else if (index == 1) {
            com.bumptech.glide.d_2.T(this.activity, SimulInterpActivity.class);
        } else if (index == 2) {
            com.bumptech.glide.d_2.T(this.activity, MachineTranslationActivity.class);
        }
    }
}
