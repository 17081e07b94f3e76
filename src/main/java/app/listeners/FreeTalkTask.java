/*
 * Runnable for free talk screen work, chosen by the action code. Code 0 posts a code 2 task
 * through runOnUiThread, and code 1 dismisses the loading dialog and logs any exception it throws.
 * Code 2 scrolls the conversation list to its newest item, and any other code shows the loading
 * dialog at once. ActivityTask posts code 3 to show that dialog.
 */
package app.listeners;

import com.selviro.ai.ui.FreeTalkActivity;

import app.audio.FeatureLog;

public final class FreeTalkTask implements Runnable {
    public final int action;
    public final FreeTalkActivity activity;

    public FreeTalkTask(FreeTalkActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void run() {
        FreeTalkActivity instance = activity;
        switch (action) {
            case 0:
                int flag = instance.DEFAULT_TYPE;
                // Reposts itself as code 2, so the scroll always runs through runOnUiThread.
                instance.runOnUiThread(new FreeTalkTask(instance, 2));
                break;
            case 1:
                int flag2 = instance.DEFAULT_TYPE;
                try {
                    // An exception from dismiss is logged by message and not rethrown.
                    instance.asrHelper.dismiss();
                } catch (Exception e) {
                    FeatureLog.logError(instance.tag, e.getMessage());
                }
                break;
            case 2:
                int flag3 = instance.DEFAULT_TYPE;
                databinding.FreeTalkBinding binding = instance.binding;
                // Does nothing while the view binding is null.
                if (binding != null) {
                    // state holds the last index scrolled to. Repeated runs with no new
                    // items cause no scroll.
                    int lastIndex = instance.conversationAdapter.getItemCount() - 1;
                    // Example: with 5 items lastIndex is 4; if state is already 4 nothing happens,
                    // and otherwise state becomes 4 and the list scrolls there.
                    if (instance.state != lastIndex) {
                        instance.state = lastIndex;
                        binding.rvConv.scrollToPosition(lastIndex);
                    }
                }
                break;
            default:
                int flag4 = instance.DEFAULT_TYPE;
                // Shows the dialog at once, committing the add transaction synchronously
                androidx.fragment.app.FragmentManager fragmentManager = instance.getSupportFragmentManager();
                androidx.fragment.app.DialogFragment fragment = instance.asrHelper;
                fragment.showNow(fragmentManager, instance.tag);
                break;
        }
    }
}
