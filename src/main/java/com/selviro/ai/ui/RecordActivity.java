/*
 * Shows a recording screen that inflates and checks its layout, connects a RecordViewModel's
 * recorder to LiveData, and updates its views through RecordObserver instances as data arrives.
 * initData reads the language from the launching intent and attaches the record stream plus three
 * recorder-fed streams, each created once per view model together with its recorder listener. The
 * control button and save row are handled by RecordToggleTask, the back arrow by a ClickAction,
 * and system back by a registered callback. The screen is kept on, and a vertical list is backed
 * by an AiListAdapter.
 */
package com.selviro.ai.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.g0_2;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.c_2;
import com.dallavio.audio.R;
import com.selviro.ai.ui.base.BaseActivity;

import app.action.ClickAction;
import app.adapter.AiListAdapter;
import databinding.RecordBinding;
import app.assistant.ConfirmDialog;
import app.assistant.EditDialog;
import ai.RtasrManager;
import app.listeners.MultiCallbackHandler;
import app.listeners.RecordObserver;
import app.listeners.RecordToggleTask;
import app.audio.FeatureLog;
import androidx.lifecycle.ViewModelProvider;
import app.chat.CallMuteObserver;
import app.chat.RecordViewModel;
import app.chat.ViewModelCallback;

import app.binding.BaseBinding;

import app.util.StringUtils;

public class RecordActivity extends BaseActivity<RecordBinding> {

    public static final int DEFAULT_VALUE = 0;

    /**
     * Set from the intent's lang extra in initData; it is null if the caller supplied none.
     */
    public String language;
    public long elapsedTime;
    public AiListAdapter adapter;
    public RecordViewModel viewModel;
    public final ConfirmDialog tipDialog = new ConfirmDialog();
    public final EditDialog helper = new EditDialog();
    /**
     * Registered with the back-press dispatcher in initListeners with this activity as lifecycle
     * owner, so it is only active while the activity is started.
     */
    public final g0_2 backCallback = new g0_2(this, 5, true);

    @Override
    public final BaseBinding createBinding() {
        View view = this.getLayoutInflater().inflate(R.layout.ai_activity_record, null, false);
        int id = R.id.cl_title_bar;
        // Each required view is looked up in turn with c_2.t, and id is set before each lookup, so
        // when one returns null the exception below names the first missing view; for example, if
        // iv_control is absent, id still holds R.id.iv_control when the chain falls through.
        if ((ConstraintLayout) c_2.t(view, R.id.cl_title_bar) != null) {
            id = R.id.iv_back;
            ImageView ivBack = (ImageView) c_2.t(view, R.id.iv_back);
            if (ivBack != null) {
                id = R.id.iv_control;
                ImageView ivControl = (ImageView) c_2.t(view, R.id.iv_control);
                if (ivControl != null) {
                    id = R.id.iv_save;
                    // Some views, such as this one, the title bar and the bottom bar, are only
                    // checked for presence and are not passed into the binding.
                    if ((ImageView) c_2.t(view, R.id.iv_save) != null) {
                        id = R.id.iv_voice_level;
                        ImageView ivVoiceLevel = (ImageView) c_2.t(view, R.id.iv_voice_level);
                        if (ivVoiceLevel != null) {
                            id = R.id.ll_bottom_bar;
                            if ((LinearLayout) c_2.t(view, R.id.ll_bottom_bar) != null) {
                                id = R.id.ll_control;
                                LinearLayout llControl = (LinearLayout) c_2.t(view, R.id.ll_control);
                                if (llControl != null) {
                                    id = R.id.ll_no_record;
                                    LinearLayout llNoRecord = (LinearLayout) c_2.t(view, R.id.ll_no_record);
                                    if (llNoRecord != null) {
                                        id = R.id.ll_record_msg;
                                        if ((LinearLayout) c_2.t(view, R.id.ll_record_msg) != null) {
                                            id = R.id.ll_save;
                                            LinearLayout llSave = (LinearLayout) c_2.t(view, R.id.ll_save);
                                            if (llSave != null) {
                                                id = R.id.rv_content;
                                                RecyclerView rvContent = (RecyclerView) c_2.t(view, R.id.rv_content);
                                                if (rvContent != null) {
                                                    id = R.id.tv_control;
                                                    TextView tvControl = (TextView) c_2.t(view, R.id.tv_control);
                                                    if (tvControl != null) {
                                                        id = R.id.tv_record_msg;
                                                        TextView tvRecordMsg = (TextView) c_2.t(view, R.id.tv_record_msg);
                                                        if (tvRecordMsg != null) {
                                                            id = R.id.tv_record_time;
                                                            TextView tvRecordTime = (TextView) c_2.t(view,
                                                                    R.id.tv_record_time);
                                                            if (tvRecordTime != null) {
                                                                id = R.id.tv_save;
                                                                if ((TextView) c_2.t(view, R.id.tv_save) != null) {
                                                                    id = R.id.tv_title;
                                                                    if ((TextView) c_2.t(view, R.id.tv_title) != null) {
                                                                        return new RecordBinding((ConstraintLayout) view,
                                                                                ivBack, ivControl, ivVoiceLevel, llControl,
                                                                                llNoRecord, llSave, rvContent, tvControl,
                                                                                tvRecordMsg, tvRecordTime);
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
        // Reached only when some lookup returned null, so a broken layout fails here at creation
        // instead of later through a null field in the binding.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initData() {
        // lang may be null; it is logged and stored as it is.
        String lang = this.getIntent().getStringExtra("lang");
        FeatureLog.logInfo(tag, "lang:" + lang);
        this.language = lang;
        // ViewModelProvider returns the same RecordViewModel across configuration changes, which
        // is why the LiveData fields below are checked for null before they are created.
        this.viewModel = new ViewModelProvider(this).get(RecordViewModel.class);
        // Like the observers below, this one is tied to this activity and is removed automatically
        // when the activity is destroyed.
        this.viewModel.getRecordLiveData().observe(this, new RecordObserver(this, DEFAULT_VALUE));
        // The LiveData and its recorder listener are created only when the view model lacks them. A
        // view model that already holds one only gains a new observer, so the recorder gets the
        // listener once per view model.
        if(this.viewModel.durationLiveData == null) {
            this.viewModel.durationLiveData = new MutableLiveData();
            this.viewModel.recorder.setTimeListener(new ViewModelCallback(this.viewModel, 0));
        }
        // Each observer is attached with this activity as owner on every initData call. The index
        // chooses which update it handles: 1 for the duration, 2 for the volume, 3 for errors.
        this.viewModel.durationLiveData.observe(this, new RecordObserver(this, 1));
        // Same once-only pattern: the result listener is set on the recorder only when
        // progressLiveData is first created.
        if(this.viewModel.progressLiveData == null) {
            this.viewModel.progressLiveData = new MutableLiveData();
            this.viewModel.recorder.setResultListener(new ViewModelCallback(this.viewModel, 1));
        }
        this.viewModel.progressLiveData.observe(this, new RecordObserver(this, 2));
        if(this.viewModel.errorLiveData == null) {
            this.viewModel.errorLiveData = new MutableLiveData();
            // Unlike the two listeners above, which go through ViewModelCallback, the error
            // listener is a CallMuteObserver bound directly to errorLiveData.
            this.viewModel.recorder.setErrorListener(new CallMuteObserver(this.viewModel.errorLiveData, 5));
        }
        this.viewModel.errorLiveData.observe(this, new RecordObserver(this, 3));
    }

    @Override
    public final void initListeners() {
        // Tying the callback to this activity removes it when the activity is destroyed, so
        // repeated launches do not stack callbacks.
        getOnBackPressedDispatcher().addCallback(this, this.backCallback);
        ((RecordBinding)binding).ivBack.setOnClickListener(new ClickAction(17, this));
        ((RecordBinding)binding).ivControl.setOnClickListener(new RecordToggleTask(this, DEFAULT_VALUE));
        ((RecordBinding)binding).llSave.setOnClickListener(new RecordToggleTask(this, 1));
    }

    @Override
    public final void initView() {
        StringUtils.setStatusBarTransparent(this.getWindow());
        StringUtils.setLightStatusBar(this.getWindow(), true);
        // 128 is the window flag that keeps the screen on, so the display stays awake for as long
        // as this window is visible.
        this.getWindow().addFlags(128);
        // The list below gets a vertical (orientation 1), non-reversed LinearLayoutManager, and
        // setHasFixedSize tells RecyclerView that item changes do not alter its own size.
        this.adapter = new AiListAdapter(8);
        ((RecordBinding)binding).rvContent.setLayoutManager(new LinearLayoutManager(this, 1, false));
        ((RecordBinding)binding).rvContent.setAdapter(this.adapter);
        ((RecordBinding)binding).rvContent.setHasFixedSize(true);
    }

    /**
     * Static and working on the given activity's binding, so createBinding must have run; it only
     * switches the message, icon and label to their paused forms and does not touch the recorder.
     */
    public static void showPausedState(RecordActivity activity) {
        ((RecordBinding)activity.binding).tvRecordMsg.setText(R.string.pause);
        ((RecordBinding)activity.binding).ivControl.setImageResource(R.drawable.ai_ic_resume);
        ((RecordBinding)activity.binding).tvControl.setText(R.string.ai_continue);
    }

    public final void showRecordTip() {
        // The same ConfirmDialog instance is reused, and showing a fragment that is already added
        // throws, so a second call while it is open does nothing.
        if(tipDialog.isAdded()) return;
        tipDialog.title = this.getString(R.string.tip);
        tipDialog.message = this.getString(R.string.record_tip);
        // Title, message and callback are set on every call before show, so the dialog always gets
        // the current strings and a fresh MultiCallbackHandler.
        tipDialog.callback = new MultiCallbackHandler(6, this);
        tipDialog.show(this.getSupportFragmentManager(), tag);
    }
}
