/*
 * Text translation screen: the user types into the input, picks source and target languages from
 * bubble popups and reads the output, with a play-type toggle stored in the "mt_play_type"
 * preference. initData sends an entry analytics event when allowed, restores the
 * "mt_lang_in"/"mt_lang_out" preferences, and connects SimpleViewModel's two LiveData objects to
 * TranslateModel's result and error callbacks. Data then flows from the model callbacks into the
 * LiveData and on to MachineTranslationObserver with indices 0 and 1. Speech is resumed in
 * onResume and stopped in onDestroy. Clicks go to MachineTranslationClickListener or
 * MachineTranslationTask by index.
 */
package com.selviro.ai.ui;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.widget.l2_2;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.AiListAdapter;

import app.global.AppGlobals;

import app.binding.BaseBinding;

import callback.TranslateCallback;

import com.bumptech.glide.c_2;
import com.bumptech.glide.manager.r_2;
import com.daasuu.bl.BubbleLayout;
import com.dallavio.audio.R;
import com.umeng.analytics.MobclickAgent;
import com.selviro.ai.data.LanguageListItem;
import com.selviro.ai.ui.base.BaseActivity;

import app.device.AppContext;

import databinding.MachineTranslationBinding;

import app.display.DisplayUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import app.common.Constants;
import app.common.LanguageType;
import app.language.LanguageUtils;

import app.listeners.MachineTranslationClickListener;
import app.listeners.MachineTranslationObserver;
import app.listeners.MachineTranslationTask;

import app.manager.SpeechHolder;
import app.manager.SpeechManagerHolder;

import app.ai.holder.LangPickerHolder;

import app.interp.binding.ActionHandler;

import androidx.lifecycle.ViewModelProvider;

import ai.TranslateModel;

import app.util.StringUtils;

import app.chat.CallMuteObserver;
import app.chat.SimpleViewModel;

public class MachineTranslationActivity extends BaseActivity<MachineTranslationBinding> {

    public SimpleViewModel translationViewModel;
    /**
     * Defaults that initData replaces with the saved preferences; these codes are passed to
     * LanguageUtils.getLanguageName and compared with LanguageListItem.getLang.
     */
    public String sourceLanguage = "cn";
    public String targetLanguage = "en";

    @Override
    public final BaseBinding createBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_machine_translation, null, false);
        // Holds the id under check, so a missing view can be named in the exception.
        int id;
        // 缺少必需控件时跳出并报告其ID
        missing:
        {
            id = R.id.cl_title_bar;
            if ((ConstraintLayout) c_2.t(view, id) == null) break missing;
            id = R.id.et_input_text;
            EditText etInputText = (EditText) c_2.t(view, id);
            if (etInputText == null) break missing;
            id = R.id.iv_back;
            ImageView ivBack = (ImageView) c_2.t(view, id);
            if (ivBack == null) break missing;
            id = R.id.iv_change;
            ImageView ivChange = (ImageView) c_2.t(view, id);
            if (ivChange == null) break missing;
            id = R.id.iv_clear;
            ImageView ivClear = (ImageView) c_2.t(view, id);
            if (ivClear == null) break missing;
            id = R.id.iv_copy;
            ImageView ivCopy = (ImageView) c_2.t(view, id);
            if (ivCopy == null) break missing;
            id = R.id.iv_play;
            ImageView ivPlay = (ImageView) c_2.t(view, id);
            if (ivPlay == null) break missing;
            id = R.id.iv_play_type;
            ImageView ivPlayType = (ImageView) c_2.t(view, id);
            if (ivPlayType == null) break missing;
            id = R.id.ll_language_in;
            LinearLayout llLanguageIn = (LinearLayout) c_2.t(view, id);
            if (llLanguageIn == null) break missing;
            id = R.id.ll_language_out;
            LinearLayout llLanguageOut = (LinearLayout) c_2.t(view, id);
            if (llLanguageOut == null) break missing;
            id = R.id.ll_language_select;
            // The language-select row and the title text are only checked for presence and are not
            // stored in the binding.
            if ((LinearLayout) c_2.t(view, id) == null) break missing;
            id = R.id.tv_language_in;
            TextView tvLanguageIn = (TextView) c_2.t(view, id);
            if (tvLanguageIn == null) break missing;
            id = R.id.tv_language_out;
            TextView tvLanguageOut = (TextView) c_2.t(view, id);
            if (tvLanguageOut == null) break missing;
            id = R.id.tv_output;
            TextView tvOutput = (TextView) c_2.t(view, id);
            if (tvOutput == null) break missing;
            id = R.id.tv_title;
            if ((TextView) c_2.t(view, id) == null) break missing;
            id = R.id.tv_translation;
            TextView tvTranslation = (TextView) c_2.t(view, id);
            if (tvTranslation == null) break missing;
            // The root plus thirteen child views form the binding once every lookup is non-null.
            return new MachineTranslationBinding((ConstraintLayout) view, etInputText, ivBack,
                    ivChange, ivClear, ivCopy, ivPlay, ivPlayType, llLanguageIn, llLanguageOut,
                    tvLanguageIn, tvLanguageOut, tvOutput, tvTranslation);
        }
        // Reached only through a break; id is the first view the layout lacks.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initView() {
        StringUtils.setupWindow(getWindow());
        StringUtils.setStatusBarLightMode(getWindow(), true);
        // The translate button starts unselected.
        binding.tvTranslation.setSelected(false);
        binding.etInputText.addTextChangedListener(new l2_2(this, 10));
    }

    @Override
    public final void initListeners() {
        binding.ivBack.setOnClickListener(new MachineTranslationClickListener(this, 0));

        binding.ivClear.setOnClickListener(new MachineTranslationClickListener(this, 1));

        binding.tvTranslation.setOnClickListener(new MachineTranslationClickListener(this, 2));

        binding.ivCopy.setOnClickListener(new MachineTranslationClickListener(this, 3));

        // The two play buttons use MachineTranslationTask (0 play, 1 play type) instead of the
        // click listener used for the other controls.
        binding.ivPlay.setOnClickListener(new MachineTranslationTask(this, 0));

        binding.ivChange.setOnClickListener(new MachineTranslationClickListener(this, 4));

        binding.llLanguageIn.setOnClickListener(new MachineTranslationClickListener(this, 5));

        binding.llLanguageOut.setOnClickListener(new MachineTranslationClickListener(this, 6));

        binding.ivPlayType.setOnClickListener(new MachineTranslationTask(this, 1));
    }

    @Override
    public final void initData() {

        // 埋点
        r_2 analyticsState = AppGlobals.analyticsState;
        // The event is sent only when flag b on the shared analytics state is set; each event
        // carries a count of 1.
        if (analyticsState.b) {
            Map<String, Object> map = new HashMap<>();
            map.put("count", Integer.valueOf(1));
            MobclickAgent.onEventObject((Context) analyticsState.d, "text_translation_enter", map);
        }

        // The preference defaults match the field initializers, so with nothing saved the pair
        // stays "cn" to "en".
        sourceLanguage = ActionHandler.getInstance()
                .getStringPref("mt_lang_in", "cn");
        targetLanguage = ActionHandler.getInstance()
                .getStringPref("mt_lang_out", "en");

        binding.tvLanguageIn.setText(LanguageUtils.getLanguageName(this, sourceLanguage));
        binding.tvLanguageOut.setText(LanguageUtils.getLanguageName(this, targetLanguage));

        // Runs after the languages are restored; it sets the play-type icon and starts or stops
        // speech from the saved preference.
        updatePlayButton();

        SimpleViewModel viewModel = (SimpleViewModel) new ViewModelProvider(this).get(SimpleViewModel.class);
        translationViewModel = viewModel;
        // 首次观察时创建翻译结果数据并挂到数据源
        if (viewModel.loadingLiveData == null) {
            viewModel.loadingLiveData = new MutableLiveData();
            TranslateCallback resultCallback = new TranslateCallback(3, viewModel);
            TranslateModel repository = viewModel.translateModel;
            // Both branches assign the same callback, so region does not change the outcome here.
            switch (repository.region) {
                case 0:
                    repository.primaryCallback = resultCallback;
                    break;
                default:
                    repository.primaryCallback = resultCallback;
                    break;
            }
        }
        // Observed with this activity as lifecycle owner, so updates arrive only while it is
        // started and the observer is dropped on destroy.
        viewModel.loadingLiveData.observe(this, new MachineTranslationObserver(this, 0));
        SimpleViewModel model = translationViewModel;
        if (model.emptyLiveData == null) {
            MutableLiveData liveData = model.emptyLiveData = new MutableLiveData();
            // The error path wraps emptyLiveData in a CallMuteObserver with index 4 and installs
            // it as the model's errorCallback.
            CallMuteObserver stateCallback = new CallMuteObserver(liveData, 4);
            TranslateModel repository = model.translateModel;
            // As with the result callback, both branches set the same errorCallback.
            switch (repository.region) {
                case 0:
                    repository.errorCallback = stateCallback;
                    break;
                default:
                    repository.errorCallback = stateCallback;
                    break;
            }
        }
        // Index 1 selects how MachineTranslationObserver reacts to this second stream.
        model.emptyLiveData.observe(this, new MachineTranslationObserver(this, 1));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Stops both speech holders after the base teardown, so playback does not outlive the
        // screen.
        SpeechManagerHolder.speechManager.stop(null);
        SpeechHolder.instance.stop();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Runs on every resume, including the first one after creation.
        SpeechHolder.instance.resume();
    }

    /**
     * Builds a bubble popup that lists every language with the current source or target marked,
     * and hands the choice to LangPickerHolder together with the popup window and the language
     * type.
     */
    public final void showLanguagePopup(View anchorView, LanguageType languageType) {
        BubbleLayout popupView = (BubbleLayout) LayoutInflater
                .from(this)
                .inflate(R.layout.popup_select, null);
        PopupWindow popupWindow = AppContext.createPopupWindow(this, popupView);
        RecyclerView recyclerView = (RecyclerView) popupView.findViewById(R.id.rv_content);

        // 列表
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        // 创建并添加列表适配器
        AiListAdapter adapter = new AiListAdapter(6);
        // 绑定 recyclerView
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);

        // 选中当前语言
        ArrayList<LanguageListItem> items = LanguageUtils.getLanguageList();
        // SRC reads sourceLanguage; any other type, OUT included, reads targetLanguage.
        String language = (languageType == LanguageType.SRC ? sourceLanguage : targetLanguage);
        for (LanguageListItem item : items) {
            // Each item is compared with the current code, so exactly one item is marked when the
            // code appears once, and none when it is absent from the list.
            item.setIsSelect(item.getLang().equals(language));
        }
        // 显示
        adapter.submitList(items);

        // 设置监听
        adapter.payload = new LangPickerHolder(this, popupWindow, languageType, 6);

        // 设置PopupWindow的位置
        int[] location = new int[2];
        anchorView.getLocationInWindow(location);
        // 显示PopupWindow
        int x = location[0];
        // Window coordinates of the anchor's top-left corner plus its height place the popup just
        // below it; e.g. an anchor at (40, 200) with height 48 gives (40, 248).
        int y = location[1] + anchorView.getHeight();

        int editCursorOffset = 0;
        if (languageType == LanguageType.OUT) {
            // popupView.d gets 12 dp for SRC and 65 dp for OUT, each converted with dp2px (about
            // 36 px or 195 px at density 3).
            editCursorOffset = 53;
        }

        popupView.c();
        popupView.d(DisplayUtils.dp2px(this, 12F + editCursorOffset));
        // NO_GRAVITY makes x and y offsets from the window's top-left corner, matching
        // getLocationInWindow.
        popupWindow.showAtLocation(anchorView, Gravity.NO_GRAVITY, x, y);
    }

    public final void updatePlayButton() {
        ActionHandler actionHandler = ActionHandler.getInstance();
        // Without a saved preference the type is PLAY_TYPE_BT, which shows the BT icon and stops
        // speech; any other stored value shows the speaker icon and starts speech.
        int intPref = actionHandler.getIntPref("mt_play_type", Constants.PLAY_TYPE_BT);
        if (intPref == Constants.PLAY_TYPE_BT) {
            binding.ivPlayType.setImageResource(R.drawable.ai_ic_play_bt);
            SpeechHolder.instance.stop();
        } else {
            binding.ivPlayType.setImageResource(R.drawable.ai_ic_play_speaker);
            SpeechHolder.instance.start();
        }
    }

}
