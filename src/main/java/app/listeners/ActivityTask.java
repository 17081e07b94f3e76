/*
 * Runs one of five actions when a debounced click arrives, chosen by the action code given at
 * construction, and casts the stored activity to the screen that code expects. Code 0 asks the
 * home screen for record permission, 1 starts or stops speech recognition in free talk, 2 deletes
 * the listed log files and reloads, 3 opens the device list or first fetches a license, and any
 * other code flips the voice translation play type. Passing an activity of the wrong type for the
 * code makes the cast throw ClassCastException.
 */
package app.listeners;

import com.selviro.ai.ui.AIHomeActivity;
import com.selviro.ai.ui.AuthDeviceListActivity;
import com.selviro.ai.ui.FreeTalkActivity;
import com.selviro.ai.ui.LogFileActivity;
import com.selviro.ai.ui.UserInfoActivity;
import com.selviro.ai.ui.VoiceTranslationActivity;
import com.selviro.ai.ui.base.BaseActivity;

import app.assistant.LoadingDialog;
import app.audio.DebouncedClickListener;
import app.audio.FeatureLog;
import app.chat.FreeTalkViewModel;
import app.common.Constants;
import app.interp.binding.ActionHandler;
import app.manager.AuthManager;
import app.manager.AuthManagerHolder;
import app.manager.SpeechHolder;
import app.manager.SpeechManagerHolder;
import app.util.StringUtils;

import java.io.File;
import java.util.List;

public final class ActivityTask extends DebouncedClickListener {
    /**
     * Codes 0 to 3 have their own cases, and every other value falls through to the play-type
     * toggle.
     */
    public final int action;
    public final BaseActivity activity;

    public ActivityTask(BaseActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onDebouncedClick() {
        BaseActivity instance = activity;
        switch (action) {
            case 0:
                AIHomeActivity aiActivity = (AIHomeActivity) instance;
                // The dispatcher gets code 1 and this listener, and it is handed to the permission
                // request as its callback.
                CallbackDispatcher callback = new CallbackDispatcher(1, this);
                int flag = aiActivity.DEFAULT_STATE;
                aiActivity.requestRecordPermissions(callback);
                break;
            case 1:
                FreeTalkActivity ftActivity = (FreeTalkActivity) instance;
                // Works as a toggle: when isReady() is false, recognition is started; when it is
                // true, it is stopped.
                boolean isReady = ftActivity.viewModel.isReady();
                String tag = ftActivity.tag;
                if (!isReady) {
                    LoadingDialog dialog = ftActivity.asrHelper;
                    if (!dialog.isAdded()) {
                        // The loading dialog is set up and shown only when isAdded() is false. It is
                        // shown through FreeTalkTask code 3, which commits at once.
                        dialog.delayMillis = 10000L;
                        ftActivity.runOnUiThread(new FreeTalkTask(ftActivity, 3));
                    }
                    // Any speech output is stopped before the recognizer is prepared and the cache
                    // session starts.
                    SpeechManagerHolder.instance.stop(null);
                    FeatureLog.logDebug(tag, "startASR");
                    SpeechHolder.instance.prepareAsr();
                    FreeTalkViewModel viewModel = ftActivity.viewModel;
                    String inLang = ftActivity.inputLang;
                    String outLang = ftActivity.outputLang;
                    // Arguments go in the order tag, input language, true, output language.
                    viewModel.cacheManager.startSession(tag, inLang, true, outLang);
                } else {
                    FeatureLog.logDebug(tag, "stopASR");
                    SpeechHolder.instance.stop();
                    ftActivity.viewModel.cacheManager.stopAsync();
                }
                break;
            case 2:
                LogFileActivity logActivity = (LogFileActivity) instance;
                // Entries whose path is empty, or whose file no longer exists, are skipped, and
                // the result of each delete is ignored.
                for (File file : (List<File>) logActivity.logAdapter.getCurrentList()) {
                    String path = file.getPath();
                    if (!StringUtils.isEmpty(path)) {
                        File logFile = new File(path);
                        if (logFile.exists()) {
                            logFile.delete();
                        }
                    }
                }
                // Reloads after the deletions so the list shows only the files that remain.
                logActivity.initData();
                break;
            case 3:
                AuthManager auth = AuthManagerHolder.instance;
                // A cached license leads straight to the device list; otherwise the license is
                // fetched with callback code 14.
                if (!auth.loadCachedLicense()) {
                    auth.fetchLicense(new MultiModeCallback(14, this));
                } else {
                    com.bumptech.glide.d_2.T((UserInfoActivity) instance, AuthDeviceListActivity.class);
                }
                break;
            default:
                // Toggle the voice translation play type
                int lastPlayType = ActionHandler.getInstance().getIntPref("vt_play_type", Constants.PLAY_TYPE_DEFAULT);
                // Any stored value other than the default, including an unknown one, becomes the
                // default, so default turns into alternate and alternate turns into default.
                if (lastPlayType == Constants.PLAY_TYPE_DEFAULT) {
                    ActionHandler.getInstance().putIntPref("vt_play_type", Constants.PLAY_TYPE_ALTERNATE);
                } else {
                    ActionHandler.getInstance().putIntPref("vt_play_type", Constants.PLAY_TYPE_DEFAULT);
                }
                VoiceTranslationActivity vtActivity = (VoiceTranslationActivity) instance;
                int defaultFlag = vtActivity.DEFAULT_FLAG;
                // Runs after the new preference is written, so the icon reflects the toggled
                // value.
                vtActivity.updatePlayIcon();
                break;
        }
    }
}
