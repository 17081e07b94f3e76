/*
 * Handles a tap on one of three shortcuts in the VoiceAssistantDialogFragment sheet. It closes the
 * sheet and, when a HomeActionHandler is set on the fragment, calls openActivityByIndex with an
 * index chosen by type.
 */
package app.assistant;

import android.view.View;

import app.listeners.HomeActionHandler;

public final class AsrClickListener implements View.OnClickListener {
    public final VoiceAssistantDialogFragment fragment;
    /**
     * Picks the activity index: 0 opens index 0, 1 opens index 1, and any other value opens index
     * 2.
     */
    public final int type;

    public AsrClickListener(VoiceAssistantDialogFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type){
            case 0:
            {
                VoiceAssistantDialogFragment fragment = this.fragment;
                // Every branch dismisses the sheet before opening an activity.
                fragment.dismiss();
                HomeActionHandler activityHolder = fragment.activityHolder;
                // When no holder is set, the click still dismisses the sheet but opens nothing.
                if (activityHolder != null) {
                    int index = 0;
                    activityHolder.openActivityByIndex(index);
                }
            }
            break;
            case 1:
            {
                VoiceAssistantDialogFragment fragment = this.fragment;
                fragment.dismiss();
                HomeActionHandler activityHolder = fragment.activityHolder;
                if (activityHolder != null) {
                    int index = 1;
                    activityHolder.openActivityByIndex(index);
                }
            }
            break;
            // Any type other than 0 or 1 lands here, so an unexpected value still opens index 2
            // rather than doing nothing.
            default:
            {
                VoiceAssistantDialogFragment fragment = this.fragment;
                fragment.dismiss();
                HomeActionHandler activityHolder = fragment.activityHolder;
                if (activityHolder != null) {
                    int index = 2;
                    activityHolder.openActivityByIndex(index);
                }
            }
            break;
        }
    }
}
