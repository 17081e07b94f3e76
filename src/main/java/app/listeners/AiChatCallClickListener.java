/*
 * Routes clicks on the AI call screen by action code: 0 leaves the screen, asking first while a
 * conversation runs; 1 and 2 swap between the avatar and the call animation and set
 * recordingEnabled; 3 switches the conversation list against those icons; 4 toggles mute; any
 * other value finishes the activity. The exit and mute branches read LiveData held by the
 * activity's CallController. Each LiveData is created and wired to the engine the first time it is
 * needed. Branch 3 reads the recordingEnabled flag that branches 1 and 2 write.
 */
package app.listeners;

import android.view.View;

import com.selviro.ai.data.StateInfo;
import com.selviro.ai.ui.AIChatCallActivity;

import app.chat.CallController;
import app.chat.CallMuteObserver;
import app.chat.CallStateObserver;
import androidx.lifecycle.MutableLiveData;
import app.chat.ConversationState;
import databinding.AiChatCallActivityBinding;

public final class AiChatCallClickListener implements View.OnClickListener {
    /**
     * Chooses the branch in onClick; any value above 4 simply finishes the activity.
     */
    public final int action;
    public final AIChatCallActivity activity;

    public AiChatCallClickListener(AIChatCallActivity aiChatCallActivity, int i) {

        this.action = i;
        this.activity = aiChatCallActivity;
    }

    @Override
    public final void onClick(View view) {

        int i = this.action;
        AIChatCallActivity aiChatCallActivity = this.activity;

        switch (i) {
            case 0:
                CallController callController = aiChatCallActivity.viewModel;
                // The state LiveData is created and subscribed lazily
                if (callController.stateLiveData == null) {
                    callController.stateLiveData = new androidx.lifecycle.MutableLiveData();
                    CallStateObserver callStateObserver = new CallStateObserver(callController, 0);
                    callController.engine.setOnEnd(callStateObserver);
                }
                // A freshly created LiveData holds no value, so a tap before any state has arrived
                // takes the finish path.
                StateInfo stateInfo = (StateInfo) callController.stateLiveData.getValue();
                boolean z = true;
                // Only a non-null state equal to RUNNING asks for confirmation; null or any other
                // state exits at once.
                if (stateInfo == null || stateInfo.getState() != ConversationState.RUNNING) {
                    z = false;
                }
                if (z) {
                    aiChatCallActivity.showExitDialog();
                    return;
                } else {
                    aiChatCallActivity.finish();
                    return;
                }
            case 1:
                ((AiChatCallActivityBinding) aiChatCallActivity.binding).lavCallAnimation.setVisibility(View.INVISIBLE);
                ((AiChatCallActivityBinding) aiChatCallActivity.binding).ivCallAvatar.setVisibility(View.VISIBLE);
                // Cleared so that a later action 3, when it hides the list, shows the avatar
                // rather than the animation.
                aiChatCallActivity.recordingEnabled = false;
                return;
            case 2:
                ((AiChatCallActivityBinding) aiChatCallActivity.binding).ivCallAvatar.setVisibility(View.INVISIBLE);
                ((AiChatCallActivityBinding) aiChatCallActivity.binding).lavCallAnimation.setVisibility(View.VISIBLE);
                // Set so that action 3 shows the animation when it hides the list.
                aiChatCallActivity.recordingEnabled = true;
                return;
            case 3:
                // Hiding the controls shows the mic icon that matches
                // recordingEnabled. Showing them hides both icons.
                if (((AiChatCallActivityBinding) aiChatCallActivity.binding).rvConv.getVisibility() == View.VISIBLE) {
                    ((AiChatCallActivityBinding) aiChatCallActivity.binding).tvSubtitle.setSelected(false);
                    ((AiChatCallActivityBinding) aiChatCallActivity.binding).rvConv.setVisibility(View.INVISIBLE);
                    ((AiChatCallActivityBinding) aiChatCallActivity.binding).lavCallAnimation.setVisibility(aiChatCallActivity.recordingEnabled ? View.VISIBLE : View.INVISIBLE);
                    ((AiChatCallActivityBinding) aiChatCallActivity.binding).ivCallAvatar.setVisibility(!aiChatCallActivity.recordingEnabled ? View.VISIBLE : View.INVISIBLE);
                    return;
                } else {
                    ((AiChatCallActivityBinding) aiChatCallActivity.binding).tvSubtitle.setSelected(true);
                    ((AiChatCallActivityBinding) aiChatCallActivity.binding).rvConv.setVisibility(View.VISIBLE);
                    ((AiChatCallActivityBinding) aiChatCallActivity.binding).lavCallAnimation.setVisibility(View.INVISIBLE);
                    ((AiChatCallActivityBinding) aiChatCallActivity.binding).ivCallAvatar.setVisibility(View.INVISIBLE);
                    return;
                }
            case 4:
                CallController callController2 = aiChatCallActivity.viewModel;
                // The mute LiveData is created and subscribed lazily
                if (callController2.resultLiveData == null) {
                    androidx.lifecycle.MutableLiveData<Boolean> mutableLiveData = new androidx.lifecycle.MutableLiveData<>();
                    callController2.resultLiveData = mutableLiveData;
                    CallMuteObserver callMuteObserver = new CallMuteObserver(mutableLiveData, 0);
                    callController2.engine.observeMute(callMuteObserver);
                }
                // This method only reads resultLiveData to choose a direction and never writes it.
                Boolean bool = (Boolean) callController2.resultLiveData.getValue();
                // Null, as on a freshly created LiveData, counts as not muted, so the first tap
                // calls mute.
                boolean muted = false;
                if (bool != null && bool) {
                    muted = true;
                }
                if (muted) {
                    aiChatCallActivity.viewModel.engine.unmute();
                    return;
                } else {
                    aiChatCallActivity.viewModel.engine.mute();
                    return;
                }
            default:
                // Every code above 4 ends up here and closes the screen without the running-state
                // check that action 0 makes.
                aiChatCallActivity.finish();
                return;
        }
    }
}
