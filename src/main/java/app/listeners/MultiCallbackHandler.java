/*
 * One object serves several callback interfaces for many screens, and the kind and owner given at
 * construction decide which screen reacts. Each interface method casts owner to the one type it
 * expects, so a handler must be built with an owner that matches the callback it is registered
 * for, or the cast throws ClassCastException. Only onCancel and the no-argument onConfirm branch
 * on kind; the other methods ignore it. Several methods are empty, so those events are ignored.
 */
package app.listeners;

import android.content.Context;
import android.os.Handler;

import com.dallavio.audio.R;
import com.umeng.analytics.MobclickAgent;
import com.selviro.ai.data.ChatListItem;
import com.selviro.ai.data.response.CommonResponse;
import com.selviro.ai.data.response.ResponseCode;
import com.selviro.ai.ui.AIChatActivity;
import com.selviro.ai.ui.BindPhoneActivity;
import com.selviro.ai.ui.ConvTranslationActivity;
import com.selviro.ai.ui.EditPasswordActivity;
import com.selviro.ai.ui.RecordActivity;
import com.selviro.ai.ui.RecordListActivity;
import com.selviro.ai.ui.RecordSummaryActivity;
import com.selviro.ai.ui.SimulInterpShowActivity;
import com.selviro.ai.ui.VoiceTranslationActivity;
import com.selviro.ai.ui.base.BaseActivity;

import app.ai.holder.ChatItemCallback;
import app.assistant.ConfirmCallback;
import app.assistant.CountrySelectionListener;
import app.assistant.EditCallback;
import app.assistant.VoiceAssistantDialogFragment;
import app.audio.AudioCallback;
import app.audio.FeatureLog;
import app.audio.ServiceHolder;
import databinding.EditPasswordBinding;
import app.chat.AiChatController;
import app.chat.RecordSummaryViewModel;
import app.chat.SimulInterpShowViewModel;
import app.chat.SimulInterpViewModel;
import app.chat.UserResultCallback;
import app.decode.queue.CallbackDispatcher;
import app.display.DisplayUtils;
import app.global.AppGlobals;
import app.manager.EntityQueryTask;
import app.manager.LocalDataRepository;
import app.manager.ExecutorHolder;
import app.manager.SpeechManagerHolder;
import ai.DataCallback;

import java.util.ArrayList;
import java.util.HashMap;

public final class MultiCallbackHandler
implements UiCallback,
                UserResultCallback,
                ConfirmCallback,
                CountrySelectionListener,
                ChatItemCallback,
                EditCallback,
                AudioCallback,
                DataCallback {

    public final int kind;
    public final Object owner;

    public MultiCallbackHandler(int kind, Object owner) {
        this.kind   = kind;
        this.owner = owner;
    }

    @Override
    public final void onResult(Object o) {
        // Adds the new duration to the view model's stored recordTime and posts the sum, so 5000
        // plus 12000 posts 17000; postValue allows the call off the main thread, and a null Long
        // would throw when it is unboxed for the addition.
        final Long recordDuration = (Long) o;
        FeatureLog.logDebug("SimulInterpViewModel", "recordDuration: " + recordDuration);
        final SimulInterpViewModel viewModel = (SimulInterpViewModel) owner;
        viewModel.getRecordTimeData().postValue(recordDuration + viewModel.recordTime);
    }

    @Override
    public final void onCancel() {
        switch (kind) {
            // Only kind 9 reacts to cancel. It closes the RetrievePasswordCallback's activity, just as
            // confirm does.
            case 9:
                RetrievePasswordCallback target = (RetrievePasswordCallback) owner;
                target.activity.finish();
                return;

            default:
                return;
        }
    }

    @Override
    public final void onCancel2() {

    }

    @Override
    public final void onConfirm() {
        // Kinds 2 and 9 and the default only close their screen, kinds 6, 8 and 10 do extra work
        // before closing, and kinds 29 and 30 keep the screen open.
        switch (kind) {
            case 2:
                ((ConvTranslationActivity) owner).finish();
                break;

            case 6:
                final com.bumptech.glide.manager.r_2 analytics = AppGlobals.analytics;
                final RecordActivity activity6 = (RecordActivity) owner;
                // Seconds since elapsedTime, truncated by integer division, so a start 90,500 ms
                // ago gives 90. The event is sent only when analytics.b is set, but the screen
                // closes either way.
                final long duration = (System.currentTimeMillis() - activity6.elapsedTime) / 1000;
                if (analytics.b) {
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("duration", duration);
                    MobclickAgent.onEventObject((Context) analytics.d, "recording_summary_duration", map);
                }
                activity6.finish();
                break;

            case 8:
                final RecordSummaryActivity activity8 = (RecordSummaryActivity) owner;
                final RecordSummaryViewModel viewModel = activity8.viewModel;
                // The record is deleted on the repository thread; the activity finishes at once.
                ExecutorHolder.repository.deleteRecord(viewModel.recordId,
                        result -> FeatureLog.logDebug("RecordSummaryViewModel", "deleteRecord " + result));
                activity8.finish();
                break;

            case 9:
                ((RetrievePasswordCallback) owner).activity.finish();
                break;

            case 10:
                final SimulInterpShowActivity activity10 = (SimulInterpShowActivity) owner;
                final SimulInterpShowViewModel viewModel10 = activity10.viewModel;
                final long sessionId = activity10.sessionId;
                final LocalDataRepository repository = ExecutorHolder.repository;
                // The query task runs on the repository executor with mode 2 and hands its result
                // to a kind 16 MultiActionCallback built on the show screen's view model; the
                // activity finishes without waiting for it.
                final MultiActionCallback callback10 = new MultiActionCallback(16, viewModel10);
                final EntityQueryTask task = new EntityQueryTask(repository, sessionId, callback10, 2);
                LocalDataRepository.executor.execute(task);
                activity10.finish();
                break;
            case 30:
                // Summarising the recording again replaces the summary shown.
                RecordSummaryActivity.startSummary((RecordSummaryActivity) owner);
                break;
            case 29:
                // Clearing the AI chat: speech stops, the model drops its history and observers get
                // an empty list.
                final AIChatActivity activity29 = (AIChatActivity) owner;
                // The empty list is posted only if the LiveData exists; with a null listLiveData
                // the cache is still cleared and the success toast still shows.
                final AiChatController chatController = activity29.viewModel;
                chatController.stopPlay(null);
                chatController.chatManager.clearCache();
                if (chatController.listLiveData != null) {
                    chatController.listLiveData.postValue(new ArrayList<>());
                }
                DisplayUtils.showToast(activity29, activity29.getString(R.string.delete_success));
                break;
            default:
                ((VoiceTranslationActivity) owner).finish();
                break;
        }
    }

    @Override
    public final void onConfirm2() {

    }

    @Override
    public final void onVolume(double v) {

    }

    @Override
    public final void onConfirm(String item) {
        // The entered text goes to the record list view model's saveRecord, with a kind 25
        // CallbackDispatcher that points back at this handler for the result.
        final RecordListActivity activity = (RecordListActivity) owner;
        activity.viewModel.saveRecord(item,
                new CallbackDispatcher(25, this));
    }

    @Override
    public final void onPlayClick(ChatListItem item) {
        // The play runnable is built once. If speech is already playing, it is stopped and the
        // runnable waits 100 ms; otherwise it is posted at once to the shared Handler.
        final Runnable runnable = new com.tencent.bugly.proguard.n0_2(this, item, 3);
        if (SpeechManagerHolder.speechManager.isPlaying) {
            SpeechManagerHolder.speechManager.stop(null);
            ServiceHolder.shared.postDelayed(runnable, 100L);
        } else {
            ((Handler) ServiceHolder.shared.target).post(runnable);
        }
    }

    @Override
    public final void onCountrySelected(String code) {
        // Shows the picked code after a plus sign, so 86 becomes +86.
        final BaseActivity activity       = (EditPasswordActivity) owner;
        ((EditPasswordBinding) activity.binding).tvPhoneCode.setText("+" + code);
    }

    @Override
    public final void onStart() {

    }

    @Override
    public final void onStopClick() {
        // Stops whatever the shared speech manager is playing, whatever the owner is.
        SpeechManagerHolder.speechManager.stop(null);
    }

    @Override
    public final void onFail() {
        // A failed request shows the failure message in a tip dialog with no follow-up callback.
        String msg = ((BindPhoneActivity) owner).getString(R.string.modification_failed);
        final BindPhoneActivity activity = (BindPhoneActivity) owner;
        activity.showTipDialog(msg, null);
    }

    @Override
    public final void onSuccess(Object o) {
        final CommonResponse response = (CommonResponse) o;
        // Error code 0 shows the success message in a dialog whose callback is a kind 3
        // MultiActionCallback wrapping this handler; any other code is turned into a message by
        // ResponseCode.getCodeString and shown with no callback.
        if (response.getErrorCode() == 0) {
            String msg = ((BindPhoneActivity) owner).getString(R.string.modification_successful);
            final MultiActionCallback callback = new MultiActionCallback(3, this);
            final BindPhoneActivity activity       = (BindPhoneActivity) owner;
            activity.showTipDialog(msg, callback);
        } else {
            String msg = ResponseCode.getCodeString(((BindPhoneActivity) owner), response.getErrorCode());
            final BindPhoneActivity activity2       = (BindPhoneActivity) owner;
            activity2.showTipDialog(msg, null);
        }
    }

    @Override
    public final void onAudioData(int volume, byte[] audioData) {
        // An empty buffer is dropped before any state is read.
        if (audioData.length == 0) {
            return;
        }

        boolean temp1 = !((VoiceAssistantDialogFragment) owner).chatInFlight;
        boolean temp2 = !(SpeechManagerHolder.speechManager.isPlaying);
        final VoiceAssistantDialogFragment fragment = ((VoiceAssistantDialogFragment) owner);

        // Audio reaches the recogniser only when the recogniser exists, the fragment is listening,
        // no chat is in flight and the speech manager is not playing, so sound captured while the
        // app speaks is never written.
        if (fragment.rtAsr != null && fragment.isListening && temp1 && temp2) {
            ((VoiceAssistantDialogFragment) owner).rtAsr.write(audioData);
        }
    }

    @Override
    public final void onStop() {

    }
}
