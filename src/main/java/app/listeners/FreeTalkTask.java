package app.listeners;

import com.selviro.ai.ui.FreeTalkActivity;

import app.audio.FeatureLog;

/**
 * Runnable for the free talk screen, with the step chosen by the action code. Code 3 and above
 * shows the loading dialog.
 */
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
                // Scrolling touches views, so code 0 reposts code 2 onto the UI thread.
                instance.runOnUiThread(new FreeTalkTask(instance, 2));
                break;
            case 1:
                int flag2 = instance.DEFAULT_TYPE;
                try {
                    // Any exception from dismissing is logged by message and otherwise swallowed.
                    instance.asrHelper.dismissInternal(false, false);
                } catch (Exception e) {
                    FeatureLog.logError(instance.tag, e.getMessage());
                }
                break;
            case 2:
                int flag3 = instance.DEFAULT_TYPE;
                databinding.FreeTalkBinding binding = instance.binding;
                if (binding != null) {
                    // recordState holds the last index scrolled to. Repeated runs with no new
                    // items cause no scroll.
                    int lastIndex = instance.conversationAdapter.getItemCount() - 1;
                    if (instance.recordState != lastIndex) {
                        instance.recordState = lastIndex;
                        binding.rvConv.scrollToPosition(lastIndex);
                    }
                }
                break;
            default:
                int flag4 = instance.DEFAULT_TYPE;
                // Shows the dialog at once, committing the add transaction synchronously
                androidx.fragment.app.FragmentManager fragmentManager = instance.getSupportFragmentManager();
                androidx.fragment.app.DialogFragment fragment = instance.asrHelper;
                // These are the flags DialogFragment.show sets, so a later dismiss treats the
                // dialog as normally shown.
                fragment.mDismissed = false;
                fragment.mShownByMe = true;
                androidx.fragment.app.BackStackRecord transaction = new androidx.fragment.app.BackStackRecord(fragmentManager);
                transaction.doAddOp(0, fragment, instance.tag, 1);
                // This mirrors the commit check. Passing false for state loss makes the commit
                // throw once the activity state is saved.
                if (transaction.mAddToBackStack) {
                    throw new IllegalStateException("This transaction is already being added to the back stack");
                } else {
                    transaction.mAllowAddToBackStack = false;
                    transaction.mManager.execSingleAction(transaction, false);
                    break;
                }
        }
    }
}
