/*
 * Runs an AI drawing chat screen. createBinding checks the layout's views, and initView sets up
 * the vertical chat list and its adapter. initData gets an activity-scoped view model, connects
 * its player and recorder to result callbacks and observes their LiveData. sendMessage hands typed
 * questions to the player and adds the reply rows. The two dialogs and the main-thread handler are
 * single shared instances. initListeners writes to the adapter that only initView creates, so
 * initView must run first.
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

import app.adapter.AiListAdapter;
import app.assistant.ConfirmCallback;
import app.assistant.ConfirmDialog;
import app.assistant.PermissionDialogFragment;
import app.audio.FeatureLog;
import app.binding.BaseBinding;
import app.chat.AIDrawViewModel;
import app.chat.AsrResultCallback;
import androidx.lifecycle.ViewModelProvider;
import databinding.AIDrawBinding;
import app.display.DisplayUtils;
import app.dispatch.CallbackAdapter;
import app.global.AppGlobals;
import app.listeners.AIDrawAction;
import app.listeners.AIDrawClickListener;
import app.listeners.CallbackDispatcher;
import app.listeners.TaskRunnable;
import ai.AsrRecognizer;
import app.util.StringUtils;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.c_2;
import com.bumptech.glide.manager.r_2;
import com.hjq.shape.view.ShapeEditText;
import com.dallavio.audio.R;
import com.umeng.analytics.MobclickAgent;
import com.selviro.ai.ui.base.BaseActivity;

import java.util.HashMap;

/**
 * The binding type parameter ties this screen to the fields that createBinding fills in, such as
 * inputText, listenView and chatList.
 */
public class AIDrawActivity extends BaseActivity<AIDrawBinding> {

    public static final int DEFAULT_TYPE = 0;
    /**
     * One dialog instance is reused for every tip, and showTipDialog only fills it in when it is
     * not already showing.
     */
    public final ConfirmDialog tipDialog = new ConfirmDialog();
    public final PermissionDialogFragment hintDialog = new PermissionDialogFragment();
    /**
     * The handler posts to the main looper, so queued tasks such as hideTask can touch views, and
     * stopListening can cancel them.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final TaskRunnable tickTask = new TaskRunnable(0, this);
    public final tasks.TaskRunnable hideTask = new tasks.TaskRunnable(18, this);
    public AiListAdapter adapter;
    public AIDrawViewModel viewModel;
    public long startTime;

    /**
     * If the hint is already on screen, the call does nothing, so repeated permission failures
     * cannot stack dialogs. The title and message are set on the shared fragment before show.
     */
    public static void showPermissionHint(AIDrawActivity activity, String message) {
        PermissionDialogFragment dialog = activity.hintDialog;
        if (!dialog.isShowing()) {
            dialog.title = activity.getString(R.string.permission_hint);
            dialog.message = message;
            dialog.show(activity.getSupportFragmentManager(), activity.tag);
        }
    }

    /**
     * Each call resets the icon and cancel flag on the shared dialog, so settings from an earlier
     * tip do not carry over. The callback set here receives the user's choice.
     */
    public static void showTipDialog(AIDrawActivity activity, String message, ConfirmCallback callback) {
        ConfirmDialog dialog = activity.tipDialog;
        if (!dialog.isShowing()) {
            dialog.iconRes = 0;
            dialog.showCancel = true;
            dialog.title = activity.getString(R.string.tip);
            dialog.message = message;
            dialog.callback = callback;
            dialog.show(activity.getSupportFragmentManager(), activity.tag);
        }
    }

    /**
     * Cancels any pending hideTask, so a delayed hide cannot run after the listen panel is already
     * closed.
     */
    public final void stopListening() {
        binding.listenView.setSelected(false);
        binding.listenLayout.setVisibility(View.GONE);
        handler.removeCallbacks(hideTask);
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Playback is stopped whenever the screen leaves view, and the listen UI is reset with it.
        viewModel.player.stop();
        stopListening();
    }

    @Override
    public final BaseBinding createBinding() {
        // The view is inflated with no parent, so its root becomes the binding's ConstraintLayout.
        View view = getLayoutInflater().inflate(R.layout.activity_ai_draw, null, false);
        // id holds the view being looked up, so a missing one can be reported by name
        int id = R.id.cl_title_bar;
        // Each lookup must succeed before the next runs, and id is updated first each time. For
        // example, if iv_send is absent, id still holds R.id.iv_send when the chain ends, and the
        // exception names that view. The title bar, bottom bar, model warning and title views are
        // only checked for presence and are not passed to the binding.
        if ((ConstraintLayout) c_2.t(view, R.id.cl_title_bar) != null) {
            id = R.id.et_input;
            ShapeEditText inputText = (ShapeEditText) c_2.t(view, R.id.et_input);
            if (inputText != null) {
                id = R.id.iv_back;
                ImageView backView = (ImageView) c_2.t(view, R.id.iv_back);
                if (backView != null) {
                    id = R.id.iv_clear;
                    ImageView clearView = (ImageView) c_2.t(view, R.id.iv_clear);
                    if (clearView != null) {
                        id = R.id.iv_listen;
                        ImageView listenView = (ImageView) c_2.t(view, R.id.iv_listen);
                        if (listenView != null) {
                            id = R.id.iv_send;
                            ImageView sendView = (ImageView) c_2.t(view, R.id.iv_send);
                            if (sendView != null) {
                                id = R.id.lav_listen;
                                LottieAnimationView listenAnimView = (LottieAnimationView) c_2.t(view,
                                        R.id.lav_listen);
                                if (listenAnimView != null) {
                                    id = R.id.ll_bottom_bar;
                                    if ((LinearLayout) c_2.t(view, R.id.ll_bottom_bar) != null) {
                                        id = R.id.ll_listen;
                                        LinearLayout listenLayout = (LinearLayout) c_2.t(view, R.id.ll_listen);
                                        if (listenLayout != null) {
                                            id = R.id.rv_conv;
                                            RecyclerView chatList = (RecyclerView) c_2.t(view, R.id.rv_conv);
                                            if (chatList != null) {
                                                id = R.id.tv_ai_model_warn;
                                                if ((TextView) c_2.t(view, R.id.tv_ai_model_warn) != null) {
                                                    id = R.id.tv_time;
                                                    TextView timeText = (TextView) c_2.t(view, R.id.tv_time);
                                                    if (timeText != null) {
                                                        id = R.id.tv_title;
                                                        if ((TextView) c_2.t(view, R.id.tv_title) != null) {
                                                            return new AIDrawBinding((ConstraintLayout) view,
                                                                    inputText, backView, clearView, listenView,
                                                                    sendView, listenAnimView, listenLayout,
                                                                    chatList, timeText);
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
        String resourceName = view.getResources().getResourceName(id);
        // This is reached only when some lookup returned null, so a layout without a required view
        // fails at creation.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initData() {
        r_2 analytics = AppGlobals.analyticsState;
        // The enter event, with a count of 1, is reported only when analytics.b is true, and
        // analytics.d is passed as the context.
        if (analytics.b) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("count", 1);
            MobclickAgent.onEventObject((Context) analytics.d, "ai_painting_enter", map);
        }

        // The provider is scoped to this activity, so the same view model instance returns after a
        // configuration change.
        ViewModelProvider storage = new ViewModelProvider(this);
        viewModel = storage.get(AIDrawViewModel.class);

        // The LiveData and the player listener are created only the first time, so a reused view
        // model keeps one listener. The observer below is still registered on each call, tied to
        // this activity's lifecycle.
        if (viewModel.listLiveData == null) {
            viewModel.listLiveData = new androidx.lifecycle.MutableLiveData();
            AsrResultCallback listener = new AsrResultCallback(viewModel, 0);
            viewModel.player.setListener(listener);
        }
        viewModel.listLiveData.observe(this,
                new CallbackAdapter(28, this));

        // The recorder listener is attached only when dataLiveData is first created, which mirrors
        // the player setup above.
        if (viewModel.dataLiveData == null) {
            viewModel.dataLiveData = new androidx.lifecycle.MutableLiveData();
            AsrResultCallback listener = new AsrResultCallback(viewModel, 1);
            AsrRecognizer holder = viewModel.recorder;
            switch (holder.mode) {
                case 0:
                    holder.listener = listener;
                    break;
                default:
                    holder.listener = listener;
                    break;
            }
        }
        viewModel.dataLiveData.observe(this,
                new app.decode.queue.CallbackDispatcher(19, this));

        // The player's cached data is loaded only after both observers are registered.
        viewModel.player.loadCache();
    }

    @Override
    public final void initListeners() {
        // 返回键
        binding.backView.setOnClickListener(new AIDrawClickListener(this, 0));
        binding.clearView.setOnClickListener(new AIDrawClickListener(this, 1));
        binding.sendView.setOnClickListener(new AIDrawAction(this, 0));

        // This uses the adapter that initView creates. If initView has not run, adapter is still
        // null here.
        adapter.payload = new CallbackDispatcher(0, this);

        binding.listenView.setOnClickListener(new AIDrawAction(this, 1));
        binding.listenAnimView.setOnClickListener(new AIDrawAction(this, 2));
    }

    @Override
    public final void initView() {
        // 设置透明状态栏
        StringUtils.setStatusBarTransparent(getWindow());
        StringUtils.setStatusBarLightMode(getWindow(), true);

        adapter = new AiListAdapter(1);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        binding.chatList.setLayoutManager(layoutManager);
        binding.chatList.setAdapter(adapter);
        // Fixed size and a null item animator mean rows update in place without change animations.
        binding.chatList.setHasFixedSize(true);
        binding.chatList.setItemAnimator(null);
    }

    public final void sendMessage(String question) {
        // Only one session runs at a time. While the player is busy, the user gets a toast and
        // nothing is sent.
        if (viewModel.player.isBusy()) {
            FeatureLog.logError(tag, "session not finished");
            DisplayUtils.showToast(this, getString(R.string.ai_running_tip));
            return;
        }

        final int editPos = 1;
        // The ID joins the prefix, the current time in milliseconds and the question's hash. For
        // example, "1", 1000 and 3329 give "110003329". The answer ID below uses prefix "0", so
        // the two IDs differ even within the same millisecond.
        final String questionId = String.valueOf(editPos) + System.currentTimeMillis() + question.hashCode();
        if (viewModel.player.sendMessage(questionId, question)) {

            final String answerId = String.valueOf(0) + System.currentTimeMillis() + question.hashCode();
            // The question text goes in under answerId with 0, then the placeholder under
            // questionId with editPos. The input is cleared only when the player accepted the
            // message, so a refused send keeps the text for retry.
            viewModel.player.appendReply(0, answerId, question);
            viewModel.player.appendReply(editPos, questionId,
                    StringUtils.appContext.getString(R.string.generating_content));
            binding.inputText.setText("");
        }
    }
}
