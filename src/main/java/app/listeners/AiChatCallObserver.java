/*
 * Serves four streams of the AI call screen from one LiveData observer class, with the action code
 * picking the stream: 0 toasts an error, 1 finishes the activity on one particular conversation
 * state, 2 refreshes the conversation list, and any other value mirrors a Boolean on the
 * record-or-mute view and the call tip. Each branch casts the incoming value to the type its
 * stream carries.
 */
package app.listeners;

import android.view.View;

import com.selviro.ai.data.ErrorMsg;
import com.selviro.ai.data.StateInfo;
import com.selviro.ai.ui.AIChatCallActivity;

import app.audio.ServiceHolder;
import app.display.DisplayUtils;
import databinding.AiChatCallActivityBinding;

import androidx.lifecycle.Observer;

import java.util.List;

public final class AiChatCallObserver implements Observer {
    public final int action;
    public final AIChatCallActivity activity;

    public AiChatCallObserver(AIChatCallActivity activity, int i) {
        this.action = i;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object obj) {
        int i = this.action;
        AIChatCallActivity activity = this.activity;

        switch (i) {
            case 0:
                ErrorMsg errorMsg = (ErrorMsg) obj;
                activity.getClass();
                DisplayUtils.showToast(activity, errorMsg.toString());
                return;
            case 1:
                StateInfo stateInfo = (StateInfo) obj;
                activity.getClass();
                // Only the state whose ordinal is 5 closes the screen, and every other state is
                // ignored; reordering the state enum would change which state that is.
                if (stateInfo.getState().ordinal() == 5) {
                    activity.finish();
                    return;
                }
                return;
            case 2:
                List list = (List) obj;
                activity.adapter.submitList(list);
                // A follow-up task built with the activity and the same list runs 100 ms later on
                // the shared handler, after submitList has been called.
                ServiceHolder.shared.postDelayed(new com.tencent.bugly.proguard.n0_2(activity, list, 1), 100L);
                return;
            default:
                Boolean bool = (Boolean) obj;
                activity.getClass();
                // The value is unboxed without a null check, so the stream must post non-null;
                // true clears the selection and hides the tip, and false selects the view and
                // shows the tip.
                if (bool.booleanValue()) {
                    ((AiChatCallActivityBinding) activity.binding).viewRecordOrMute.setSelected(false);
                    ((AiChatCallActivityBinding) activity.binding).tvCallTip.setVisibility(View.INVISIBLE);
                    return;
                } else {
                    ((AiChatCallActivityBinding) activity.binding).viewRecordOrMute.setSelected(true);
                    ((AiChatCallActivityBinding) activity.binding).tvCallTip.setVisibility(View.VISIBLE);
                    return;
                }
        }
    }
}
