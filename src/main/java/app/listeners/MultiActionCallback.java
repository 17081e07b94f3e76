/*
 * Serves as one callback object for many screens by implementing nine listener interfaces. kind
 * chooses the behaviour and target holds the object that behaviour acts on. target is cast without
 * checks to a different type per kind and method, so each kind must be built with the matching
 * target, or the cast throws ClassCastException. The same number can mean different things in
 * different methods: for onConfirm(String), 8 is a QR license scan and anything else a record
 * rename, while for onConfirm(), 7 is the image storage permission.
 */
package app.listeners;

import app.assistant.ConfirmCallback;
import app.assistant.ConfirmDialog;
import app.assistant.CountrySelectionListener;
import app.assistant.EditCallback;
import app.assistant.LoadingDialog;
import app.assistant.PermissionDialogFragment;
import app.assistant.VoiceAssistantDialogFragment2;
import app.audio.AudioCallback;
import app.audio.FeatureLog;
import databinding.ActivityBinding3;
import databinding.EditPhoneBinding;
import databinding.RegisterBinding;
import app.chat.ConvTransViewModel;
import app.chat.RecordSummaryViewModel;
import app.chat.UserResultCallback;
import app.chat.VoiceTransCacheViewModel;
import app.display.DisplayUtils;
import app.interp.binding.ActionHandler;
import app.manager.ExecutorHolder;
import app.manager.FieldUpdateCallback;
import app.manager.LicenseListener;
import app.manager.LocalDataRepository;
import app.manager.ResultCallback;
import app.manager.SpeechManagerHolder;
import app.util.StringUtils;
import ai.StreamListener;
// PermissionResultCallback(23, this) is app.decode.queue.CallbackDispatcher, written in full below.
// The CallAdapter role (Retrofit's CompletableFuture body adapter) stands in MultiActionCallbackLibraryCopy.
import viewmodel.MultiResponseCallback;
import com.dallavio.audio.R;
import com.selviro.ai.ui.AIHomeActivity;
import com.selviro.ai.ui.BindPhoneActivity;
import com.selviro.ai.ui.ConvTranslationActivity;
import com.selviro.ai.ui.EditPhoneActivity;
import com.selviro.ai.ui.ImageBrowseActivity;
import com.selviro.ai.ui.MachineTranslationActivity;
import com.selviro.ai.ui.QRCodeScanActivity;
import com.selviro.ai.ui.RecordListActivity;
import com.selviro.ai.ui.RecordSummaryActivity;
import com.selviro.ai.ui.RegisterActivity;
import com.selviro.ai.ui.SimulInterpActivity;
import com.selviro.ai.ui.UserInfoActivity;
import com.selviro.ai.ui.VoiceTranslationActivity;
import com.selviro.ai.ui.base.BaseActivity;

import java.lang.reflect.Type;
import java.util.ArrayList;

public final class MultiActionCallback implements LicenseListener, UiCallback, ConfirmCallback, CountrySelectionListener, EditCallback, StreamListener, UserResultCallback, AudioCallback, ResultCallback {
    /**
     * Read separately by each callback method, with a default branch for numbers a method does not
     * list.
     */
    public final int kind;
    /**
     * Its real type follows from kind and method, for example an ActionHandler for the license
     * callbacks, a RecordListActivity for the import callbacks and a VoiceAssistantDialogFragment2
     * for audio data.
     */
    public final Object target;

    public MultiActionCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    // createContinuation (the adapter's adapt): in MultiActionCallbackLibraryCopy.
    @Override
    public void onSuccess() {
        ((AIHomeActivity) ((ActionHandler) target).context).hideLoadingDialog();
        ((AIHomeActivity) ((ActionHandler) target).context).runVoiceTask(((UiCallback) ((ActionHandler) target).target));
    }

    /**
     * License failure: the target ActionHandler's context is an AIHomeActivity, which hides its
     * loading dialog and reports code and message through showAuthError. The waiting UiCallback
     * then gets onConfirm2 instead of the voice task that the success path runs.
     */
    @Override
    public void onFail(int code, String msg) {
        ((AIHomeActivity) ((ActionHandler) target).context).hideLoadingDialog();
        AIHomeActivity.showAuthError(((AIHomeActivity) ((ActionHandler) target).context), code, msg);
        ((UiCallback) ((ActionHandler) target).target).onConfirm2();
    }

    /**
     * Does nothing for any kind, and neither does onStart3.
     */
    @Override
    public void onConfirm2() {
    }

    public void onStart3() {
    }

    /**
     * Kinds 1 and 2 expect an AiHomeListener and pass its activity to d_2.T with the machine or
     * voice translation class. Any other kind expects a RecordListActivity, dismisses its loading
     * dialog and asks for a record name.
     */
    @Override
    public void onCancel2() {
        switch (kind) {
            case 1 -> {
                com.bumptech.glide.d_2.T(((AiHomeListener) target).activity, MachineTranslationActivity.class);
            }
            case 2 -> {
                com.bumptech.glide.d_2.T(((AiHomeListener) target).activity, VoiceTranslationActivity.class);
            }
            default -> {
                RecordListActivity mainActivity = (RecordListActivity) target;
                mainActivity.loading.dismiss();
                // The name prompt is set up and shown only when helper.isAdded() is false. Its result
                // comes back through a kind-7 MultiCallbackHandler on the same activity.
                if (!mainActivity.helper.isAdded()) {
                    mainActivity.helper.title = mainActivity.getString(R.string.record_name);
                    mainActivity.helper.hint = mainActivity.getString(R.string.please_input_record_name);
                    mainActivity.helper.callback = new MultiCallbackHandler(7, mainActivity);
                    // Not cancelable, so the name prompt cannot be dismissed by tapping outside it
                    // or pressing back.
                    mainActivity.helper.setCancelable(false);
                    mainActivity.helper.show(mainActivity.getSupportFragmentManager(), mainActivity.tag);
                }
            }
        }
    }

    @Override
    public void onStart() {
        // Only the import listener (kind 9) shows the import tip; the recorder's start does nothing.
        if (kind != 9) {
            return;
        }
        RecordListActivity mainActivity = (RecordListActivity) target;
        String tip = mainActivity.getString(R.string.audio_file_trans_tip);
        LoadingDialog loadingDialog = mainActivity.loading;
        // Stored before any show below, so a dialog shown for the first time starts with this
        // text.
        loadingDialog.message = tip;
        // Refresh the shown text when the dialog is already visible
        if (loadingDialog.binding != null && loadingDialog.isAdded()) {
            loadingDialog.requireActivity().runOnUiThread(new TaskRunnable(3, loadingDialog));
        }
        // Shown non-cancelable, so back presses cannot close it.
        if (!mainActivity.loading.isAdded()) {
            mainActivity.loading.setCancelable(false);
            mainActivity.loading.show(mainActivity.getSupportFragmentManager(), mainActivity.tag);
        }
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onConfirm(String name) {
        switch (kind) {
            case 8 -> {
                if (name != null) {
                    // Full-width commas (U+FF0C) are normalized first, so text using them passes
                    // the same check as plain commas.
                    name = name.replace("\uff0c", ",");
                }
                // Requires at least three non-empty comma-separated parts: "a,b" fails, and
                // "a,b,c,d" passes because .+ may itself contain commas.
                if (!StringUtils.matches(name, "^.+,.+,.+$")) {
                    QRCodeScanActivity qrCodeActivity = (QRCodeScanActivity) target;
                    String formatError = qrCodeActivity.getString(R.string.ai_license_format_error);
                    ConfirmDialog tipDialog = qrCodeActivity.tipDialog;
                    if (!tipDialog.isAdded()) {
                        tipDialog.title = qrCodeActivity.getString(R.string.tip);
                        tipDialog.message = formatError;
                        tipDialog.showCancel = false;
                        tipDialog.show(qrCodeActivity.getSupportFragmentManager(), "QRCodeScanActivity");
                    }
                    // Let the scanner accept the next code
                    ((QRCodeScanActivity) target).getCameraScan().setAnalyzeImage(true);
                } else {
                    QRCodeScanActivity qrCodeActivity = (QRCodeScanActivity) target;
                    qrCodeActivity.scanResult = name;
                    qrCodeActivity.returnScanResult();
                    ((QRCodeScanActivity) target).finish();
                }
            }
            default -> {
                // An empty name changes neither the stored record nor the title.
                if (!StringUtils.isEmpty(name)) {
                    RecordSummaryActivity summaryActivity = (RecordSummaryActivity) target;
                    RecordSummaryViewModel viewModel = summaryActivity.viewModel;
                    if (!StringUtils.isEmpty(name)) {
                        LocalDataRepository localDataRepository = ExecutorHolder.repository;
                        long recordId = viewModel.recordId;
                        // The record is loaded by id, and the new name goes to the repository
                        // through a FieldUpdateCallback with mode 0; the title below is set at
                        // once without waiting.
                        localDataRepository.loadRecord(recordId, new FieldUpdateCallback(localDataRepository, name, 0));
                    }
                    ((ActivityBinding3) summaryActivity.binding).tvTitle.setText(name);
                }
            }
        }
    }

    /**
     * Kind 4 and the default branch clear a chat history in three places: the stored preference,
     * the in-memory item list and the LiveData observers see.
     */
    @Override
    public void onConfirm() {
        switch (kind) {
            case 4 -> {
                ConvTranslationActivity convActivity = (ConvTranslationActivity) target;
                ConvTransViewModel convViewModel = convActivity.translationViewModel;
                ActionHandler.getInstance().putStringPref("conv_trans_cache", "");
                convViewModel.chatItems.clear();
                // postValue hands an empty list to observers so the screen redraws empty; LiveData
                // lets this be called from any thread.
                convViewModel.conversations.postValue(new ArrayList<>());
                DisplayUtils.showToast(convActivity, convActivity.getString(R.string.delete_success));
            }
            case 5 -> {
                ((EditPasswordCallback) target).activity.finish();
            }
            // Confirming the save-permission tip shows the permission hint dialog if it is not
            // already added, then requests WRITE_EXTERNAL_STORAGE. The outcome goes to a kind-23
            // CallbackDispatcher holding this callback.
            case 7 -> {
                ImageBrowseActivity imageActivity = (ImageBrowseActivity) target;
                String storagePermissionTip = imageActivity.getString(R.string.storage_permission_write_prompt);
                PermissionDialogFragment permissionDialogFragment = imageActivity.shareHelper;
                if (!permissionDialogFragment.isAdded()) {
                    permissionDialogFragment.title = imageActivity.getString(R.string.permission_hint);
                    permissionDialogFragment.message = storagePermissionTip;
                    permissionDialogFragment.show(imageActivity.getSupportFragmentManager(), imageActivity.tag);
                }
                new ActionHandler(imageActivity).requestPermissions("android.permission.WRITE_EXTERNAL_STORAGE").request(new app.decode.queue.CallbackDispatcher(23, this));
            }
            case 12 -> {
                ((SimulInterpActivity) target).finish();
            }
            // The target is a MultiCallbackHandler whose owner is a BindPhoneActivity; confirming
            // and cancelling both finish it.
            case 3 -> {
                ((BindPhoneActivity) ((MultiCallbackHandler) target).owner).finish();
            }
            // Any unlisted kind expects a VoiceTranslationActivity and clears its cache the same
            // way kind 4 clears the conversation cache.
            default -> {
                VoiceTranslationActivity voiceActivity = (VoiceTranslationActivity) target;
                VoiceTransCacheViewModel voiceViewModel = voiceActivity.viewModel;
                ActionHandler.getInstance().putStringPref("voice_trans_cache", "");
                voiceViewModel.chatItems.clear();
                voiceViewModel.chatListLiveData.postValue(new ArrayList<>());
                DisplayUtils.showToast(voiceActivity, voiceActivity.getString(R.string.delete_success));
            }
        }
    }

    /**
     * Kinds 5 and 3 close the screen just as confirming does; kind 8 only turns image analysis
     * back on so the scanner keeps looking; any other kind does nothing.
     */
    @Override
    public void onCancel() {
        switch (kind) {
            case 5 -> {
                ((EditPasswordCallback) target).activity.finish();
            }
            case 3 -> {
                ((BindPhoneActivity) ((MultiCallbackHandler) target).owner).finish();
            }
            case 8 -> {
                QRCodeScanActivity qrCodeActivity = (QRCodeScanActivity) target;
                qrCodeActivity.getCameraScan().setAnalyzeImage(true);
            }
        }
    }

    /**
     * The code gets a plus prefix, for example "86" becomes "+86"; kind 6 writes to the edit-phone
     * screen and any other kind to the register screen.
     */
    @Override
    public void onCountrySelected(String code) {
        switch (kind) {
            case 6 -> {
                BaseActivity baseActivity = (EditPhoneActivity) target;
                ((EditPhoneBinding) baseActivity.binding).tvPhoneCode.setText("+" + code);
            }
            default -> {
                BaseActivity baseActivity = (RegisterActivity) target;
                ((RegisterBinding) baseActivity.binding).tvPhoneCode.setText("+" + code);
            }
        }
    }

    @Override
    public void onResult(Object data) {
        // Only logs; data must be a Boolean or null, or the cast throws.
        FeatureLog.logDebug("SimulInterpShowViewModel", "deleteData " + ((Boolean) data));
    }

    // getResultType (the adapter's responseType): in MultiActionCallbackLibraryCopy.
    @Override
    public void onAudioData(int time, byte[] data) {
        // Empty buffers are dropped before any state is read.
        if (data.length == 0) return;
        VoiceAssistantDialogFragment2 assistantFragment = (VoiceAssistantDialogFragment2) target;
        boolean chatIdle = !assistantFragment.chatBusy;
        boolean speechIdle = !SpeechManagerHolder.speechManager.isPlaying;
        VoiceAssistantDialogFragment2 dialogFragment = (VoiceAssistantDialogFragment2) target;
        // Audio is written only while the recognizer exists and is running, no chat request is
        // busy and the speech player is not playing, so nothing is written during playback or a
        // chat turn.
        if (dialogFragment.asr != null && dialogFragment.asrRunning && chatIdle && speechIdle) {
            ((VoiceAssistantDialogFragment2) target).asr.write(data);
        }
    }

    @Override
    public void onVolume(double volume) {
    }

    /**
     * Account deletion: the target is a UserInfoPickerListener. Failure shows a tip with no
     * callback, while success shows one whose close goes to a kind-12 CallbackDispatcher holding
     * this callback.
     */
    @Override
    public void onFail() {
        ((UserInfoPickerListener) target).activity.showTipDialog(((UserInfoPickerListener) target).activity.getString(R.string.delete_account_fail), null);
    }

    @Override
    public void onSuccess(Object data) {
        ((UserInfoPickerListener) target).activity.showTipDialog(((UserInfoPickerListener) target).activity.getString(R.string.delete_account_success), new CallbackDispatcher(12, this));
    }

    @Override
    public void onText(String msg) {
        RecordListActivity mainActivity = (RecordListActivity) target;
        // An upload that could not start never showed the loading dialog, which is then not
        // dismissed.
        if (mainActivity.loading.isAdded()) {
            mainActivity.loading.dismiss();
        }
        // The failure text is import_failed followed directly by msg with no separator, so a msg
        // of "timeout" is appended straight after the string resource.
        String message = mainActivity.getString(R.string.import_failed) + msg;
        ConfirmDialog tipDialog = mainActivity.tipDialog;
        // If a tip is already showing, this failure message is dropped rather than replacing it.
        if (!tipDialog.isAdded()) {
            tipDialog.title = mainActivity.getString(R.string.tip);
            tipDialog.message = message;
            tipDialog.showCancel = false;
            tipDialog.show(mainActivity.getSupportFragmentManager(), mainActivity.tag);
        }
    }
}
