/*
 * Drives the conversation translation screen's scroll position and its push-to-talk visual states
 * through a single Runnable. Action 0 lets code off the UI thread request a scroll by handing
 * action 1 to runOnUiThread. The talk states come in start and end pairs for each speaker. The
 * start action dims the list and disables the controls that could interfere, and the matching end
 * action restores exactly those views. The activity's selectedIndex remembers the last position
 * scrolled to, so repeated posts with an unchanged list do not scroll again.
 */
package app.listeners;

import android.view.View;

import com.dallavio.audio.R;
import com.selviro.ai.ui.ConvTranslationActivity;

import databinding.ConvBinding;

/**
 * Runnable for the conversation translation screen. 0 reposts 1 on the UI thread, 1 scrolls to the
 * last item, 2 and 3 end and start B's talk, 4 starts A's talk, and any other value ends it.
 */
public final class ConvTranslationRunnable implements Runnable {
    /**
     * Codes above 4 all run the default branch, which ends A's talk.
     */
    public final int action;
    public final ConvTranslationActivity activity;

    public ConvTranslationRunnable(ConvTranslationActivity convTranslationActivity, int i) {

        this.action = i;
        this.activity = convTranslationActivity;
    }

    @Override
    public final void run() {

        int i = this.action;
        ConvTranslationActivity convTranslationActivity = this.activity;

        // Only action 1 checks the binding for null, so every other action needs the view binding
        // to be set when it runs.
        switch (i) {
            case 0:
                convTranslationActivity.getClass();
                // A new runnable is built rather than running action 1 inline, so the binding and
                // adapter are touched only on the UI thread.
                convTranslationActivity.runOnUiThread(new ConvTranslationRunnable(convTranslationActivity, 1));
                return;

            case 1:
                // A null binding makes the scroll a no-op.
                if (convTranslationActivity.binding != null) {
                    // Last adapter position: 4 for five items, and -1 for an empty adapter.
                    int itemCount = convTranslationActivity.conversationAdapter.getItemCount() - 1;
                    // Scrolls only when the last position has changed since the previous run; two
                    // runs with five items scroll once.
                    if (convTranslationActivity.selectedIndex != itemCount) {
                        convTranslationActivity.selectedIndex = itemCount;
                        ((ConvBinding) convTranslationActivity.binding).rvConv.scrollToPosition(itemCount);
                        return;
                    }
                    return;
                }
                return;

            // Ends B's talk and leaves ivPlayType alone, because action 3 never changes it.
            case 2:
                // Undoes action 3 field for field. Keep this in step when action 3
                // touches more views.
                ((ConvBinding) convTranslationActivity.binding).lavTalkB.setVisibility(View.GONE);
                ((ConvBinding) convTranslationActivity.binding).ivTalkB.setImageResource(R.drawable.ai_ic_talk_normal);
                ((ConvBinding) convTranslationActivity.binding).rvConv.setAlpha(1.0F);
                ((ConvBinding) convTranslationActivity.binding).ivChange.setEnabled(true);
                ((ConvBinding) convTranslationActivity.binding).ivClear.setEnabled(true);
                ((ConvBinding) convTranslationActivity.binding).ivBack.setEnabled(true);
                ((ConvBinding) convTranslationActivity.binding).ivTalkA.setEnabled(true);
                ((ConvBinding) convTranslationActivity.binding).ivTalkA.setAlpha(1.0F);
                ((ConvBinding) convTranslationActivity.binding).tvLanguageA.setAlpha(1.0F);
                return;

            case 3:
                // B's talk pressed. Content is dimmed to 0.35 and switch, delete, back and A's
                // talk button are disabled, so nothing else can be started meanwhile.
                ((ConvBinding) convTranslationActivity.binding).lavTalkB.setVisibility(View.VISIBLE);
                ((ConvBinding) convTranslationActivity.binding).ivTalkB.setImageResource(R.drawable.ai_ic_talk_pressed);
                ((ConvBinding) convTranslationActivity.binding).rvConv.setAlpha(0.35f);
                ((ConvBinding) convTranslationActivity.binding).ivChange.setEnabled(false);
                ((ConvBinding) convTranslationActivity.binding).ivClear.setEnabled(false);
                ((ConvBinding) convTranslationActivity.binding).ivBack.setEnabled(false);
                ((ConvBinding) convTranslationActivity.binding).ivTalkA.setEnabled(false);
                ((ConvBinding) convTranslationActivity.binding).ivTalkA.setAlpha(0.35f);
                ((ConvBinding) convTranslationActivity.binding).tvLanguageA.setAlpha(0.35f);
                return;
            case 4:
                // Mirrors action 3 for A's side. It also dims and disables the play type button,
                // which B's side leaves alone.
                ((ConvBinding) convTranslationActivity.binding).lavTalkA.setVisibility(View.VISIBLE);
                ((ConvBinding) convTranslationActivity.binding).ivTalkA.setImageResource(R.drawable.ai_ic_talk_pressed);
                ((ConvBinding) convTranslationActivity.binding).rvConv.setAlpha(0.35f);
                ((ConvBinding) convTranslationActivity.binding).ivChange.setEnabled(false);
                ((ConvBinding) convTranslationActivity.binding).ivClear.setEnabled(false);
                ((ConvBinding) convTranslationActivity.binding).ivBack.setEnabled(false);
                ((ConvBinding) convTranslationActivity.binding).ivTalkB.setEnabled(false);
                ((ConvBinding) convTranslationActivity.binding).ivTalkB.setAlpha(0.35f);
                ((ConvBinding) convTranslationActivity.binding).tvLanguageB.setAlpha(0.35f);
                ((ConvBinding) convTranslationActivity.binding).ivPlayType.setAlpha(0.35f);
                ((ConvBinding) convTranslationActivity.binding).ivPlayType.setEnabled(false);
                return;
            default:
                // Undoes action 4 field for field, and the play type button is re-enabled
                // with full alpha.
                ((ConvBinding) convTranslationActivity.binding).lavTalkA.setVisibility(View.GONE);
                ((ConvBinding) convTranslationActivity.binding).ivTalkA.setImageResource(R.drawable.ai_ic_talk_normal);
                ((ConvBinding) convTranslationActivity.binding).rvConv.setAlpha(1.0F);
                ((ConvBinding) convTranslationActivity.binding).ivChange.setEnabled(true);
                ((ConvBinding) convTranslationActivity.binding).ivClear.setEnabled(true);
                ((ConvBinding) convTranslationActivity.binding).ivBack.setEnabled(true);
                ((ConvBinding) convTranslationActivity.binding).ivTalkB.setEnabled(true);
                ((ConvBinding) convTranslationActivity.binding).ivTalkB.setAlpha(1.0F);
                ((ConvBinding) convTranslationActivity.binding).tvLanguageB.setAlpha(1.0F);
                ((ConvBinding) convTranslationActivity.binding).ivPlayType.setAlpha(1.0F);
                ((ConvBinding) convTranslationActivity.binding).ivPlayType.setEnabled(true);

        }
    }
}
