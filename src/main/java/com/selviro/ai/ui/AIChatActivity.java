/*
 * Drives the text chat screen: it binds the layout, connects an AiChatController view model to
 * four observed LiveData streams, wires the buttons and sends typed questions. The view model
 * outlives the activity, so each LiveData and its callback are created only on the first initData.
 * Each activity instance then attaches new AIChatObserver instances with modes 0 to 3. sendMessage
 * adds the question under the chat manager's lock and, for an AzureChatModel session, a
 * placeholder line. playTts clears the speech-input UI and stops the players before passing the
 * text on.
 */
package com.selviro.ai.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.listeners.AIChatScrollTask;
import app.listeners.BackgroundTask;
import app.listeners.MultiModeCallback;
import app.listeners.AIChatObserver;
import app.listeners.AIChatClickListener;
import app.listeners.AiChatActionTask;

import app.ai.holder.AiChatListAdapter;

import com.airbnb.lottie.LottieAnimationView;
import com.hjq.shape.view.ShapeEditText;
import com.dallavio.audio.R;
import com.umeng.analytics.MobclickAgent;
import com.selviro.ai.ui.base.BaseActivity;

import app.assistant.ConfirmDialog;
import app.assistant.PermissionDialogFragment;

import app.audio.FeatureLog;

import app.chat.ChatAnswerListener;
import app.chat.AiChatController;

import app.dispatch.CallbackAdapter;

import java.util.HashMap;

import app.interp.binding.ActionHandler;

import app.util.StringUtils;

import tasks.TaskRunnable;

import databinding.AIChatBinding;

import app.manager.SpeechHolder;
import app.manager.SpeechManagerHolder;

import ai.AsrRecognizer;
import ai.AzureChatModel;

import app.global.AppGlobals;

import androidx.lifecycle.ViewModelProvider;

import app.display.DisplayUtils;

import app.common.Constants;

import com.bumptech.glide.manager.r_2;

import app.binding.BaseBinding;

public class AIChatActivity extends BaseActivity<AIChatBinding> {

    /**
     * Assigned in initData; onResume and onStop dereference it, so initData has to run before
     * either of them.
     */
    public AiChatController viewModel;
    public AiChatListAdapter adapter;
    public long lastActionTime;
    public final ConfirmDialog userObserverBuffer = new ConfirmDialog();
    public final ConfirmDialog assistantObserverBuffer = new ConfirmDialog();
    public final PermissionDialogFragment errorObserverBuffer = new PermissionDialogFragment();
    /**
     * Bound to the main looper; stopAsrUi removes stopAsrRunnable from this handler, so the
     * removal only reaches that runnable if it was posted here.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public final AIChatScrollTask speechRunnable = new AIChatScrollTask(this, 0);

    public final TaskRunnable stopAsrRunnable = new TaskRunnable(17, this);

    /**
     * The preference defaults to Constants.TEXT, so with nothing saved the screen shows the
     * Bluetooth icon and routes output to Bluetooth; any other stored value selects the speaker
     * icon and speaker output.
     */
    public final void updatePlayIcon() {
        int playType = ActionHandler.getInstance().getIntPref("ai_chat_play_type", Constants.TEXT);
        if (playType == Constants.TEXT) {
            binding.ivPlayType.setImageResource(R.drawable.ai_ic_play_bt);
            SpeechHolder.instance.useBluetoothOutput();
        } else {
            binding.ivPlayType.setImageResource(R.drawable.ai_ic_play_speaker);
            SpeechHolder.instance.useSpeakerOutput();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Playback stops and output goes back to Bluetooth on every destroy, whatever play type
        // was saved; the next updatePlayIcon applies the preference again.
        SpeechManagerHolder.instance.stop(null);
        SpeechHolder.instance.useBluetoothOutput();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The model's pause() reads the saved chat back here, and its start() saves it in onStop.
        viewModel.chatManager.pause();
    }

    @Override
    public final void onStop() {
        super.onStop();
        // stopAsrUi also runs here so that a pending stopAsrRunnable cannot fire after the screen
        // leaves view.
        viewModel.chatManager.start();
        stopAsrUi();
    }


    @Override
    public final BaseBinding createBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_ai_chat, null, false);
        // 逐个查找布局中的视图，缺失时抛出异常
        int id = R.id.cl_title_bar;
        // id is set just before each lookup, so when a lookup gives null the thrown message names
        // that view. cl_title_bar, iv_chat_call, ll_bottom_bar, ll_tool_bar, tv_ai_model_warn and
        // tv_title are only checked and are not passed to AIChatBinding.
        if ((ConstraintLayout) com.bumptech.glide.c_2.t(view, R.id.cl_title_bar) != null) {
            id = R.id.et_input;
            ShapeEditText etInput = (ShapeEditText) com.bumptech.glide.c_2.t(view, R.id.et_input);
            if (etInput != null) {
                id = R.id.iv_back;
                ImageView ivBack = (ImageView) com.bumptech.glide.c_2.t(view, R.id.iv_back);
                if (ivBack != null) {
                    id = R.id.iv_chat_call;
                    if ((ImageView) com.bumptech.glide.c_2.t(view, R.id.iv_chat_call) != null) {
                        id = R.id.iv_clear;
                        ImageView ivClear = (ImageView) com.bumptech.glide.c_2.t(view, R.id.iv_clear);
                        if (ivClear != null) {
                            id = R.id.iv_listen;
                            ImageView ivListen = (ImageView) com.bumptech.glide.c_2.t(view, R.id.iv_listen);
                            if (ivListen != null) {
                                id = R.id.iv_play_type;
                                ImageView ivPlayType = (ImageView) com.bumptech.glide.c_2.t(view, R.id.iv_play_type);
                                if (ivPlayType != null) {
                                    id = R.id.iv_send;
                                    ImageView ivSend = (ImageView) com.bumptech.glide.c_2.t(view, R.id.iv_send);
                                    if (ivSend != null) {
                                        id = R.id.lav_listen;
                                        LottieAnimationView lavListen = (LottieAnimationView) com.bumptech.glide.c_2.t(view,
                                                R.id.lav_listen);
                                        if (lavListen != null) {
                                            id = R.id.ll_bottom_bar;
                                            if ((LinearLayout) com.bumptech.glide.c_2.t(view, R.id.ll_bottom_bar)
                                                    != null) {
                                                id = R.id.ll_chat_call;
                                                LinearLayout llChatCall = (LinearLayout) com.bumptech.glide.c_2.t(view,
                                                        R.id.ll_chat_call);
                                                if (llChatCall != null) {
                                                    id = R.id.ll_listen;
                                                    LinearLayout llListen = (LinearLayout) com.bumptech.glide.c_2.t(view,
                                                            R.id.ll_listen);
                                                    if (llListen != null) {
                                                        id = R.id.ll_tool_bar;
                                                        if ((LinearLayout) com.bumptech.glide.c_2.t(view,
                                                                R.id.ll_tool_bar) != null) {
                                                            id = R.id.rv_conv;
                                                            RecyclerView rvConv = (RecyclerView) com.bumptech.glide.c_2.t(view,
                                                                    R.id.rv_conv);
                                                            if (rvConv != null) {
                                                                id = R.id.tv_ai_model_warn;
                                                                if ((TextView) com.bumptech.glide.c_2.t(view,
                                                                        R.id.tv_ai_model_warn) != null) {
                                                                    id = R.id.tv_time;
                                                                    TextView tvTime = (TextView) com.bumptech.glide.c_2.t(view,
                                                                            R.id.tv_time);
                                                                    if (tvTime != null) {
                                                                        id = R.id.tv_title;
                                                                        if ((TextView) com.bumptech.glide.c_2.t(view,
                                                                                R.id.tv_title) != null) {
                                                                            return new AIChatBinding((ConstraintLayout) view, etInput,
                                                                                    ivBack, ivClear, ivListen, ivPlayType, ivSend,
                                                                                    lavListen, llChatCall, llListen, rvConv, tvTime);
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup failed; for example, a layout without iv_clear leaves id at
        // R.id.iv_clear, and the message ends with that resource's full name.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initData() {
        // 统计进入 AI 对话页面
        r_2 analytics = AppGlobals.analytics;
        if (analytics.b) {
            HashMap<String, Object> map = new HashMap<>();
            // The enter event sends a map whose count is 1 for each visit to the screen.
            map.put("count", 1);
            MobclickAgent.onEventObject((Context) analytics.d, "ai_chat_enter", map);
        }
        updatePlayIcon();
        // ViewModelProvider returns the same AiChatController after a configuration change, so its
        // LiveData fields may already exist.
        viewModel = new ViewModelProvider(this).get(AiChatController.class);
        // The null checks register chat-manager callbacks once per view model; a recreated
        // activity only adds a new observer, and LiveData drops the old one when its lifecycle is
        // destroyed.
        if (viewModel.listLiveData == null) {
            viewModel.listLiveData = new MutableLiveData();
            // ChatAnswerListener mode 0 becomes the reply callback and mode 1, below, the reply
            // listener; both hold the same view model.
            viewModel.chatManager.setReplyCallback(new ChatAnswerListener(viewModel, 0));
        }
        viewModel.listLiveData.observe(this, new AIChatObserver(this, 0));
        if (viewModel.textLiveData == null) {
            viewModel.textLiveData = new MutableLiveData();
            viewModel.chatManager.setReplyListener(new ChatAnswerListener(viewModel, 1));
        }
        viewModel.textLiveData.observe(this, new AIChatObserver(this, 1));
        if (viewModel.stateLiveData == null) {
            // stateLiveData gets no chat-manager callback here; it is only created and observed.
            viewModel.stateLiveData = new MutableLiveData();
        }
        viewModel.stateLiveData.observe(this, new AIChatObserver(this, 2));
        if (viewModel.itemLiveData == null) {
            viewModel.itemLiveData = new MutableLiveData();
            // The recognizer's listener is replaced only when itemLiveData is first created, and
            // the same callback is assigned whatever recognizer.mode holds.
            MultiModeCallback callback = new MultiModeCallback(16, viewModel);
            AsrRecognizer recognizer = viewModel.player;
            switch (recognizer.mode) {
                case 0:
                    recognizer.listener = callback;
                    break;
                default:
                    recognizer.listener = callback;
                    break;
            }
        }
        viewModel.itemLiveData.observe(this, new AIChatObserver(this, 3));
    }

    @Override
    public final void initListeners() {
        binding.ivBack.setOnClickListener(new AIChatClickListener(this, 0));
        binding.ivClear.setOnClickListener(new AIChatClickListener(this, 1));
        binding.ivSend.setOnClickListener(new AiChatActionTask(this, 0));
        binding.ivListen.setOnClickListener(new AiChatActionTask(this, 1));
        binding.lavListen.setOnClickListener(new AiChatActionTask(this, 2));
        // adapter is created in initView, so initView has to run before this method or this line
        // throws NullPointerException.
        adapter.chatHost = new CallbackAdapter(27, this);
        binding.ivPlayType.setOnClickListener(new AiChatActionTask(this, 3));
        binding.llChatCall.setOnClickListener(new AiChatActionTask(this, 4));
    }

    @Override
    public final void initView() {
        StringUtils.setStatusBarTransparent(this.getWindow());
        StringUtils.setStatusBarLightMode(this.getWindow(), true);
        adapter = new AiChatListAdapter();
        // Orientation 1 is LinearLayoutManager.VERTICAL, and false lays the items out from the top
        // down.
        binding.rvConv.setLayoutManager(new LinearLayoutManager(this, 1, false));
        binding.rvConv.setAdapter(adapter);
        // A fixed size lets RecyclerView skip measuring itself again when item changes do not
        // change its own bounds.
        binding.rvConv.setHasFixedSize(true);
        // 禁用默认动画
        binding.rvConv.setItemAnimator(null);
    }

    public final void sendMessage(String str) {
        // While the chat manager reports a running session, the question is refused with a toast,
        // and the typed text stays in the box.
        if (viewModel.chatManager.isRecording()) {
            FeatureLog.logError(tag, "session not finished");
            DisplayUtils.showToast(this, getString(R.string.ai_running_tip));
            return;
        }
        int requestCode = str.hashCode();
        long timestamp = System.currentTimeMillis();
        // Keys join a type digit, the time in milliseconds and the text's hashCode; with time 5000
        // and hash -42 this key is "15000-42". The question's own key is built again inside the
        // lock with digit 0 and a new time, so the two keys can differ in more than their first
        // digit.
        String userKey = String.valueOf(1) + timestamp + requestCode;
        // A reply can come on the SDK's thread as soon as the request starts: the model stays locked
        // until the question is added, so the question is listed before its reply.
        synchronized (viewModel.chatManager) {
            if (!viewModel.chatManager.isLanguagePairValid(userKey, str)) {
                // A false result returns before anything is listed and without clearing the input.
                return;
            }
            timestamp = System.currentTimeMillis();
            String aiKey = String.valueOf(0) + timestamp + requestCode;
            viewModel.chatManager.addMessage(0, aiKey, str);
        }
        // Only the Azure session, whose reply replaces it, gets the "generating" line, stored under
        // userKey.
        if (viewModel.chatManager instanceof AzureChatModel) {
            String answeringText = StringUtils.appContext.getString(R.string.generating_content);
            viewModel.chatManager.addMessage(1, userKey, answeringText);
        }
        // The input is cleared only after the question was accepted.
        binding.etInput.setText("");
        viewModel.stopPlay(null);
    }

    public final void playTts(String text) {
        String message = android.support.v4.media.c_2.j("startPlayTTS--->开始语音播报", text);
        FeatureLog.logDebug(tag, message);
        // Order matters: the speech-input UI is closed and every player is stopped before the new
        // text is passed to stopPlay inside a BackgroundTask.
        stopAsrUi();
        viewModel.stopAllPlayers();
        viewModel.stopPlay(new BackgroundTask(viewModel, text, 8));
    }

    public final void stopAsrUi() {
        String message = "stopASRUI--->关闭语音识别UI";
        FeatureLog.logDebug(tag, message);
        // Restores typing and hides the listening bar. removeCallbacks has no effect when nothing
        // is pending, so repeated calls from onStop and playTts change nothing further.
        binding.etInput.setEnabled(true);
        binding.ivListen.setSelected(false);
        binding.llListen.setVisibility(View.GONE);
        mainHandler.removeCallbacks(stopAsrRunnable);
    }

}
