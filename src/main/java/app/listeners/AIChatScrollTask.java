/*
 * Scrolls the chat list to its last row. Mode 0 only posts a mode 1 copy to the UI thread, so it
 * may run on any thread. Mode 1 scrolls to the adapter's last index and skips the scroll once the
 * binding is null.
 */
package app.listeners;

import com.selviro.ai.ui.AIChatActivity;

import databinding.AIChatBinding;

/**
 * 滚动列表到底部回调
 */
public final class AIChatScrollTask implements Runnable {
    public final AIChatActivity activity;
    public final int mode;

    public AIChatScrollTask(AIChatActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0:
                activity.runOnUiThread(new AIChatScrollTask(activity, 1));
                break;

            default:
                if (activity.binding != null) {
                    int position = activity.adapter.getItemCount() - 1;
                    ((AIChatBinding) activity.binding).rvConv.scrollToPosition(position);
                }
                break;
        }
    }
}
