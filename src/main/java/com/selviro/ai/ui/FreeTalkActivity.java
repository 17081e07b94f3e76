/*
 * Runs a two-language voice conversation screen: a message list, a record control and two language
 * labels that open a picker popup. initData loads the language codes from preferences and observes
 * four LiveData streams of FreeTalkViewModel, two of them created on first use and fed by its
 * cacheManager, then restores the cached conversation. onResume resumes speech, and onStop stops
 * it, stops the cache manager and saves the cache. initView must run before initListeners, because
 * initListeners sets a field on conversationAdapter, which initView creates. showLanguagePopup
 * builds a fresh picker under the tapped label, marking the current language for that side.
 */
package com.selviro.ai.ui;

import androidx.lifecycle.ViewModelProvider;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.g0_2;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.AiListAdapter;
import app.assistant.ConfirmDialog;
import app.assistant.LoadingDialog;
import app.audio.FeatureLog;
import app.chat.FreeTalkViewModel;
import app.chat.CallMuteObserver;
import app.interp.binding.ActionHandler;
import app.listeners.ActivityTask;
import app.listeners.CallbackDispatcher;
import app.listeners.FreeTalkClickListener;
import app.listeners.FreeTalkObserver;
import app.listeners.FreeTalkTask;
import app.listeners.MultiCallbackHandler;
import app.manager.SpeechHolder;
import app.manager.SpeechManagerHolder;
import app.ai.holder.LangPickerHolder;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.c_2;
import com.bumptech.glide.manager.r_2;
import com.daasuu.bl.BubbleLayout;
import com.dallavio.audio.R;
import com.umeng.analytics.MobclickAgent;
import com.selviro.ai.data.LanguageListItem;
import com.selviro.ai.ui.base.BaseActivity;

import app.binding.BaseBinding;

import app.display.DisplayUtils;

import app.common.LanguageType;
import app.language.LanguageUtils;

import app.util.StringUtils;

import databinding.FreeTalkBinding;

import app.global.AppGlobals;

import java.util.ArrayList;
import java.util.HashMap;

import app.device.AppContext;

public class FreeTalkActivity extends BaseActivity<FreeTalkBinding> {
    public FreeTalkViewModel viewModel;
    public static final int DEFAULT_TYPE;
    public final FreeTalkTask voiceCallback = new FreeTalkTask(this, 0);
    /**
     * These defaults hold only until initData reads the preferences, which fall back to the same
     * "cn" and "en".
     */
    public String inputLang = "cn";
    public String outputLang = "en";
    public AiListAdapter conversationAdapter;
    public int state;
    public long lastSendTime = 0L;

    public final LoadingDialog asrHelper = new LoadingDialog();
    public final ConfirmDialog tipDialog = new ConfirmDialog();
    /**
     * Registered with the back-pressed dispatcher in initListeners.
     */
    public final g0_2 backPressedCallback = new g0_2(this, 4, true);

    static {
        DEFAULT_TYPE = 0;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // This stops SpeechManagerHolder, a different holder from the SpeechHolder that onStop
        // stops.
        SpeechManagerHolder.INSTANCE.stop(null);
    }

    // Looks up every required view and fails with the id of the first one that is missing
    @Override
    public final BaseBinding createBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_free_talk, null, false);
        // The same id-tracking pattern as the other screens: cl_title_bar, ll_talk and tv_title
        // are only checked for presence, and the binding gets the root plus twelve views.
        int id = R.id.cl_title_bar;
        if ((ConstraintLayout) c_2.t(view, R.id.cl_title_bar) != null) {
            id = R.id.iv_back;
            ImageView ivBack = (ImageView) c_2.t(view, R.id.iv_back);
            if (ivBack != null) {
                id = R.id.iv_change;
                ImageView ivChange = (ImageView) c_2.t(view, R.id.iv_change);
                if (ivChange != null) {
                    id = R.id.iv_clear;
                    ImageView ivClear = (ImageView) c_2.t(view, R.id.iv_clear);
                    if (ivClear != null) {
                        id = R.id.iv_free_talk;
                        ImageView ivFreeTalk = (ImageView) c_2.t(view, R.id.iv_free_talk);
                        if (ivFreeTalk != null) {
                            id = R.id.iv_voice_level;
                            ImageView ivVoiceLevel = (ImageView) c_2.t(view, R.id.iv_voice_level);
                            if (ivVoiceLevel != null) {
                                id = R.id.lav_free_talk;
                                LottieAnimationView lavFreeTalk = (LottieAnimationView) c_2.t(view, R.id.lav_free_talk);
                                if (lavFreeTalk != null) {
                                    id = R.id.ll_language_in;
                                    LinearLayout llLanguageIn = (LinearLayout) c_2.t(view, R.id.ll_language_in);
                                    if (llLanguageIn != null) {
                                        id = R.id.ll_language_out;
                                        LinearLayout llLanguageOut = (LinearLayout) c_2.t(view, R.id.ll_language_out);
                                        if (llLanguageOut != null) {
                                            id = R.id.ll_language_select;
                                            LinearLayout llLanguageSelect = (LinearLayout) c_2.t(view, R.id.ll_language_select);
                                            if (llLanguageSelect != null) {
                                                id = R.id.ll_talk;
                                                if ((LinearLayout) c_2.t(view, R.id.ll_talk) != null) {
                                                    id = R.id.rv_conv;
                                                    RecyclerView rvConv = (RecyclerView) c_2.t(view, R.id.rv_conv);
                                                    if (rvConv != null) {
                                                        id = R.id.tv_language_in;
                                                        TextView tvLanguageIn = (TextView) c_2.t(view, R.id.tv_language_in);
                                                        if (tvLanguageIn != null) {
                                                            id = R.id.tv_language_out;
                                                            TextView tvLanguageOut = (TextView) c_2.t(view,
                                                                    R.id.tv_language_out);
                                                            if (tvLanguageOut != null) {
                                                                id = R.id.tv_title;
                                                                if ((TextView) c_2.t(view, R.id.tv_title) != null) {
                                                                    // The root is cast to ConstraintLayout, so a root of
                                                                    // another type fails here with ClassCastException.
                                                                    return new FreeTalkBinding((ConstraintLayout) view, ivBack,
                                                                            ivChange, ivClear, ivFreeTalk, ivVoiceLevel,
                                                                            lavFreeTalk, llLanguageIn, llLanguageOut,
                                                                            llLanguageSelect, rvConv, tvLanguageIn,
                                                                            tvLanguageOut);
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
        // Every failed check ends here, and the message carries the resource name of the last id
        // tried.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initData() {
        r_2 analytics = AppGlobals.analytics;
        // The enter event, with a count of 1, is sent to MobclickAgent only when analytics.b is
        // true.
        if (analytics.b) {
            HashMap<String, Object> properties = new HashMap<>();
            properties.put("count", 1);
            MobclickAgent.onEventObject((Context) analytics.d, "free_chat_enter", properties);
        }

        // The codes are read before the labels are set, so the labels show the saved languages
        // rather than the field defaults.
        inputLang = ActionHandler.getInstance().getStringPref("ft_lang_in", "cn");
        outputLang = ActionHandler.getInstance().getStringPref("ft_lang_out", "en");

        binding.tvLanguageIn.setText(LanguageUtils.getLanguageName(this, inputLang));
        binding.tvLanguageOut.setText(LanguageUtils.getLanguageName(this, outputLang));

        // Activity-scoped, so a recreated activity gets the same ViewModel and the LiveData it
        // already holds.
        viewModel = (FreeTalkViewModel) new ViewModelProvider(this).get(FreeTalkViewModel.class);

        // The four observers share one class, told apart by ints 0 to 3, one for each stream.
        viewModel.getChatList().observe(
                this,
                new FreeTalkObserver(this, 0)
        );
        viewModel.getLoadingLiveData().observe(
                this,
                new FreeTalkObserver(this, 1)
        );

        // Created on first use; the cache manager then reports into it
        FreeTalkViewModel emptyOwner = viewModel;
        // After recreation the ViewModel already holds this LiveData, so only a new observer is
        // added and cacheManager.stateCallback is not replaced.
        if (emptyOwner.emptyLiveData == null) {
            emptyOwner.emptyLiveData = new MutableLiveData();
            emptyOwner.cacheManager.stateCallback = new CallMuteObserver(emptyOwner.emptyLiveData, 0);
        }
        emptyOwner.emptyLiveData.observe(
                this,
                new FreeTalkObserver(this, 2)
        );

        FreeTalkViewModel errorOwner = viewModel;
        // The same lazy pattern applies here.
        if (errorOwner.errorLiveData == null) {
            MutableLiveData errorLiveData = errorOwner.errorLiveData = new MutableLiveData();
            // errorCallback gets the same wrapper class as stateCallback, but with 3 instead of 0.
            errorOwner.cacheManager.errorCallback = new CallMuteObserver(errorLiveData, 3);
        }
        errorOwner.errorLiveData.observe(
                this,
                new FreeTalkObserver(this, 3)
        );
        // Called after all four observers are attached, so values posted while restoring reach
        // this activity.
        viewModel.restoreCache();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Pairs with the SpeechHolder stop in onStop, so speech runs only between onResume and
        // onStop.
        SpeechHolder.INSTANCE.resume();
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Speech stops first, then the cache manager, and the conversation is saved last, on every
        // stop, not only when leaving the screen.
        FeatureLog.logDebug(tag, "stopASR");
        SpeechHolder.INSTANCE.stop();
        viewModel.cacheManager.stopAsync();
        viewModel.saveCache();
    }

    @Override
    public final void initListeners() {
        // Added with this activity as lifecycle owner, so the dispatcher drops the callback when
        // the activity is destroyed.
        this.getOnBackPressedDispatcher().addCallback(this, this.backPressedCallback);
        binding.ivBack.setOnClickListener(new FreeTalkClickListener(this, 0));
        // The record control uses ActivityTask rather than FreeTalkClickListener.
        binding.ivFreeTalk.setOnClickListener(new ActivityTask(this, 1));
        binding.ivChange.setOnClickListener(new FreeTalkClickListener(this, 1));
        binding.llLanguageIn.setOnClickListener(new FreeTalkClickListener(this, 2));
        binding.llLanguageOut.setOnClickListener(new FreeTalkClickListener(this, 3));
        binding.ivClear.setOnClickListener(new FreeTalkClickListener(this, 4));
        // Throws NullPointerException if initView has not yet created conversationAdapter.
        conversationAdapter.payload = new MultiCallbackHandler(4, this);
    }

    @Override
    public final void initView() {
        StringUtils.setupWindow(getWindow());
        StringUtils.setStatusBarLightMode(this.getWindow(), true);
        // The screen stays on while this window is visible, so a long conversation does not let
        // the display sleep.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        conversationAdapter = new AiListAdapter(4);
        // Orientation 1 is vertical, and the list is not reversed, so new items appear at the
        // bottom.
        binding.rvConv.setLayoutManager(new LinearLayoutManager(this, 1, false));
        binding.rvConv.setAdapter(conversationAdapter);
        // With no item animator, list updates appear without change animations.
        binding.rvConv.setItemAnimator(null);
    }

    public final void showLanguagePopup(View anchor, LanguageType langType) {
        // A new popup, adapter and list are built on every call; nothing is reused from an earlier
        // popup.
        BubbleLayout popupView = (BubbleLayout) LayoutInflater.from(this).inflate(R.layout.popup_select, null);
        // 创建 PopupWindow
        PopupWindow popupWindow = AppContext.createPopupWindow(this, popupView);
        RecyclerView rvContent = (RecyclerView) popupView.findViewById(R.id.rv_content);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, 1, false);
        AiListAdapter adapter = new AiListAdapter(6);
        rvContent.setLayoutManager(layoutManager);
        rvContent.setAdapter(adapter);

        ArrayList<LanguageListItem> data = LanguageUtils.getLanguageList();
        // SRC compares against inputLang, and every other type, OUT included, compares against
        // outputLang.
        String selectedLanguage = langType == LanguageType.SRC ? inputLang : outputLang;
        for (LanguageListItem item : data) {
            // Every item is written, so only items whose code equals the current one end up
            // selected, and a stale flag from an earlier call is cleared.
            item.setIsSelect(item.getLang().equals(selectedLanguage));
        }

        adapter.submitList(data);

        // The holder gets the popup and the side being changed, along with this activity.
        adapter.payload = new LangPickerHolder(this, popupWindow, langType, 5);

        int[] location = new int[2];
        // Coordinates are relative to the window, which matches how showAtLocation reads them
        // below.
        anchor.getLocationInWindow(location);

        popupView.c();
        // The value passed to d is 65 dp for OUT and 12 dp for every other type, converted to
        // pixels first.
        float paddingDp = (langType == LanguageType.OUT) ? 65.0F : 12.0F;
        popupView.d(DisplayUtils.dp2px(this, paddingDp));

        // 在按钮下方显示 PopupWindow
        popupWindow.showAtLocation(
                anchor,
                0,
                location[0],
                anchor.getHeight() + location[1]
        );
    }

    public final void showRecordTipDialog() {
        // When isAdded() returns true the dialog is left as it is. Otherwise the callback is replaced
        // with a new one on every call.
        if (tipDialog.isAdded()) {
            return;
        }
        // Unlike the edit screens, showCancel is not set here, so the dialog keeps whatever value
        // it already holds.
        tipDialog.title = getString(R.string.tip);
        tipDialog.message = getString(R.string.record_tip);
        tipDialog.callback = new CallbackDispatcher(6, this);
        tipDialog.show(getSupportFragmentManager(), tag);
    }
}
