/*
 * Hosts the voice-call screen for the AI chat: it binds the call layout and attaches a
 * CallController. It routes the engine's callbacks into four LiveData streams observed through
 * AiChatCallObserver modes 0 to 3. The error, end, start and mute callbacks are registered only
 * when their LiveData is first created, so a view model kept across a configuration change keeps
 * its original registrations. initData calls engine.resume once everything is wired and onPause
 * calls engine.cancel. Back presses go through a registered dispatcher callback, and
 * showExitDialog reuses one confirmation dialog.
 */
package com.selviro.ai.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.g0_2;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.listeners.AiChatCallObserver;
import app.listeners.AiChatCallClickListener;

import app.ai.holder.AiChatAdapter;

import com.airbnb.lottie.LottieAnimationView;
import com.dallavio.audio.R;
import com.selviro.ai.ui.base.BaseActivity;

import app.assistant.ConfirmDialog;

import app.chat.CallController;
import app.chat.CallStateObserver;
import app.chat.CallMuteObserver;

import app.binding.BaseBinding;

import app.util.StringUtils;

import databinding.AiChatCallActivityBinding;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.internal.b_2;

public class AIChatCallActivity extends BaseActivity<AiChatCallActivityBinding> {

    public CallController viewModel;
    public AiChatAdapter adapter;
    public boolean recordingEnabled = true;
    /**
     * One dialog instance per activity; showExitDialog reuses it and fills in its fields again
     * before each show.
     */
    public final ConfirmDialog exitDialog = new ConfirmDialog();
    public final g0_2 backPressedCallback = new g0_2(this, 1, true);

    @Override
    public final void onPause() {
        super.onPause();
        // The call's lines go to the chat history in onPause, earlier than the text chat saves in
        // onStop: the chat screen under this one resumes, and reads them, before this one stops.
        viewModel.engine.cancel();
    }

    @Override
    public final void onStop() {
        super.onStop();
    }

    @Override
    public final BaseBinding createBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_ai_chat_call, null, false);
        // 逐个查找布局中的视图，缺失时抛出异常
        int id = R.id.cl_title_bar;
        // id tracks the view about to be looked up, so a null result makes the exception name that
        // view. cl_title_bar, fl_anim, lav_call_loading and tv_title are checked but not passed to
        // the binding.
        if ((ConstraintLayout) com.bumptech.glide.c_2.t(view, R.id.cl_title_bar) != null) {
            id = R.id.fl_anim;
            if ((FrameLayout) com.bumptech.glide.c_2.t(view, R.id.fl_anim) != null) {
                id = R.id.iv_back;
                ImageView ivBack = (ImageView) com.bumptech.glide.c_2.t(view, R.id.iv_back);
                if (ivBack != null) {
                    id = R.id.iv_call_avatar;
                    ImageView ivCallAvatar = (ImageView) com.bumptech.glide.c_2.t(view, R.id.iv_call_avatar);
                    if (ivCallAvatar != null) {
                        id = R.id.lav_call_animation;
                        LottieAnimationView lavCallAnimation = (LottieAnimationView) com.bumptech.glide.c_2.t(view,
                                R.id.lav_call_animation);
                        if (lavCallAnimation != null) {
                            id = R.id.lav_call_loading;
                            if ((LottieAnimationView) com.bumptech.glide.c_2.t(view, R.id.lav_call_loading) != null) {
                                id = R.id.rv_conv;
                                RecyclerView rvConv = (RecyclerView) com.bumptech.glide.c_2.t(view, R.id.rv_conv);
                                if (rvConv != null) {
                                    id = R.id.tv_call_tip;
                                    TextView tvCallTip = (TextView) com.bumptech.glide.c_2.t(view, R.id.tv_call_tip);
                                    if (tvCallTip != null) {
                                        id = R.id.tv_subtitle;
                                        TextView tvSubtitle = (TextView) com.bumptech.glide.c_2.t(view, R.id.tv_subtitle);
                                        if (tvSubtitle != null) {
                                            id = R.id.tv_title;
                                            if ((TextView) com.bumptech.glide.c_2.t(view, R.id.tv_title) != null) {
                                                id = R.id.view_close;
                                                // view_close and view_record_or_mute are kept as
                                                // plain View because in this class they only receive
                                                // click listeners.
                                                View viewClose = com.bumptech.glide.c_2.t(view, R.id.view_close);
                                                if (viewClose != null) {
                                                    id = R.id.view_record_or_mute;
                                                    View viewRecordOrMute = com.bumptech.glide.c_2.t(view,
                                                            R.id.view_record_or_mute);
                                                    if (viewRecordOrMute != null) {
                                                        return new AiChatCallActivityBinding((ConstraintLayout) view, ivBack,
                                                                ivCallAvatar, lavCallAnimation, rvConv, tvCallTip, tvSubtitle,
                                                                viewClose, viewRecordOrMute);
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
        // Example: a layout without view_close leaves id at R.id.view_close, and the message ends
        // with that resource's name.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initData() {
        // The same CallController comes back after a configuration change, which is why each
        // LiveData is null-checked before it is created.
        viewModel = new ViewModelProvider(this).get(CallController.class);
        if (viewModel.stateInfoLiveData == null) {
            viewModel.stateInfoLiveData = new MutableLiveData();
            // CallMuteObserver receives the LiveData itself, mode 1 here for errors and mode 0
            // below for mute, while CallStateObserver receives the whole view model for the end
            // and start callbacks.
            viewModel.engine.setOnError(new CallMuteObserver(viewModel.stateInfoLiveData, 1));
        }

        viewModel.stateInfoLiveData.observe(this, new AiChatCallObserver(this, 0));

        if (viewModel.stateLiveData == null) {
            viewModel.stateLiveData = new MutableLiveData();
            viewModel.engine.setOnEnd(new CallStateObserver(viewModel, 0));
        }
        viewModel.stateLiveData.observe(this, new AiChatCallObserver(this, 1));
        if (viewModel.listLiveData == null) {
            viewModel.listLiveData = new MutableLiveData();
            viewModel.engine.setOnStart(new CallStateObserver(viewModel, 1));
        }
        viewModel.listLiveData.observe(this, new AiChatCallObserver(this, 2));
        if (viewModel.resultLiveData == null) {
            viewModel.resultLiveData = new MutableLiveData();
            viewModel.engine.observeMute(new CallMuteObserver(viewModel.resultLiveData, 0));
        }
        viewModel.resultLiveData.observe(this, new AiChatCallObserver(this, 3));
        // resume comes last, after all four callbacks and observers are attached, and it pairs
        // with cancel in onPause.
        viewModel.engine.resume();
    }

    @Override
    public final void initListeners() {
        // Registered with this activity as its lifecycle owner, so the dispatcher drops the
        // callback when the activity is destroyed.
        getOnBackPressedDispatcher().addCallback(this, backPressedCallback);
        binding.ivBack.setOnClickListener(new AiChatCallClickListener(this, 0));
        binding.lavCallAnimation.setOnClickListener(new AiChatCallClickListener(this, 1));
        binding.ivCallAvatar.setOnClickListener(new AiChatCallClickListener(this, 2));
        binding.tvSubtitle.setOnClickListener(new AiChatCallClickListener(this, 3));
        binding.viewRecordOrMute.setOnClickListener(new AiChatCallClickListener(this, 4));
        binding.viewClose.setOnClickListener(new AiChatCallClickListener(this, 5));
    }

    @Override
    public final void initView() {
        StringUtils.setStatusBarTransparent(this.getWindow());
        adapter = new AiChatAdapter();
        binding.rvConv.setLayoutManager(new LinearLayoutManager(this, 1, false));
        binding.rvConv.setAdapter(adapter);
        // Unlike the text chat list, fixed size is off, so RecyclerView measures its own bounds
        // again whenever the items change.
        binding.rvConv.setHasFixedSize(false);
    }


    public final void showExitDialog() {
        // Showing a DialogFragment that is already added throws IllegalStateException, so a
        // repeated request while the dialog is showing returns here.
        if (this.exitDialog.isAdded()) {
            return;
        }
        this.exitDialog.title = (this.getString(R.string.tip));
        this.exitDialog.message = this.getString(R.string.ai_chatting_tip);
        this.exitDialog.callback = new b_2(25, this);
        // The dialog is shown through the support fragment manager under the activity's tag.
        this.exitDialog.show(this.getSupportFragmentManager(), this.tag);
    }

}
