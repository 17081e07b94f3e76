/*
 * Handles a tap on one of the three shortcut views of VoiceAssistantDialogFragment2. It closes the
 * sheet and, if an AIHomeNavigator callback is set, calls navigateByIndex with an index picked by
 * type.
 */
package app.assistant;

import android.view.View;

import app.listeners.AIHomeNavigator;

public final class VoiceAssistantClickListener implements View.OnClickListener {
    public final VoiceAssistantDialogFragment2 fragment;
    /**
     * Set in the fragment's Z: 0 for convTranslationView, 1 for simulInterpView, 2 for
     * machineTranslationView. The index equals type for 0 and 1, and any other value gives 2.
     */
    public final int type;

    public VoiceAssistantClickListener(VoiceAssistantDialogFragment2 fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type){
            case 0:
            {
                VoiceAssistantDialogFragment2 fragment = this.fragment;
                // Every branch dismisses the sheet before navigating.
                fragment.dismiss();
                AIHomeNavigator callback = fragment.callback;
                // When no callback is set, the click still dismisses the sheet but does not navigate.
                if(callback != null){
                    int index = 0;
                    callback.navigateByIndex(index);
                }
            }
            break;
            case 1:
            {
                VoiceAssistantDialogFragment2 fragment = this.fragment;
                fragment.dismiss();
                AIHomeNavigator callback = fragment.callback;
                if(callback != null){
                    int index = 1;
                    callback.navigateByIndex(index);
                }
            }
            break;
            // Any type other than 0 or 1 lands here and navigates to index 2.
            default:
            {
                VoiceAssistantDialogFragment2 fragment = this.fragment;
                fragment.dismiss();
                AIHomeNavigator callback = fragment.callback;
                if(callback != null){
                    int index = 2;
                    callback.navigateByIndex(index);
                }
            }
            break;
        }
    }
}
