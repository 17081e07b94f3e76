/*
 * Home screen for the AI features, which opens a voice assistant sheet and runs keyword
 * recognition while it is in front. createBinding checks every required view, initView shows or
 * hides the feature entries from AppConfig flags, and initListeners gives each entry a click
 * handler. Before the voice assistant opens, the code checks the network and earphone state, asks
 * for permissions and checks the license, using dialog instances that are reused and guarded by
 * isAdded. onResume starts keyword recognition through AiHelper together with audioRecorder, and
 * onStop ends it. The listeners that initData registers are removed again in onDestroy.
 */
package com.selviro.ai.ui;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import callbacks.LauncherCallback;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import app.listeners.AIHomeClickListener;
import app.listeners.AIHomeContext;
import app.listeners.AIHomeNavigator;
import app.listeners.AIHomeRef;
import app.listeners.AIHomeScanListener;
import app.listeners.ActivityTask;
import app.listeners.AiHomeListener;
import app.listeners.AiResultListener;
import app.listeners.BackgroundTask;
import app.listeners.HomeActionHandler;
import app.listeners.HomeUiRunnable;
import app.listeners.StateCallback;
import app.listeners.UiCallback;

import app.assistant.ConfirmCallback;
import app.assistant.ConfirmDialog;
import app.assistant.DeviceSelectDialog;
import app.assistant.LoadingDialog;
import app.assistant.PermissionDialogFragment;
import app.assistant.VoiceAssistantDialogFragment;
import app.assistant.VoiceAssistantDialogFragment2;

import app.audio.AudioRecorder;
import app.audio.FeatureLog;

import auth.AuthCallback;

import app.binding.BaseBinding;


import app.global.AppGlobals;

import databinding.ActivityBinding;

import app.decode.queue.CallbackDispatcher;


import app.tasks.AsrLog;

import app.manager.AppConfig;
import app.manager.AppConfigHolder;
import app.manager.AuthManager;
import app.manager.AuthManagerHolder;
import app.manager.SpeechManagerHolder;
import app.manager.SimulInterpDaoHolder;
import app.manager.SpeechHolder;

import permission.PermissionRequestAction;

import app.display.DisplayUtils;

import app.util.StringUtils;

import voice.VoiceTaskType;

import com.bumptech.glide.manager.r_2;
import com.google.android.material.imageview.ShapeableImageView;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.iflytek.aikit.core.AiHandle;
import com.iflytek.aikit.core.AiHelper;
import com.iflytek.aikit.core.AiRequest;
import com.dallavio.audio.R;
import com.umeng.analytics.MobclickAgent;
import com.selviro.ai.data.VoiceAssistantTask;
import com.selviro.ai.data.response.UserInfo;
import com.selviro.ai.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AIHomeActivity extends BaseActivity<ActivityBinding> {

    /**
     * tipDialog is shared by showConnectTip, showAuthTip and showErrorDialog; each returns early
     * while its isAdded() check is true, so whichever of them shows first keeps its text and callback.
     */
    public final ConfirmDialog tipDialog = new ConfirmDialog();
    public final ConfirmDialog secondTipDialog = new ConfirmDialog();
    public final DeviceSelectDialog emptyDialog = new DeviceSelectDialog();
    public final ConfirmDialog permissionDialog = new ConfirmDialog();
    public final PermissionDialogFragment permissionHintDialog = new PermissionDialogFragment();
    public final LoadingDialog loadingDialog = new LoadingDialog();
    public VoiceAssistantDialogFragment voiceDialog;
    public final VoiceAssistantDialogFragment2 voiceAssistantDialog = new VoiceAssistantDialogFragment2();
    public static final int DEFAULT_STATE = 0;

    public final ExecutorService singleThreadExecutor = Executors.newSingleThreadExecutor();

    /**
     * Because this is a field initializer, the launcher is registered while the activity is being
     * constructed, before it can reach STARTED; registering a result launcher any later is not
     * allowed.
     */
    public final ActivityResultLauncher<Intent> permissionLauncher = registerForActivityResult(
            new LauncherCallback(4, this),
            new CallbackDispatcher(21, this)
    );

    public r_2 volumeController;
    /**
     * Read by runVoiceTask, startRecognition and onStop; none of the shown methods set it. While
     * it is false, runVoiceTask starts background initialization and the recognition calls are
     * skipped.
     */
    public boolean initialized = false;

    /**
     * Calls onStart2 only when every listed permission is granted; if any one is missing, the
     * full list goes to PermissionRequestAction with request code 21 after the user confirms the
     * tip.
     */
    public final void requestRecordPermissions(StateCallback stateCallback) {
        List<String> permissions = new ArrayList<>();
        permissions.add(Manifest.permission.RECORD_AUDIO);
        if (Build.VERSION.SDK_INT > 30) { // Android 12 及以上
            permissions.add(Manifest.permission.BLUETOOTH_CONNECT);
        }
        // The list is wrapped read-only before it goes to PermissionRequestAction, so the list
        // that was checked is the same list that gets requested.
        permissions = Collections.unmodifiableList(permissions);
        boolean permissionGranted = true;
        // The loop stops at the first entry whose result is not PERMISSION_GRANTED. For example,
        // if RECORD_AUDIO is granted and BLUETOOTH_CONNECT is not, the loop ends on its second
        // pass and the prompt is shown.
        for (String permission : permissions) {
            if (com.bumptech.glide.c_2.j(this, permission) != PackageManager.PERMISSION_GRANTED) {
                permissionGranted = false;
                break;
            }
        }
        if (permissionGranted) {
            stateCallback.onStart2();
        } else {
            showTipDialog(getString(R.string.voice_assistant_permission_prompt), new PermissionRequestAction(this, permissions, stateCallback, 21));
        }
    }

    /**
     * Shown by isVoiceUnavailable when no connection is found. It has no cancel button and cannot
     * be cancelled, so the user has to use the confirm button.
     */
    public final void showConnectTip() {
        if (tipDialog.isAdded()) {
            return;
        }
        tipDialog.iconRes = 0;
        tipDialog.setCancelable(false); // 不点外部，不能点返回
        tipDialog.showCancel = false;
        tipDialog.title = getString(R.string.tip);
        tipDialog.message = getString(R.string.connect_tip);
        tipDialog.show(getSupportFragmentManager(), tag);

    }

    /**
     * dismiss can throw IllegalStateException when the fragment manager cannot commit, for example
     * after the state has been saved. The exception is logged and not passed on, so callers may
     * call this in any lifecycle state.
     */
    public final void hideLoadingDialog() {
        try {
            loadingDialog.dismiss();
        } catch (IllegalStateException e) {
            FeatureLog.logError(tag, "hideLoadingDialog error");
        }
    }

    /**
     * The isAdded guard stops a second show of the same fragment instance. The catch covers show
     * calls made after the state has been saved.
     */
    public final void showLoadingDialog() {
        if (loadingDialog.isAdded()) {
            return;
        }
        loadingDialog.setCancelable(false);
        try {
            loadingDialog.show(getSupportFragmentManager(), tag);
        } catch (IllegalStateException e) {
            FeatureLog.logError(tag, "showLoadingDialog error");
        }
    }

    /**
     * Uses permissionDialog, not tipDialog, so a permission prompt can still appear while a
     * connect, auth or error tip is on screen. Its cancel button is shown, and the callback only
     * runs from the dialog's confirm path.
     */
    public final void showTipDialog(String message, ConfirmCallback callback) {
        if (permissionDialog.isAdded()) {
            return;
        }
        permissionDialog.iconRes = 0;
        permissionDialog.showCancel = true;
        permissionDialog.title = getString(R.string.tip);
        permissionDialog.message = message;
        permissionDialog.callback = callback;
        permissionDialog.show(getSupportFragmentManager(), tag);

    }

    /**
     * Shown only when the hint fragment is not already added. The title always comes from the
     * permission_hint string, and the message comes from the caller.
     */
    public static void showPermissionHint(AIHomeActivity activity, String message) {
        PermissionDialogFragment dialog = activity.permissionHintDialog;
        if (!dialog.isAdded()) {
            dialog.title = activity.getString(R.string.permission_hint);
            dialog.message = message;
            dialog.show(activity.getSupportFragmentManager(), activity.tag);
        }
    }

    /**
     * The confirm button is relabelled with the ai_scanning string and goes to AIHomeScanListener.
     * The device_activation_enter analytics event is posted only when the tip really opens, not
     * when the isAdded guard returns early.
     */
    public static void showAuthTip(AIHomeActivity activity) {
        ConfirmDialog dialog = activity.tipDialog;
        if (dialog.isAdded()) {
            return;
        }
        dialog.iconRes = 0;
        dialog.setCancelable(false); // 不点外部，不能点返回
        dialog.showCancel = true;
        dialog.title = activity.getString(R.string.tip);
        dialog.message = activity.getString(R.string.auth_tip);
        dialog.confirmText = activity.getString(R.string.ai_scanning);
        dialog.callback = new AIHomeScanListener(activity);
        dialog.show(activity.getSupportFragmentManager(), activity.tag);
        { r_2 stateManager = AppGlobals.analytics;if (stateManager.b) {HashMap<String, Object> attributes = new HashMap<>();attributes.put("count", 1);MobclickAgent.onEventObject((Context) stateManager.d, "device_activation_enter", attributes);}}
    }

    /**
     * With a cached license the voice task runs at once; otherwise the loading dialog is shown
     * first and the licence is looked up by device id; a refusal goes by auth mode (ActionHandler kind 16).
     */
    public static void checkAuthAndRun(AIHomeActivity activity, UiCallback uiCallback) {
        AuthManager authManager = AuthManagerHolder.instance;
        // A cached license skips the loading dialog and the network lookup. ActionHandler kind 16
        // gets both the activity and the callback, so it can run the same voice task once a
        // license is fetched.
        if (authManager.loadCachedLicense()) {
            activity.runVoiceTask(uiCallback);
        } else {
            activity.showLoadingDialog();
            authManager.fetchLicense(new app.interp.binding.ActionHandler(activity, uiCallback, 16, 0));
        }
    }

    public String keyWord;
    public String secondKeyWord;
    public final AIHomeContext audioStateListener = new AIHomeContext(this);
    public final AIHomeRef audioEventListener = new AIHomeRef(this);

    /**
     * Once initialized, onCancel2 runs right away on the caller's thread; otherwise
     * initialization runs on singleThreadExecutor.
     */
    public final void runVoiceTask(UiCallback uiCallback) {
        AppConfig config = AppConfigHolder.config;
        // Writes the current serverType back through setServerType before every run, so whatever
        // that setter derives from the value is refreshed even when nothing changed.
        config.setServerType(config.serverType);

        if (initialized) {
            uiCallback.onCancel2();
            return;
        }
        // A single-thread executor runs the initialization tasks one at a time. Two quick calls
        // made before initialization ends therefore queue behind each other and never overlap.
        BackgroundTask backgroundTask = new BackgroundTask(this, uiCallback, 0);
        singleThreadExecutor.execute(backgroundTask);
    }

    /**
     * Code 102 gets its own license_used text. Any other code is joined into the message. For
     * example, i = 5 with desc "x" gives the auth_fail text followed by "-5-x".
     */
    public static void showAuthError(AIHomeActivity activity, int i, String desc) {
        if (i == 102) {
            activity.showErrorDialog(activity.getString(R.string.license_used));
            return;
        }
        activity.showErrorDialog(activity.getString(R.string.auth_fail) + "-" + i + "-" + desc);
    }

    /**
     * Shares tipDialog with the connect and auth tips, so an error raised while one of those is
     * showing is dropped. Confirm goes to HomeActionHandler kind 4.
     */
    public final void showErrorDialog(String msg) {
        if (tipDialog.isAdded()) {
            return;
        }
        tipDialog.iconRes = 0;
        tipDialog.setCancelable(false);
        tipDialog.showCancel = false;
        tipDialog.title = getString(R.string.tip);
        tipDialog.message = msg;
        tipDialog.callback = new HomeActionHandler(this, 4);
        tipDialog.show(getSupportFragmentManager(), tag);
    }

    // 无网络或需要耳机未连接时提示，返回 true 表示不能继续
    public final boolean isVoiceUnavailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager or a null active network both count as not connected, so
        // the connect tip is shown in either case.
        NetworkInfo networkInfo = connectivityManager != null ? connectivityManager.getActiveNetworkInfo() : null;
        boolean connected = networkInfo != null && networkInfo.isConnected();
        if (!connected) {
            showConnectTip();
            return true;
        }
        // The earphone check applies only when showGuide is set. Then a disconnected SpeechHolder
        // gives a toast and blocks the assistant, just as a missing network does.
        if (AppConfigHolder.config.showGuide && !SpeechHolder.instance.isConnected()) {
            DisplayUtils.showToast(this, getString(R.string.use_earphone_tip));
            return true;
        }
        return false;
    }

    /**
     * Works as a toggle. If the chosen sheet is showing, the session is stopped and the sheet
     * closes after a delay; otherwise the sheet is set up and shown. useDomesticServer picks
     * between the lazily created voiceDialog and the eager voiceAssistantDialog.
     */
    public final void toggleVoiceAssistant(boolean autoWakeUp) {
        if (isVoiceUnavailable()) {
            return;
        }
        if (AppConfigHolder.config.useDomesticServer) {
            // voiceDialog is created on first use only, which is why onDestroy null-checks it
            // before stopping its threads.
            if (voiceDialog == null) {
                voiceDialog = new VoiceAssistantDialogFragment();
            }
            if (voiceDialog.isAdded()) {
                // 关闭对话框
                if (voiceDialog.isAdded()) {
                    voiceDialog.isListening = false;
                    SpeechManagerHolder.speechManager.stop(null);
                    voiceDialog.resetView();
                    // removeCallbacks comes before postDelayed, so repeated taps leave at most one
                    // pending timeoutTask, and it runs 500 ms after the last close.
                    Handler handler = voiceDialog.workerHandler;
                    handler.removeCallbacks(voiceDialog.timeoutTask);
                    handler.postDelayed(voiceDialog.timeoutTask, 500L);
                }
            } else {
                // The welcome flag and the HomeActionHandler kind 3 holder are set on every open,
                // because the same fragment instance is shown again each time.
                voiceDialog.welcomeEnabled = autoWakeUp;
                voiceDialog.activityHolder = new HomeActionHandler(this, 3);
                // startSco runs before the sheet is shown. onResume calls stopSco, so SCO is
                // released once this screen is in front again.
                SpeechHolder.instance.startSco();
                try {
                    voiceDialog.show(getSupportFragmentManager(), tag);
                } catch (Exception e) {
                    FeatureLog.logError(tag, "show error");
                }
            }
        } else {
            if (voiceAssistantDialog.isAdded()) {
                // 关闭对话框
                if (voiceAssistantDialog.isAdded()) {
                    voiceAssistantDialog.stopAsr();
                    // The chat engine is stopped only when an llm is set, and chatBusy is cleared
                    // with it. The speech stop and the delayed close below run either way.
                    if (voiceAssistantDialog.llm == null) {
                        FeatureLog.logError("VoiceAssistantDialogFragment", "startChat failed, please setLLMConfig before!");
                    } else {
                        FeatureLog.logError("VoiceAssistantDialogFragment", "stopChat");
                        voiceAssistantDialog.llm.stop();
                        voiceAssistantDialog.chatBusy = false;
                    }
                    SpeechManagerHolder.speechManager.stop(null);
                    voiceAssistantDialog.resetView();
                    Handler handler = voiceAssistantDialog.workerHandler;
                    handler.removeCallbacks(voiceAssistantDialog.timeoutTask);
                    handler.postDelayed(voiceAssistantDialog.timeoutTask, 500L);
                }
            } else {
                // Mirrors the domestic branch, except that the callback is AIHomeNavigator and the
                // flag field is welcomePending.
                voiceAssistantDialog.welcomePending = autoWakeUp;
                voiceAssistantDialog.callback = new AIHomeNavigator(this);
                SpeechHolder.instance.startSco();
                try {
                    voiceAssistantDialog.show(getSupportFragmentManager(), tag);
                } catch (Exception e) {
                    FeatureLog.logError(tag, "show error");
                }
            }
        }
    }

    /**
     * Advanced only after a successful start, so each recognition session loads its keywords under
     * a new index. For example, the first session uses 0 and the next uses 1. A failed start
     * leaves the index as it was.
     */
    public int recognitionIndex = 0;
    /**
     * Holds the handle from the last successful start and is reset to null after a failed start
     * and in onStop.
     */
    public AiHandle aiHandle;
    /**
     * Its recording flag lets startRecognition skip a second start while audio is already being
     * captured. onStop clears that flag.
     */
    public final AudioRecorder audioRecorder = new AudioRecorder();

    public final void startRecognition() {
        AppConfig config = AppConfigHolder.config;

        // Nothing happens unless useLocaleServer is set. When initialized is false the method does
        // nothing either.
        if(!config.useLocaleServer){
            return;
        }
        if (initialized) {
            boolean hasRecordIndex = com.bumptech.glide.c_2.j(this, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED;
            // Recording starts only with the microphone permission and when no recording is
            // running, so calling onResume again while capturing does not restart the engine.
            if (hasRecordIndex && !audioRecorder.recording) {
                if (config.autoSave) {
                    SpeechHolder.instance.prepareRecord();
                }
                AiRequest.Builder builder1 = AiRequest.builder();
                {
                    // keyWord is loaded as custom key_word data under recognitionIndex. A non-zero
                    // return from loadData ends the method before preProcess, start or recording.
                    String customPath = keyWord;
                    builder1.customText("key_word", customPath, recognitionIndex);
                }
                int ret1 = AiHelper.getInst().loadData("e867a88f2", builder1.build());

                if (ret1 != 0) {
                    AsrLog.logCode("loadData 失败：", ret1, tag);
                    return;
                } else {
                    FeatureLog.logDebug(tag, "loadData 成功: " + ret1);
                    AiRequest.Builder builder2 = AiRequest.builder();
                    {
                        // preProcess gets secondKeyWord under the same index. Its result is only
                        // logged, and the flow goes on to specifyDataSet and start whatever it
                        // returned.
                        String customPath = secondKeyWord;
                        builder2.customText("key_word", customPath, recognitionIndex);
                    }
                    int ret2 = AiHelper.getInst().preProcess("e867a88f2", builder2.build());
                    if (ret2 != 0) {
                        AsrLog.logCode("preProcess 失败：", ret2, tag);
                    }

                    AsrLog.logCode("preProcess 成功: ", ret2, tag);
                }

                // specifyDataSet takes an array of indexes; here it holds just the current
                // recognitionIndex, so only the data loaded just now is used.
                int[] arr = {recognitionIndex};

                int specifyRet = AiHelper.getInst().specifyDataSet("e867a88f2", "key_word", arr);

                boolean success = true;
                AiRequest.Builder startBuilder = AiRequest.builder();
                // The threshold and gramLoad parameters go only into the start request, not into
                // the loadData or preProcess requests.
                startBuilder.param("wdec_param_nCmThreshold", "0 0:800"); // 设置门限阈值
                startBuilder.param("gramLoad", true);

                aiHandle = AiHelper.getInst().start("e867a88f2", startBuilder.build(), null);
                // A non-zero handle code counts as failure. The handle is then cleared and success
                // is false, so neither the recording nor the index increment happens.
                if (aiHandle.getCode() != 0) {
                    FeatureLog.logDebug(tag, "start失败：" + aiHandle.getCode());
                    aiHandle = null;
                    success = false;
                } else {
                    AsrLog.logCode("start success code: ", specifyRet, tag);
                    recognitionIndex++;
                }
                if (success) {
                    audioRecorder.startRecording();
                    FeatureLog.logDebug("audioRecord", "开始录音");
                }
            }


        }
    }

    @Override
    public final void onDestroy() {
        // The voice sheets stay attached to this activity for its whole life, so their worker
        // loopers and executors are stopped only here.
        super.onDestroy();
        // The assistant sheets are reused for every opening, so their threads end with this screen.
        if (voiceDialog != null) {
            voiceDialog.workerHandler.getLooper().quitSafely();
            voiceDialog.executor.shutdown();
        }
        voiceAssistantDialog.workerHandler.getLooper().quitSafely();
        voiceAssistantDialog.executor.shutdown();
        ((Set) SimulInterpDaoHolder.dao.secondary).remove(audioStateListener);
        AuthManagerHolder.instance.authListeners.remove(audioEventListener);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // onResume already runs on the UI thread, so runOnUiThread runs HomeUiRunnable kind 0 at
        // once, before the SCO stop.
        runOnUiThread(new HomeUiRunnable(this, 0));
        SpeechHolder.instance.stopSco();

        AppConfig config = AppConfigHolder.config;
        // The account block runs only when enableLogging is set, which is the same flag initView
        // uses to show the avatar.
        if(config.enableLogging){
            r_2 account = com.bumptech.glide.c_2.j;
            // When account.z() is false and showTips is set, the screen finishes and returns. That
            // return also skips the connection refresh and startRecognition.
            if (!account.z() && config.showTips) {
                finish();
                return;
            }

            if(account.z()){
                UserInfo userInfo = account.u();
                if (userInfo != null) {
                    // An empty icon URL falls back to the bundled avatar drawable. Otherwise Glide
                    // loads the URL into the avatar view.
                    if (StringUtils.isEmpty(userInfo.getIconUrl())) {
                        binding.ivUserAvatar.setImageResource(R.drawable.ai_ic_avatar);
                    } else {
                        com.bumptech.glide.Glide.with(this).load(userInfo.getIconUrl()).into(binding.ivUserAvatar);
                    }
                }
            }else{
                binding.ivUserAvatar.setImageResource(R.drawable.ai_ic_avatar);
            }
        }


        // Recognition restarts on every resume because onStop ends the session each time the
        // screen leaves the front.
        SimulInterpDaoHolder.dao.refreshConnectionState();
        startRecognition();
    }



    @Override
    public final void onStop() {
        super.onStop();
        SpeechHolder.instance.stop();

        // 停止录音
        audioRecorder.recording = false;
        if (initialized) {
            // 停止识别
            int endRet = AiHelper.getInst().end(aiHandle);
            aiHandle = null;
            FeatureLog.logInfo("audioRecordTest", "停止录音");
            FeatureLog.logError(tag, "end ret：" +endRet );
        }
    }

    @Override
    public final BaseBinding createBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_home_ai, null, false);
        int id;
        // Before each lookup, id is set to the view being looked up, so when a lookup returns null
        // and breaks out of the block, id still names that view in the exception message.
        missingId:
        {
            id = R.id.bt_ct;
            ShapeLinearLayout btCt = (ShapeLinearLayout) com.bumptech.glide.c_2.t(view, id);
            if (btCt == null) {
                break missingId;
            }
            id = R.id.bt_free_talk;
            ShapeLinearLayout btFreeTalk = (ShapeLinearLayout) com.bumptech.glide.c_2.t(view, id);
            if (btFreeTalk == null) {
                break missingId;
            }
            id = R.id.bt_mt;
            ShapeLinearLayout btMt = (ShapeLinearLayout) com.bumptech.glide.c_2.t(view, id);
            if (btMt == null) {
                break missingId;
            }
            id = R.id.bt_si;
            ShapeLinearLayout btSi = (ShapeLinearLayout) com.bumptech.glide.c_2.t(view, id);
            if (btSi == null) {
                break missingId;
            }
            id = R.id.bt_vt;
            ShapeLinearLayout btVt = (ShapeLinearLayout) com.bumptech.glide.c_2.t(view, id);
            if (btVt == null) {
                break missingId;
            }
            // Views such as cl_title_bar, sv_content and the text views tv_ai_model_warn,
            // tv_click_tip, tv_title and tv_tran are required but not kept. A layout without them
            // fails here even though the binding never uses them.
            id = R.id.cl_title_bar;
            if ((ConstraintLayout) com.bumptech.glide.c_2.t(view, id) == null) {
                break missingId;
            }
            id = R.id.iv_back;
            ImageView ivBack = (ImageView) com.bumptech.glide.c_2.t(view, id);
            if (ivBack == null) {
                break missingId;
            }
            id = R.id.iv_settings;
            ImageView ivSettings = (ImageView) com.bumptech.glide.c_2.t(view, id);
            if (ivSettings == null) {
                break missingId;
            }
            id = R.id.iv_user_avatar;
            ShapeableImageView ivUserAvatar = (ShapeableImageView) com.bumptech.glide.c_2.t(view, id);
            if (ivUserAvatar == null) {
                break missingId;
            }
            id = R.id.ll_ai_chat;
            ShapeLinearLayout llAiChat = (ShapeLinearLayout) com.bumptech.glide.c_2.t(view, id);
            if (llAiChat == null) {
                break missingId;
            }
            id = R.id.ll_ai_deepseek;
            ShapeLinearLayout llAiDeepseek = (ShapeLinearLayout) com.bumptech.glide.c_2.t(view, id);
            if (llAiDeepseek == null) {
                break missingId;
            }
            id = R.id.ll_ai_draw;
            ShapeLinearLayout llAiDraw = (ShapeLinearLayout) com.bumptech.glide.c_2.t(view, id);
            if (llAiDraw == null) {
                break missingId;
            }
            id = R.id.ll_device;
            LinearLayout llDevice = (LinearLayout) com.bumptech.glide.c_2.t(view, id);
            if (llDevice == null) {
                break missingId;
            }
            id = R.id.ll_record_summary;
            ShapeLinearLayout llRecordSummary = (ShapeLinearLayout) com.bumptech.glide.c_2.t(view, id);
            if (llRecordSummary == null) {
                break missingId;
            }
            id = R.id.ll_voice_assistant_tip;
            LinearLayout llVoiceAssistantTip = (LinearLayout) com.bumptech.glide.c_2.t(view, id);
            if (llVoiceAssistantTip == null) {
                break missingId;
            }
            id = R.id.sv_content;
            if ((NestedScrollView) com.bumptech.glide.c_2.t(view, id) == null) {
                break missingId;
            }
            id = R.id.tv_ai_model_warn;
            if ((TextView) com.bumptech.glide.c_2.t(view, id) == null) {
                break missingId;
            }
            id = R.id.tv_click_tip;
            if ((TextView) com.bumptech.glide.c_2.t(view, id) == null) {
                break missingId;
            }
            id = R.id.tv_device_name;
            TextView tvDeviceName = (TextView) com.bumptech.glide.c_2.t(view, id);
            if (tvDeviceName == null) {
                break missingId;
            }
            id = R.id.tv_title;
            if ((TextView) com.bumptech.glide.c_2.t(view, id) == null) {
                break missingId;
            }
            id = R.id.tv_tran;
            if ((TextView) com.bumptech.glide.c_2.t(view, id) == null) {
                break missingId;
            }
            // The argument order must match the ActivityBinding constructor. The root is cast to
            // ConstraintLayout, so the layout's root element must be one.
            return new ActivityBinding((ConstraintLayout) view, btCt, btFreeTalk, btMt, btSi, btVt,
                    ivBack, ivSettings, ivUserAvatar, llAiChat, llAiDeepseek, llAiDraw, llDevice,
                    llRecordSummary, llVoiceAssistantTip, tvDeviceName);
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initView() {
        // Makes the status bar transparent and then asks for dark status-bar icons, which suits
        // the light header.
        StringUtils.setTransparentStatusBar(getWindow());
        StringUtils.setLightStatusBar(getWindow(), true);
        getWindow().addFlags(128);

        // The back arrow is visible only when autoPlay is set.
        binding.ivBack.setVisibility(AppConfigHolder.config.autoPlay ? View.VISIBLE : View.GONE);

        // volumeController is created here, so dispatchVoiceTask depends on initView having run
        // before any volume task arrives.
        volumeController = new r_2(this, 14);

        if(!AppConfigHolder.config.enableLogging){
            binding.ivUserAvatar.setVisibility(View.GONE);
        }else{
            binding.ivUserAvatar.setVisibility(View.VISIBLE);
        }

        // The llAiDeepseek entry is hidden when the domestic server is used or when showDeepSeek
        // is off. It is visible only when useDomesticServer is false and showDeepSeek is true.
        if(AppConfigHolder.config.useDomesticServer || !AppConfigHolder.config.showDeepSeek){
            binding.llAiDeepseek.setVisibility(View.GONE);
        }else{
            binding.llAiDeepseek.setVisibility(View.VISIBLE);
        }

        if(!AppConfigHolder.config.showRecordSummary){
            binding.llRecordSummary.setVisibility(View.GONE);
        }else{
            binding.llRecordSummary.setVisibility(View.VISIBLE);
        }

        if(!AppConfigHolder.config.enableVoiceAssistant){
            binding.llVoiceAssistantTip.setVisibility(View.GONE);
        }else{
            binding.llVoiceAssistantTip.setVisibility(View.VISIBLE);
        }

        if(!AppConfigHolder.config.showFreeTalk){
            binding.btFreeTalk.setVisibility(View.GONE);
        }else{
            binding.btFreeTalk.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void initData() {
        { r_2 stateManager = AppGlobals.analytics;if (stateManager.b) {HashMap<String, Object> attributes = new HashMap<>();attributes.put("count", 1);MobclickAgent.onEventObject((Context) stateManager.d, "ai_translation_enter", attributes);}}

        // The two steps below are independent. A cached license starts the voice task with
        // AiHomeListener kind 4, and the is_auto_wake_up extra separately asks for permissions,
        // then opens through HomeActionHandler kind 5.
        boolean isAutoWakeUp = getIntent().getBooleanExtra("is_auto_wake_up", false);
        AuthManager authManager = AuthManagerHolder.instance;
        if (authManager.loadCachedLicense()) {
            runVoiceTask(new AiHomeListener(this, 4));
        }
        if (isAutoWakeUp) {
            requestRecordPermissions(new HomeActionHandler(this, 5));
        }

        ((Set) SimulInterpDaoHolder.dao.secondary).add(audioStateListener);
        authManager.authListeners.add(audioEventListener);

    }

    @Override
    public final void initListeners() {

        // Each AIHomeClickListener gets its own kind number from 0 to 12 to pick its action. The
        // voice assistant tip is the only entry that uses ActivityTask instead.
        binding.ivBack.setOnClickListener(new AIHomeClickListener(this, 0));

        binding.ivUserAvatar.setOnClickListener(new AIHomeClickListener(this, 4));

        binding.llDevice.setOnClickListener(new AIHomeClickListener(this, 5));

        binding.btMt.setOnClickListener(new AIHomeClickListener(this, 6));

        binding.btCt.setOnClickListener(new AIHomeClickListener(this, 7));

        binding.btVt.setOnClickListener(new AIHomeClickListener(this, 8));

        binding.btSi.setOnClickListener(new AIHomeClickListener(this, 9));

        binding.llAiChat.setOnClickListener(new AIHomeClickListener(this, 10));

        binding.llAiDraw.setOnClickListener(new AIHomeClickListener(this, 11));

        binding.btFreeTalk.setOnClickListener(new AIHomeClickListener(this, 12));

        binding.llVoiceAssistantTip.setOnClickListener(new ActivityTask(this, 0));

        binding.ivSettings.setOnClickListener(new AIHomeClickListener(this, 1));

        binding.llAiDeepseek.setOnClickListener(new AIHomeClickListener(this, 2));

        binding.llRecordSummary.setOnClickListener(new AIHomeClickListener(this, 3));

    }

    public static void dispatchVoiceTask(AIHomeActivity activity, VoiceAssistantTask task) {
        // 	跳转到app内容指定页，根据targetActivityClass跳对应的页面
        if (task.getVoiceAssistantTaskType() == VoiceTaskType.JUMP_ACTIVITY) {
            com.bumptech.glide.d_2.T(activity, task.getTargetActivityClass());
            return;
        }
        // 通用指令，根据taskCode去执行相应的指令
        if (task.getVoiceAssistantTaskType() == VoiceTaskType.COMMON) {
            switch (task.getTaskCode()) {
                case 26:
                    // Code 26 passes -1 and code 25 passes +1 to volumeController.
                    activity.volumeController.a(-1);
                    break;
                case 25:
                    activity.volumeController.a(+1);
                    break;
                case 24:
                    SpeechHolder.instance.stopSco();
                    break;
                // 打电话，打开拨号界面
                case 27:
                    String content = task.getContent();
                    String opposite = null;
                    if(!StringUtils.isEmpty(content)){
                        // Only the first run of digits is kept. For example, content "call 555
                        // 123" gives "555". Empty content, or content with no digit, leaves the
                        // number null and opens the dialer with an empty tel: URI.
                        Pattern pattern = Pattern.compile("\\d+");
                        Matcher matcher = pattern.matcher(content);
                        if (matcher.find()) {
                            String number = matcher.group();
                            opposite = number;
                        }
                    }


                    String phoneNumber = opposite; // 设置目标号码

                    Intent callIntent = new Intent(Intent.ACTION_DIAL); // 跳转到拨号界面
                    callIntent.setData(Uri.parse("tel:" + (phoneNumber != null ? phoneNumber : "")));  // 设置电话号码

                    // resolveActivity returns null when no app can handle the dial intent. The
                    // task is then dropped instead of startActivity throwing
                    // ActivityNotFoundException.
                    if (callIntent.resolveActivity(activity.getPackageManager()) != null) {
                        activity.startActivity(callIntent);
                    }
                    break;
                // 	播放
                case 23:
                    // A media key is sent as a DOWN event followed by an UP event, which together
                    // make one full key press for the current media session. Codes 22 and 21 below
                    // do the same for next and previous.
                    AudioManager audioManager2 = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
                    KeyEvent playEvent = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PLAY);
                    KeyEvent playReleaseEvent = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MEDIA_PLAY);
                    audioManager2.dispatchMediaKeyEvent(playEvent);
                    audioManager2.dispatchMediaKeyEvent(playReleaseEvent);
                    break;
                // 	下一首
                case 22:
                    AudioManager audioManager1 = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
                    KeyEvent nextEvent = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_NEXT);
                    KeyEvent nextReleaseEvent = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MEDIA_NEXT);
                    audioManager1.dispatchMediaKeyEvent(nextEvent);
                    audioManager1.dispatchMediaKeyEvent(nextReleaseEvent);
                    break;
                // 	上一首
                case 21:

                    AudioManager audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
                    KeyEvent previousEvent = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PREVIOUS);
                    KeyEvent previousReleaseEvent = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MEDIA_PREVIOUS);
                    audioManager.dispatchMediaKeyEvent(previousEvent);
                    audioManager.dispatchMediaKeyEvent(previousReleaseEvent);
                    break;
                // 	跳转到绘画
                case 3:
                    com.bumptech.glide.d_2.T(activity, AIDrawActivity.class);
                    break;
                // 	跳转到AI聊天
                case 1:
                    com.bumptech.glide.d_2.T(activity, AIChatActivity.class);
                    break;
            }
        }
    }

    /**
     * These two listeners are created with the activity. homeListener uses AiHomeListener kind 3,
     * and initData makes a separate kind 4 instance for its license path.
     */
    public final AiResultListener chatStateListener = new AiResultListener(this);
    public final AiHomeListener homeListener = new AiHomeListener(this, 3);

}
