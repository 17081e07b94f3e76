/*
 * Runs a two-party spoken translation screen. Saved preferences give the source and target
 * languages and the audio output, which is either Bluetooth or speaker. The ConvTransViewModel's
 * repository feeds three LiveData streams, and ConvTranslationObserver instances render them into
 * the list and other views. The conversation is restored from cache in initData and saved in
 * onStop. showLanguagePopup opens a bubble list of languages below a tapped view, with the current
 * language marked. startAsr starts recognition through the repository using the current role and
 * the ASR language pair. onDestroy stops speech and switches output back to Bluetooth.
 */
package com.selviro.ai.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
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
import app.audio.FeatureLog;
import app.chat.ConvTransDataListener;
import app.chat.ConvTransViewModel;
import app.chat.CallMuteObserver;
import androidx.lifecycle.ViewModelProvider;
import app.interp.binding.ActionHandler;
import app.listeners.CallbackDispatcher;
import app.listeners.ConvTranslationAction;
import app.listeners.ConvTranslationClickListener;
import app.listeners.ConvTranslationObserver;
import app.listeners.ConvTranslationRunnable;
import app.listeners.MultiCallbackHandler;
import app.manager.SpeechHolder;
import app.manager.SpeechManagerHolder;

import app.binding.BaseBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.c_2;
import com.daasuu.bl.BubbleLayout;
import com.dallavio.audio.R;
import com.umeng.analytics.MobclickAgent;
import com.selviro.ai.constant.Role;
import com.selviro.ai.data.LanguageListItem;
import com.selviro.ai.ui.base.BaseActivity;

import app.util.StringUtils;

import databinding.ConvBinding;

import app.display.DisplayUtils;

import java.util.ArrayList;
import java.util.HashMap;

import app.common.Constants;
import app.common.LanguageType;
import app.language.LanguageUtils;

import app.ai.holder.LangPickerHolder;

import app.global.AppGlobals;

import app.device.AppContext;

public class ConvTranslationActivity extends BaseActivity<ConvBinding> {
    /**
     * A blank final constant that the static block below sets to 0.
     */
    public static final int TYPE_DEFAULT;

    /**
     * Built once with this activity and the int 0, and kept final, so the same instance lives as
     * long as the activity.
     */
    public final ConvTranslationRunnable talkCallback = new ConvTranslationRunnable(this, 0);

    /**
     * Bound to the main looper, so any runnable posted through it runs on the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    public ConvTransViewModel translationViewModel;
    public AiListAdapter conversationAdapter;
    public long lastTapTime;
    public int selectedIndex;

    /**
     * These four codes start as "cn" and "en"; initData reloads sourceLang and targetLang from
     * preferences, while the asr pair keeps these values unless other code assigns them.
     */
    public String sourceLang = "cn";
    public String targetLang = "en";
    public String asrSourceLang = "cn";
    public String asrTargetLang = "en";
    /**
     * startAsr calls role.name(), so role must be set before recognition starts.
     */
    public Role role;

    /**
     * One dialog instance for the whole activity lifetime; showRecordTipDialog reuses it on every
     * call.
     */
    public final ConfirmDialog recordTipDialog = new ConfirmDialog();
    /**
     * Registered with this activity as lifecycle owner in initListeners, so the dispatcher drops
     * it when the activity is destroyed.
     */
    public final g0_2 backPressedCallback = new g0_2(this, 3, true);

    static {
        TYPE_DEFAULT = 0;
    }

    public final void updatePlayTypeIcon() {
        // An unset preference falls back to PLAY_TYPE_BT, so Bluetooth is the default. Any stored
        // value other than PLAY_TYPE_BT selects the speaker branch.
        if (ActionHandler.getInstance().getIntPref("ct_play_type", Constants.PLAY_TYPE_BT) == Constants.PLAY_TYPE_BT) {
            binding.ivPlayType.setImageResource(R.drawable.ai_ic_play_bt);
            // The icon and the actual output route change together, so the icon always matches the
            // route set here.
            SpeechHolder.INSTANCE.useBluetooth();
        } else {
            binding.ivPlayType.setImageResource(R.drawable.ai_ic_play_speaker);
            SpeechHolder.INSTANCE.useSpeaker();
        }
    }

    @Override
    public final void initView() {
        StringUtils.setStatusBarTransparent(getWindow());
        StringUtils.setStatusBarLightMode(getWindow(), true);

        // The int passed to AiListAdapter picks its item type; the popup list in showLanguagePopup
        // builds its adapter with 6 instead.
        conversationAdapter = new AiListAdapter(4);
        binding.rvConv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        binding.rvConv.setAdapter(conversationAdapter);
        // With no item animator, inserts and changes in the conversation list appear without
        // animation.
        binding.rvConv.setItemAnimator(null);
    }

    @Override
    public final void initData() {

        // The enter event is sent only when this check passes, with a single count of 1.
        if (AppGlobals.analytics.b) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("count", 1);
            MobclickAgent.onEventObject((Context) AppGlobals.analytics.d, "chat_translation_enter", map);
        }

        // Preferences "ct_lang_in" and "ct_lang_out" default to "cn" and "en" when never saved.
        sourceLang = ActionHandler.getInstance().getStringPref("ct_lang_in", "cn");
        targetLang = ActionHandler.getInstance().getStringPref("ct_lang_out", "en");

        // The same two codes fill both label pairs: In/Out in the selector row and A/B by the talk
        // buttons, so both pairs show the same language names.
        binding.tvLanguageIn.setText(LanguageUtils.getLanguageName(ConvTranslationActivity.this, sourceLang));
        binding.tvLanguageOut.setText(LanguageUtils.getLanguageName(ConvTranslationActivity.this, targetLang));

        binding.tvLanguageA.setText(LanguageUtils.getLanguageName(ConvTranslationActivity.this, sourceLang));
        binding.tvLanguageB.setText(LanguageUtils.getLanguageName(ConvTranslationActivity.this, targetLang));

        // Runs after the preferences load so the icon and audio route match the stored play type
        // before any playback.
        updatePlayTypeIcon();

        ViewModelProvider vmProvider = new ViewModelProvider(this);
        translationViewModel = vmProvider.get(ConvTransViewModel.class);

        // Each LiveData is created on first use and hooked to the repository
        if (translationViewModel.conversations == null) {
            translationViewModel.conversations = new MutableLiveData();
            ConvTransDataListener conversationListener = new ConvTransDataListener(translationViewModel, 0);
            translationViewModel.repository.setDataListener(conversationListener);
        }
        // Each observe call is bound to this activity's lifecycle, so the observers added on a new
        // activity instance replace the old ones rather than piling up.
        translationViewModel.conversations.observe(this, new ConvTranslationObserver(this, 0));
        if (translationViewModel.transLiveData == null) {
            translationViewModel.transLiveData = new MutableLiveData();
            ConvTransDataListener transListener = new ConvTransDataListener(translationViewModel, 1);
            translationViewModel.repository.setResultListener(transListener);
        }
        translationViewModel.transLiveData.observe(this, new ConvTranslationObserver(this, 1));
        if (translationViewModel.selectedId == null) {
            MutableLiveData selectedId = translationViewModel.selectedId = new MutableLiveData();
            // The third stream is fed by the repository's error listener, through a
            // CallMuteObserver tagged 2, rather than a ConvTransDataListener.
            CallMuteObserver selectedIdListener = new CallMuteObserver(selectedId, 2);
            translationViewModel.repository.setErrorListener(selectedIdListener);
        }
        translationViewModel.selectedId.observe(this, new ConvTranslationObserver(this, 2));

        // Restoring runs only after all three observers are attached; saveCache in onStop is its
        // counterpart.
        translationViewModel.restoreCache();


    }

    @Override
    public final void initListeners() {
        // Adding the callback with this as owner ties it to the activity lifecycle, so it stops
        // handling back presses once the activity is destroyed.
        getOnBackPressedDispatcher().addCallback(this, backPressedCallback);

        binding.ivBack.setOnClickListener(new ConvTranslationClickListener(this, 0));

        // Talk A and Talk B share one listener class and differ only by the index, 0 or 1.
        binding.ivTalkA.setOnClickListener(new ConvTranslationAction(this, 0));
        binding.ivTalkB.setOnClickListener(new ConvTranslationAction(this, 1));

        binding.ivChange.setOnClickListener(new ConvTranslationClickListener(this, 1));

        binding.llLanguageIn.setOnClickListener(new ConvTranslationClickListener(this, 2));
        binding.llLanguageOut.setOnClickListener(new ConvTranslationClickListener(this, 3));

        binding.ivClear.setOnClickListener(new ConvTranslationClickListener(this, 4));

        // Relies on conversationAdapter already being created in initView; if it is still null,
        // this assignment throws.
        conversationAdapter.payload = new CallbackDispatcher(3, this);

        binding.ivPlayType.setOnClickListener(new ConvTranslationAction(this, 2));
    }

    @Override
    public final BaseBinding createBinding() {
        // The layout is inflated with no parent, and its root is cast to ConstraintLayout when the
        // binding is built.
        View view = getLayoutInflater().inflate(R.layout.activity_conv_translation, null, false);
        // missingId is set before each lookup, so when a lookup yields null the checks fall
        // through and the exception names that first absent view.
        int missingId = R.id.cl_title_bar;
        if ((ConstraintLayout) c_2.t(view, R.id.cl_title_bar) != null) {
            missingId = R.id.iv_back;
            ImageView ivBack = (ImageView) c_2.t(view, R.id.iv_back);
            if (ivBack != null) {
                missingId = R.id.iv_change;
                ImageView ivChange = (ImageView) c_2.t(view, R.id.iv_change);
                if (ivChange != null) {
                    missingId = R.id.iv_clear;
                    ImageView ivClear = (ImageView) c_2.t(view, R.id.iv_clear);
                    if (ivClear != null) {
                        missingId = R.id.iv_play_type;
                        ImageView ivPlayType = (ImageView) c_2.t(view, R.id.iv_play_type);
                        if (ivPlayType != null) {
                            missingId = R.id.iv_talk_a;
                            ImageView ivTalkA = (ImageView) c_2.t(view, R.id.iv_talk_a);
                            if (ivTalkA != null) {
                                missingId = R.id.iv_talk_b;
                                ImageView ivTalkB = (ImageView) c_2.t(view, R.id.iv_talk_b);
                                if (ivTalkB != null) {
                                    missingId = R.id.iv_voice_level;
                                    ImageView ivVoiceLevel = (ImageView) c_2.t(view, R.id.iv_voice_level);
                                    if (ivVoiceLevel != null) {
                                        missingId = R.id.lav_talk_a;
                                        LottieAnimationView lavTalkA = (LottieAnimationView) c_2.t(view, R.id.lav_talk_a);
                                        if (lavTalkA != null) {
                                            missingId = R.id.lav_talk_b;
                                            LottieAnimationView lavTalkB = (LottieAnimationView) c_2.t(view,
                                                    R.id.lav_talk_b);
                                            if (lavTalkB != null) {
                                                missingId = R.id.ll_language_in;
                                                LinearLayout llLanguageIn = (LinearLayout) c_2.t(view, R.id.ll_language_in);
                                                if (llLanguageIn != null) {
                                                    missingId = R.id.ll_language_out;
                                                    LinearLayout llLanguageOut = (LinearLayout) c_2.t(view,
                                                            R.id.ll_language_out);
                                                    if (llLanguageOut != null) {
                                                        missingId = R.id.ll_language_select;
                                                        LinearLayout llLanguageSelect = (LinearLayout) c_2.t(view,
                                                                R.id.ll_language_select);
                                                        if (llLanguageSelect != null) {
                                                            missingId = R.id.ll_talk;
                                                            // ll_talk, tv_test, tv_title and cl_title_bar must
                                                            // exist, but only their presence is checked; none of
                                                            // them is passed into ConvBinding.
                                                            if ((LinearLayout) c_2.t(view, R.id.ll_talk) != null) {
                                                                missingId = R.id.rv_conv;
                                                                RecyclerView rvConv = (RecyclerView) c_2.t(view,
                                                                        R.id.rv_conv);
                                                                if (rvConv != null) {
                                                                    missingId = R.id.tv_language_a;
                                                                    TextView tvLanguageA = (TextView) c_2.t(view,
                                                                            R.id.tv_language_a);
                                                                    if (tvLanguageA != null) {
                                                                        missingId = R.id.tv_language_b;
                                                                        TextView tvLanguageB = (TextView) c_2.t(view,
                                                                                R.id.tv_language_b);
                                                                        if (tvLanguageB != null) {
                                                                            missingId = R.id.tv_language_in;
                                                                            TextView tvLanguageIn = (TextView) c_2.t(view,
                                                                                    R.id.tv_language_in);
                                                                            if (tvLanguageIn != null) {
                                                                                missingId = R.id.tv_language_out;
                                                                                TextView tvLanguageOut = (TextView) c_2.t(view,
                                                                                        R.id.tv_language_out);
                                                                                if (tvLanguageOut != null) {
                                                                                    missingId = R.id.tv_test;
                                                                                    if ((TextView) c_2.t(view, R.id.tv_test)
                                                                                            != null) {
                                                                                        missingId = R.id.tv_title;
                                                                                        if ((TextView) c_2.t(view, R.id.tv_title)
                                                                                                != null) {
                                                                                            return new ConvBinding((ConstraintLayout) view, ivBack,
                                                                                                    ivChange, ivClear, ivPlayType, ivTalkA, ivTalkB,
                                                                                                    ivVoiceLevel, lavTalkA, lavTalkB, llLanguageIn,
                                                                                                    llLanguageOut, llLanguageSelect, rvConv,
                                                                                                    tvLanguageA, tvLanguageB, tvLanguageIn,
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
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        // Thrown only when a required view is absent from the inflated layout.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Stops any speech work in progress and forces output back to Bluetooth when the screen is
        // destroyed, whatever the saved play type was.
        SpeechManagerHolder.INSTANCE.stop(null);
        SpeechHolder.INSTANCE.useBluetooth();
    }

    @Override
    public final void onResume() {
        super.onResume();

        // Refreshes the speech holder each time the screen returns to the foreground.
        SpeechHolder.INSTANCE.refresh();
    }

    @Override
    public final void onStop() {
        super.onStop();

        // Saving in onStop stores the conversation whenever the screen leaves view, not only when
        // it is destroyed; initData restores it.
        translationViewModel.saveCache();
    }


    public final void showLanguagePopup(View view, LanguageType languageType) {
        // 创建 BubbleLayout 实例
        BubbleLayout content = (BubbleLayout) LayoutInflater.from(this).inflate(R.layout.popup_select, null);

        // The popup wraps the inflated bubble content; the adapter's payload gets the same popup
        // so a pick can act on it.
        PopupWindow popup = AppContext.createPopupWindow(this, content);

        RecyclerView recyclerView = content.findViewById(R.id.rv_content);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        AiListAdapter adapter = new AiListAdapter(6);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        ArrayList<LanguageListItem> list = LanguageUtils.getLanguageList();

        // Any type other than SRC, including OUT, reads targetLang.
        String currentLang = (languageType == LanguageType.SRC) ? sourceLang : targetLang;
        for (LanguageListItem item : list) {
            // Only items whose code equals the current language are marked, and every other item
            // is cleared. For example, with sourceLang "cn" and type SRC, only the "cn" item stays
            // selected.
            item.setIsSelect(item.getLang().equals(currentLang));
        }

        adapter.submitList(list);

        // The payload carries this activity, the popup and the language type, so the picker knows
        // which side the choice applies to.
        adapter.payload = new LangPickerHolder(this, popup, languageType, 4);

        // 获取 view 在窗口中的位置
        int[] location = new int[2];
        // Window coordinates are needed because showAtLocation with NO_GRAVITY takes x and y in
        // the same window space.
        view.getLocationInWindow(location);

        content.c();
        // The value passed to content.d is 65 dp for the OUT side and 12 dp otherwise, converted
        // to pixels for this display.
        content.d(DisplayUtils.dp2px(this, languageType == LanguageType.OUT ? 65.0F : 12.0F));

        // The popup's top-left sits at the view's left edge, just below its bottom. For example, a
        // view at window (40, 300) that is 48 px tall puts the popup at (40, 348).
        popup.showAtLocation(view, Gravity.NO_GRAVITY, location[0], location[1] + view.getHeight());
    }


    /**
     * The dialog is a single final instance. A call while recordTipDialog.isAdded() is true is ignored;
     * otherwise the callback is replaced on every show.
     */
    public final void showRecordTipDialog() {
        if (recordTipDialog.isAdded()) {
            return;
        }
        // showCancel is never set here, so it keeps its current value on the shared instance.
        recordTipDialog.title = getString(R.string.tip);
        recordTipDialog.message = getString(R.string.record_tip);
        // A new MultiCallbackHandler is attached on each show, so a tap always reaches this
        // activity through a fresh handler.
        recordTipDialog.callback = new MultiCallbackHandler(2, this);
        recordTipDialog.show(getSupportFragmentManager(), tag);
    }

    public final void startAsr() {

        FeatureLog.logDebug(tag, "startASR");
        // Audio is prepared for recognition before the repository starts, so prepareAsr runs first
        // on every start.
        SpeechHolder.INSTANCE.prepareAsr();

        String prompt = role.name();
        // The enum constant's name is passed as the first argument, and the ASR language pair is
        // used, not sourceLang and targetLang.
        translationViewModel.repository.start(prompt, asrSourceLang, true, asrTargetLang);
    }
}
