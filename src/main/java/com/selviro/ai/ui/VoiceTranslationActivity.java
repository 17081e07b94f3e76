/*
 * Runs a push-to-talk translation screen between a source and a target language, each kept in
 * preferences under vt_lang_in and vt_lang_out. initView builds the conversation list. initData
 * reads the languages and the play mode, binds three LiveData streams of VoiceTransCacheViewModel
 * to observers, and restores the cached conversation; onStop stops the model and saves that cache
 * again. The speech holders are static singletons, so this screen resumes, stops and switches them
 * at its lifecycle steps. initListeners needs the adapter that initView creates.
 */
package com.selviro.ai.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.g0_2;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.listeners.ActivityTask;
import app.listeners.VoiceTranslationClickListener;
import app.listeners.VoiceTranslationObserver;
import app.listeners.CallbackDispatcher;

import com.bumptech.glide.c_2;
import com.bumptech.glide.manager.r_2;
import com.daasuu.bl.BubbleLayout;
import com.google.android.material.textfield.h_2;
import com.dallavio.audio.R;
import com.umeng.analytics.MobclickAgent;
import com.selviro.ai.constant.Role;
import com.selviro.ai.data.LanguageListItem;
import com.selviro.ai.ui.base.BaseActivity;

import app.ai.holder.LangPickerHolder;

import app.assistant.ConfirmDialog;

import app.chat.CallMuteObserver;
import app.chat.ConvTransDataListener;
import app.chat.VoiceTransCacheViewModel;

import java.util.ArrayList;
import java.util.HashMap;

import app.adapter.AiListAdapter;

import app.binding.BaseBinding;

import app.interp.binding.ActionHandler;

import app.util.StringUtils;

import databinding.VoiceTranslationActivityBinding;

import app.manager.SpeechHolder;
import app.manager.SpeechManagerHolder;

import app.language.LanguageUtils;
import app.common.LanguageType;
import app.common.Constants;

import app.display.DisplayUtils;

import app.device.AppContext;

import app.global.AppGlobals;

import androidx.lifecycle.ViewModelProvider;

public class VoiceTranslationActivity extends BaseActivity<VoiceTranslationActivityBinding> {
    public static final int DEFAULT_FLAG;
    /**
     * Used until initData replaces them with the stored preferences, which fall back to the same
     * "cn" and "en".
     */
    public String langIn = "cn";
    public String langOut = "en";
    /**
     * Cleared to false by resetTalkState.
     */
    public boolean isRecording;
    public long startTime;
    /**
     * Created in initView; initListeners assigns its payload, so that method must not run before
     * initView.
     */
    public AiListAdapter conversationAdapter;
    public Role role = Role.A;
    public final ConfirmDialog confirmDialog = new ConfirmDialog();

    /**
     * Assigned in initData; onStop and resetTalkState both dereference it, so they expect initData
     * to have run.
     */
    public VoiceTransCacheViewModel viewModel;
    public int talkState;
    public final g0_2 backPressedCallback =
            new g0_2(this, 7, true);

    @Override
    public final void onDestroy() {
        // Stops the shared speech manager and turns the speaker off, so neither keeps running
        // after the screen is gone.
        super.onDestroy();
        SpeechManagerHolder.instance.stop(null);
        SpeechHolder.instance.disableSpeaker();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Resumes the shared SpeechHolder every time the screen returns to the foreground.
        SpeechHolder.instance.resume();
    }

    @Override
    public final void onStop() {
        super.onStop();
        // onStop also fires when the app only goes to the background, so the model is stopped and
        // the cache written then too, not only on exit.
        viewModel.stop();
        // The conversation saved here is what restoreCache in initData reads back.
        viewModel.saveCache();
    }

    @Override
    public final void initData() {
        r_2 analytics = AppGlobals.analytics;
        // The enter event is reported only while analytics.b is true; it carries a count of 1
        // under the name voice_translation_enter.
        if (analytics.b) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("count", 1);
            MobclickAgent.onEventObject((Context) analytics.d, "voice_translation_enter", map);
        }
        // Each preference falls back to the field's starting value when nothing has been stored
        // yet.
        langIn = ActionHandler.getInstance().getStringPref("vt_lang_in", "cn");
        langOut = ActionHandler.getInstance().getStringPref("vt_lang_out", "en");
        // LanguageUtils turns the stored codes into display names for the two language labels.
        binding.tvLanguageIn.setText(LanguageUtils.getLanguageName(this, langIn));
        binding.tvLanguageOut.setText(LanguageUtils.getLanguageName(this, langOut));
        // Applies the stored play mode to the icon and the speaker before any audio starts.
        updatePlayIcon();

        // ViewModelProvider returns the same model across configuration changes, which is why its
        // LiveData fields are only created while still null.
        viewModel = (VoiceTransCacheViewModel) new ViewModelProvider(this).get(VoiceTransCacheViewModel.class);
        // The LiveData and its cache listener are created on the model's first use only; a
        // recreated activity finds them set and just observes them again.
        if (viewModel.chatListLiveData == null) {
            viewModel.chatListLiveData = new androidx.lifecycle.MutableLiveData();
            ConvTransDataListener chatListener = new ConvTransDataListener(viewModel, 4);
            viewModel.cacheManager.setDataListener(chatListener);
        }
        // observe(this) ties the observer to this activity's lifecycle, so it is removed when the
        // activity is destroyed and an old instance stops receiving updates.
        viewModel.chatListLiveData.observe(this, new VoiceTranslationObserver(this, 0));
        if (viewModel.loadingLiveData == null) {
            viewModel.loadingLiveData = new androidx.lifecycle.MutableLiveData();
            ConvTransDataListener loadingListener = new ConvTransDataListener(viewModel, 5);
            viewModel.cacheManager.setResultListener(loadingListener);
        }
        viewModel.loadingLiveData.observe(this, new VoiceTranslationObserver(this, 1));
        if (viewModel.errorLiveData == null) {
            // Unlike the other two streams, the error listener is built around the LiveData itself
            // rather than around the model.
            androidx.lifecycle.MutableLiveData errorLiveData = viewModel.errorLiveData = new androidx.lifecycle.MutableLiveData();
            CallMuteObserver errorListener = new CallMuteObserver(errorLiveData, 7);
            viewModel.cacheManager.setErrorListener(errorListener);
        }
        viewModel.errorLiveData.observe(this, new VoiceTranslationObserver(this, 2));
        // Runs last, once all three LiveData fields and their cache listeners exist, so whatever
        // it restores has somewhere to go.
        viewModel.restoreCache();
    }

    @Override
    public final void initListeners() {
        // Adding the callback with this activity as owner lets the dispatcher remove it on its own
        // when the activity is destroyed.
        getOnBackPressedDispatcher().addCallback(this, backPressedCallback);
        binding.ivBack.setOnClickListener(new VoiceTranslationClickListener(this, 0));
        binding.llTalk.setOnTouchListener(new h_2(1, this));
        binding.ivChange.setOnClickListener(new VoiceTranslationClickListener(this, 1));
        binding.llLanguageIn.setOnClickListener(new VoiceTranslationClickListener(this, 2));
        binding.llLanguageOut.setOnClickListener(new VoiceTranslationClickListener(this, 3));
        binding.ivClear.setOnClickListener(new VoiceTranslationClickListener(this, 4));
        // conversationAdapter is only created in initView, so this line throws
        // NullPointerException if initListeners runs first.
        conversationAdapter.payload = new CallbackDispatcher(15, this);
        binding.ivPlayType.setOnClickListener(new ActivityTask(this, 4));
    }

    @Override
    public final void initView() {
        StringUtils.setStatusBarTransparent(getWindow());
        StringUtils.setLightStatusBar(getWindow(), true);
        conversationAdapter = new AiListAdapter(11);
        // Orientation 1 is LinearLayoutManager.VERTICAL and reverse is false, so the conversation
        // runs from top to bottom.
        binding.rvConv.setLayoutManager(new LinearLayoutManager(this, 1, false));
        binding.rvConv.setAdapter(conversationAdapter);
        // With no item animator, changes to the list show up without the default add, remove and
        // change animations.
        binding.rvConv.setItemAnimator(null);
    }

    @Override
    public final BaseBinding createBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_voice_translation, null, false);
        // id is moved to each view's ID before its lookup, so when a lookup gives null the nested
        // checks stop and id names the missing view.
        int id = R.id.cl_title_bar;
        // cl_title_bar, fl_content, iv_talk, tv_talk_tip and tv_title must exist but are not
        // handed to the binding, which keeps the root plus 14 of the 19 views.
        if ((ConstraintLayout) c_2.t(view, R.id.cl_title_bar) != null) {
            id = R.id.fl_content;
            if ((FrameLayout) c_2.t(view, R.id.fl_content) != null) {
                id = R.id.iv_back;
                ImageView ivBack = (ImageView) c_2.t(view, R.id.iv_back);
                if (ivBack != null) {
                    id = R.id.iv_change;
                    ImageView ivChange = (ImageView) c_2.t(view, R.id.iv_change);
                    if (ivChange != null) {
                        id = R.id.iv_clear;
                        ImageView ivClear = (ImageView) c_2.t(view, R.id.iv_clear);
                        if (ivClear != null) {
                            id = R.id.iv_play_type;
                            ImageView ivPlayType = (ImageView) c_2.t(view, R.id.iv_play_type);
                            if (ivPlayType != null) {
                                id = R.id.iv_talk;
                                if ((ImageView) c_2.t(view, R.id.iv_talk) != null) {
                                    id = R.id.iv_voice_level;
                                    ImageView ivVoiceLevel = (ImageView) c_2.t(view, R.id.iv_voice_level);
                                    if (ivVoiceLevel != null) {
                                        id = R.id.ll_language_in;
                                        LinearLayout llLanguageIn = (LinearLayout) c_2.t(view, R.id.ll_language_in);
                                        if (llLanguageIn != null) {
                                            id = R.id.ll_language_out;
                                            LinearLayout llLanguageOut = (LinearLayout) c_2.t(view, R.id.ll_language_out);
                                            if (llLanguageOut != null) {
                                                id = R.id.ll_language_select;
                                                LinearLayout llLanguageSelect = (LinearLayout) c_2.t(view,
                                                        R.id.ll_language_select);
                                                if (llLanguageSelect != null) {
                                                    id = R.id.ll_no_record;
                                                    LinearLayout llNoRecord = (LinearLayout) c_2.t(view,
                                                            R.id.ll_no_record);
                                                    if (llNoRecord != null) {
                                                        id = R.id.ll_talk;
                                                        LinearLayout llTalk = (LinearLayout) c_2.t(view,
                                                                R.id.ll_talk);
                                                        if (llTalk != null) {
                                                            id = R.id.pb_loading;
                                                            ProgressBar pbLoading = (ProgressBar) c_2.t(view,
                                                                    R.id.pb_loading);
                                                            if (pbLoading != null) {
                                                                id = R.id.rv_conv;
                                                                RecyclerView rvConv = (RecyclerView) c_2.t(view,
                                                                        R.id.rv_conv);
                                                                if (rvConv != null) {
                                                                    id = R.id.tv_language_in;
                                                                    TextView tvLanguageIn = (TextView) c_2.t(view,
                                                                            R.id.tv_language_in);
                                                                    if (tvLanguageIn != null) {
                                                                        id = R.id.tv_language_out;
                                                                        TextView tvLanguageOut = (TextView) c_2.t(view,
                                                                                R.id.tv_language_out);
                                                                        if (tvLanguageOut != null) {
                                                                            id = R.id.tv_talk_tip;
                                                                            if ((TextView) c_2.t(view, R.id.tv_talk_tip)
                                                                                    != null) {
                                                                                id = R.id.tv_title;
                                                                                if ((TextView) c_2.t(view, R.id.tv_title)
                                                                                        != null) {
                                                                                    return new VoiceTranslationActivityBinding((ConstraintLayout) view, ivBack,
                                                                                            ivChange, ivClear, ivPlayType, ivVoiceLevel, llLanguageIn,
                                                                                            llLanguageOut, llLanguageSelect, llNoRecord, llTalk, pbLoading,
                                                                                            rvConv, tvLanguageIn, tvLanguageOut);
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
            }
        }
        // A missing view lands here with id still set to it, and its resource name goes into the
        // NullPointerException message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Builds a fresh language list on each call, marks the language now set for the tapped side,
     * and shows the popup below the anchor; LangPickerHolder gets the popup and the side to handle
     * a choice.
     */
    public final void showLanguagePopup(View anchor, LanguageType type) {
        BubbleLayout popupView =
                (BubbleLayout) LayoutInflater.from(this).inflate(R.layout.popup_select, null);

        PopupWindow popupWindow = AppContext.createPopupWindow(this, popupView);

        RecyclerView rv = popupView.findViewById(R.id.rv_content);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, 1, false);
        AiListAdapter adapter = new AiListAdapter(6);
        rv.setLayoutManager(linearLayoutManager);
        rv.setAdapter(adapter);

        ArrayList<LanguageListItem> list = LanguageUtils.getLanguageList();
        // Any type other than SRC reads langOut, so OUT and every other value share the target
        // language.
        String currentLang = type == LanguageType.SRC ? langIn : langOut;
        // Every item's flag is rewritten, so no stale selection survives; with type SRC and langIn
        // "cn", only the item whose lang is "cn" ends up selected.
        for (LanguageListItem item : list) {
            if (item.getLang().equals(currentLang)) item.setIsSelect(true);
            else item.setIsSelect(false);
        }
        adapter.submitList(list);
        adapter.payload = new LangPickerHolder(this, popupWindow, type, 8);

        int[] location = new int[2];
        // getLocationInWindow fills location with the anchor's x and y in window coordinates.
        anchor.getLocationInWindow(location);
        popupView.c();
        // The value passed is 65 dp for OUT and 12 dp otherwise, converted to pixels for this
        // screen's density.
        popupView.d(DisplayUtils.dp2px(this, type == LanguageType.OUT ? 65F : 12F));
        // Gravity 0 places the popup at absolute window coordinates, at the anchor's left edge and
        // bottom: an anchor at (40, 200) with height 48 gives (40, 248).
        popupWindow.showAtLocation(anchor, 0, location[0], location[1] + anchor.getHeight());
    }

    /**
     * Returns the screen to its idle look: hides the voice level, brings every dimmed control back
     * to full opacity, enables it again, and clears isRecording.
     */
    public final void resetTalkState() {
        binding.ivVoiceLevel.setVisibility(View.INVISIBLE);
        binding.llLanguageSelect.setAlpha(1F);
        binding.llLanguageIn.setEnabled(true);
        binding.llLanguageOut.setEnabled(true);
        binding.ivChange.setEnabled(true);
        binding.llTalk.setAlpha(1F);

        binding.ivClear.setAlpha(1F);
        binding.ivClear.setEnabled(true);

        binding.ivBack.setAlpha(1F);
        binding.ivBack.setEnabled(true);
        isRecording = false;

        // After the views are reset, the shared speech holder is stopped and the cache manager's
        // asynchronous work is stopped as well.
        SpeechHolder.instance.stop();
        viewModel.cacheManager.stopAsync();
    }

    /**
     * Reads vt_play_type and treats the default, including an unset preference, as one mode and
     * any other stored value as the other.
     */
    public final void updatePlayIcon() {
        ActionHandler prefs = ActionHandler.getInstance();
        int defaultPlayType = Constants.DEFAULT_PLAY_TYPE;
        // A value equal to Constants.DEFAULT_PLAY_TYPE, or no stored value since that is also the
        // fallback, selects the bt icon and turns the speaker off; any other value selects the
        // speaker icon and turns it on.
        if (prefs.getIntPref("vt_play_type", defaultPlayType) == defaultPlayType) {
            binding.ivPlayType.setImageResource(R.drawable.ai_ic_play_bt);
            SpeechHolder.instance.disableSpeaker();
        } else {
            binding.ivPlayType.setImageResource(R.drawable.ai_ic_play_speaker);
            SpeechHolder.instance.enableSpeaker();
        }
    }

    static {
        // DEFAULT_FLAG is assigned only here, and its value is always 0.
        int t = 0;
        DEFAULT_FLAG = t;
    }
}
