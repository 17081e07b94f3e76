/*
 * Runs the AI chat screen's buttons through one debounced listener, with the action code choosing
 * the work: 0 sends the typed text, 1 starts or stops speech recognition, 2 stops playback and
 * recognition, 3 flips the stored play type, and any other value opens the call screen. Every
 * branch works on the AIChatActivity given to the constructor, reading its binding views and
 * calling its view model and helpers. Recognition uses Chinese or English according to the app
 * locale. On API 33 and later the call screen opens only after a notification permission check;
 * otherwise a confirm dialog is shown whose callback carries this listener.
 */
package app.listeners;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.text.Editable;
import android.view.View;

import com.dallavio.audio.R;
import com.umeng.analytics.MobclickAgent;
import com.selviro.ai.ui.AIChatActivity;
import com.selviro.ai.ui.AIChatCallActivity;

import app.audio.DebouncedClickListener;
import app.assistant.ConfirmDialog;
import app.chat.AiChatController;
import app.interp.binding.ActionHandler;
import app.global.AppGlobals;
import app.action.CallbackAction;
import app.device.AppContext;
import app.display.DisplayUtils;
import tasks.TaskRunnable;
import app.common.Constants;
import app.util.StringUtils;
import databinding.AIChatBinding;

import java.util.HashMap;

public final class AiChatActionTask extends DebouncedClickListener {
    /**
     * Chooses the branch in onDebouncedClick; every value above 3 takes the default branch, which
     * opens the call screen.
     */
    public final int action;
    public final AIChatActivity activity;

    /**
     * Every branch dereferences the activity's binding, view model or dialogs without a null
     * check, so these must be set up before a click arrives.
     */
    public AiChatActionTask(AIChatActivity startRecording, int i) {

        super();
        this.action = i;
        this.activity = startRecording;
    }

    @Override
    public final void onDebouncedClick() {
        // Selector passed to CallbackAction in the notification branch, together with this
        // listener.
        int i = 28;

        int i3 = this.action;

        AIChatActivity activity = this.activity;

        switch (i3) {
            case 0:
                Editable text = ((AIChatBinding) activity.binding).etInput.getText();
                // Null or whitespace-only input shows the please_input_chat toast and sends
                // nothing; for example "   " counts as blank.
                if (text != null && !StringUtils.isBlank(text.toString())) {
                    // Playback and the listening UI are stopped before the text goes to
                    // sendMessage as a plain String.
                    activity.viewModel.stopAllPlayers();
                    activity.stopAsrUi();
                    activity.sendMessage(text.toString());
                    com.bumptech.glide.manager.r_2 analyticsState = AppGlobals.analyticsState;
                    // The usage event is only reported while analytics is enabled
                    if (analyticsState.b) {
                        HashMap<String, Object> map = new HashMap<>();
                        // Each send is reported as a count of 1 in the ai_chat_use event.
                        map.put("count", 1);
                        MobclickAgent.onEventObject((Context) analyticsState.d, "ai_chat_use", map);
                    }
                    return;
                } else {
                    DisplayUtils.showToast(activity, activity.getString(R.string.please_input_chat));
                    return;
                }

            case 1:
                // The selected state of the listen icon marks recognition as running, so a second
                // tap goes down this path and stops it.
                if (((AIChatBinding) activity.binding).ivListen.isSelected()) {
                    activity.stopAsrUi();
                    activity.viewModel.stopAllPlayers();
                    return;
                } else {
                    ((AIChatBinding) activity.binding).etInput.setEnabled(false);
                    ((AIChatBinding) activity.binding).ivListen.setSelected(true);
                    ((AIChatBinding) activity.binding).llListen.setVisibility(View.VISIBLE);
                    // Stamps the time of this action on the activity before the stop runnable is
                    // rescheduled.
                    activity.lastActionTime = System.currentTimeMillis();
                    Handler handler = activity.mainHandler;
                    TaskRunnable taskRunnable = activity.stopAsrRunnable;
                    // Removing before posting leaves just one pending copy of stopAsrRunnable from
                    // this path, however often the button is tapped.
                    handler.removeCallbacks(taskRunnable);
                    handler.post(taskRunnable);
                    AiChatController aiChatController = activity.viewModel;
                    aiChatController.getClass();
                    // A Chinese locale restarts recognition with zh_cn; every other locale uses
                    // en_us.
                    if (AppContext.isChinese(StringUtils.appContext)) {
                        aiChatController.player.restartRecognition("zh_cn");
                    } else {
                        aiChatController.player.restartRecognition("en_us");
                    }
                    // Any current playback is stopped after recognition has been restarted.
                    activity.viewModel.stopPlay(null);
                    return;
                }
            case 2:
                activity.viewModel.stopAllPlayers();
                activity.stopAsrUi();
                return;

            case 3:
                // Toggles between two stored values: the default becomes PLAY_TYPE_OTHER, and any
                // other stored value resets to the default.
                if (ActionHandler.getInstance().getIntPref("ai_chat_play_type", Constants.PLAY_TYPE_DEFAULT) == Constants.PLAY_TYPE_DEFAULT) {
                    ActionHandler.getInstance().putIntPref("ai_chat_play_type", Constants.PLAY_TYPE_OTHER);
                } else {
                    ActionHandler.getInstance().putIntPref("ai_chat_play_type", Constants.PLAY_TYPE_DEFAULT);
                }
                // The icon is refreshed after the preference is written, so it reads the new
                // value.
                activity.updatePlayIcon();
                return;

            default:
                boolean z;
                // Below API 33 there is no permission check and the call screen opens at once.
                if (Build.VERSION.SDK_INT >= 33) {
                    // z is true only when this check returns 0 for POST_NOTIFICATIONS, and then
                    // the call screen opens directly.
                    if (com.bumptech.glide.c_2.j(activity, "android.permission.POST_NOTIFICATIONS") == 0) {
                        z = true;
                    } else {
                        z = false;
                    }
                    if (z) {
                        activity.startActivity(new Intent(activity, AIChatCallActivity.class));
                        return;
                    }
                    String string = activity.getString(R.string.ai_open_notification_tip);
                    CallbackAction callbackAction = new CallbackAction(i, this);
                    ConfirmDialog confirmDialog = activity.assistantObserverBuffer;
                    // If the dialog is already showing, the click does nothing, so the same
                    // fragment is never shown twice.
                    if (!confirmDialog.isShowing()) {
                        // The shared dialog is refilled on each show, so the icon, cancel button,
                        // title, message and callback are all set here.
                        confirmDialog.iconRes = 0;
                        confirmDialog.showCancel = true;
                        confirmDialog.title = activity.getString(R.string.tip);
                        confirmDialog.message = string;
                        confirmDialog.callback = callbackAction;
                        confirmDialog.show(activity.getSupportFragmentManager(), activity.tag);
                        return;
                    }
                    return;
                } else {
                    activity.startActivity(new Intent(activity, AIChatCallActivity.class));
                    return;
                }
        }
    }
}
