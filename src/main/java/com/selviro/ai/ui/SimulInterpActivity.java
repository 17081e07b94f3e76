/*
 * Runs the live interpretation screen. initData restores the saved source and target languages,
 * the speaker flag and the accumulated recording time from preferences, then wires up a view model
 * whose items, results and recording-time live data are each observed by a SimulInterpObserver
 * tagged 0, 1 or 2. Clicks go to SimulInterpClickListener and SimulInterpTimerTask instances, and
 * each one gets this activity and its own integer. stopRecording writes the elapsed time under
 * "si_record_time" so the next initData can restore it, and onStop asks the view model to save its
 * cache, which restoreCache reads back.
 */
package com.selviro.ai.ui;

import android.content.Context;
import android.view.Gravity;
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

import app.global.AppGlobals;

import app.binding.BaseBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.c_2;
import com.bumptech.glide.manager.r_2;
import com.daasuu.bl.BubbleLayout;
import com.dallavio.audio.R;
import com.umeng.analytics.MobclickAgent;
import com.selviro.ai.data.LanguageListItem;
import com.selviro.ai.ui.base.BaseActivity;

import databinding.ActivitySimulInterpBinding;

import app.assistant.ConfirmDialog;

import app.display.DisplayUtils;

import app.ai.holder.LangPickerHolder;

import app.common.LanguageType;
import app.language.LanguageUtils;

import app.listeners.MultiActionCallback;
import app.listeners.SimulInterpClickListener;
import app.listeners.SimulInterpObserver;
import app.listeners.SimulInterpTimerTask;

import app.audio.FeatureLog;

import app.manager.AppConfigHolder;
import app.manager.SpeechHolder;
import app.manager.SpeechManagerHolder;

import app.device.AppContext;

import app.interp.binding.ActionHandler;

import androidx.lifecycle.ViewModelProvider;

import app.util.StringUtils;

import app.chat.CallMuteObserver;
import app.chat.SimulInterpViewModel;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 同声传译界面
 */
public class SimulInterpActivity extends BaseActivity<ActivitySimulInterpBinding> {

    public static final int DEFAULT_ID = 0;

    /**
     * adapter is created in initView and viewModel in initData, and later methods use both without
     * null checks, so those two setup methods must run before any listener, onStop or
     * stopRecording.
     */
    public AiListAdapter adapter;
    public SimulInterpViewModel viewModel;

    /**
     * 翻译源语言，默认中文
     */
    public String sourceLang = "cn";

    /**
     * 翻译目标语言，默认英文
     */
    public String targetLang = "en";

    /**
     * One dialog instance is reused for the whole screen; showRecordTip checks isShowing so
     * repeated calls do not show it twice.
     */
    public final ConfirmDialog tipDialog = new ConfirmDialog();
    /**
     * Registered with the back-press dispatcher in initListeners, built with this activity, the
     * value 6 and true.
     */
    public final g0_2 backCallback = new g0_2(this, 6, true);

    /**
     * Seeded in initData from AppConfigHolder and copied into viewModel.autoPlay; it also picks
     * the selected or muted speaker icon.
     */
    public boolean speakerOn;
    public long recordTime;

    @Override
    public final BaseBinding createBinding() {
        // Inflated with no parent and attachToRoot false, so the root is a detached
        // ConstraintLayout that becomes the binding's root.
        View view = getLayoutInflater().inflate(R.layout.activity_simul_interp, null, false);
        int id;
        // Each id is stored in `id` before its lookup, so the first null result breaks out with
        // `id` still naming the missing view for the error below. The title bar, record message
        // container and title are only null-checked and are not kept in the binding.
        missingId:
        {
            id = R.id.cl_title_bar;
            if (c_2.t(view, id) == null) break missingId;
            id = R.id.iv_auto_play;
            ImageView ivAutoPlay = (ImageView) c_2.t(view, id);
            if (ivAutoPlay == null) break missingId;
            id = R.id.iv_back;
            ImageView ivBack = (ImageView) c_2.t(view, id);
            if (ivBack == null) break missingId;
            id = R.id.iv_change;
            ImageView ivChange = (ImageView) c_2.t(view, id);
            if (ivChange == null) break missingId;
            id = R.id.iv_list;
            TextView ivList = (TextView) c_2.t(view, id);
            if (ivList == null) break missingId;
            id = R.id.iv_record_start;
            ImageView ivRecordStart = (ImageView) c_2.t(view, id);
            if (ivRecordStart == null) break missingId;
            id = R.id.iv_save;
            ImageView ivSave = (ImageView) c_2.t(view, id);
            if (ivSave == null) break missingId;
            id = R.id.lav_record_end;
            LottieAnimationView lavRecordEnd = (LottieAnimationView) c_2.t(view, id);
            if (lavRecordEnd == null) break missingId;
            id = R.id.ll_language_in;
            LinearLayout llLanguageIn = (LinearLayout) c_2.t(view, id);
            if (llLanguageIn == null) break missingId;
            id = R.id.ll_language_out;
            LinearLayout llLanguageOut = (LinearLayout) c_2.t(view, id);
            if (llLanguageOut == null) break missingId;
            id = R.id.ll_language_select;
            LinearLayout llLanguageSelect = (LinearLayout) c_2.t(view, id);
            if (llLanguageSelect == null) break missingId;
            id = R.id.ll_record_msg;
            if (c_2.t(view, id) == null) break missingId;
            id = R.id.rv_content;
            RecyclerView rvContent = (RecyclerView) c_2.t(view, id);
            if (rvContent == null) break missingId;
            id = R.id.tv_language_in;
            TextView tvLanguageIn = (TextView) c_2.t(view, id);
            if (tvLanguageIn == null) break missingId;
            id = R.id.tv_language_out;
            TextView tvLanguageOut = (TextView) c_2.t(view, id);
            if (tvLanguageOut == null) break missingId;
            id = R.id.tv_record_msg;
            TextView tvRecordMsg = (TextView) c_2.t(view, id);
            if (tvRecordMsg == null) break missingId;
            id = R.id.tv_record_time;
            TextView tvRecordTime = (TextView) c_2.t(view, id);
            if (tvRecordTime == null) break missingId;
            id = R.id.tv_tip;
            TextView tvTip = (TextView) c_2.t(view, id);
            if (tvTip == null) break missingId;
            id = R.id.tv_title;
            if (c_2.t(view, id) == null) break missingId;
            // The arguments follow the binding constructor's order; ivList is passed as the
            // TextView it was cast to.
            return new ActivitySimulInterpBinding((ConstraintLayout) view, ivAutoPlay, ivBack, ivChange, ivList,
                    ivRecordStart, ivSave, lavRecordEnd, llLanguageIn, llLanguageOut, llLanguageSelect, rvContent,
                    tvLanguageIn, tvLanguageOut, tvRecordMsg, tvRecordTime, tvTip);
        }
        // Reached only through a break; getResourceName gives the view's full resource name so the
        // exception says which layout entry is missing.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initData() {
        // 进入页面时上报一次统计
        r_2 analytics = AppGlobals.analytics;
        // The event is sent only when the analytics holder's flag is set, and each entry into this
        // screen reports a count of 1.
        if (analytics.b) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("count", 1);
            MobclickAgent.onEventObject((Context) analytics.d, "simultaneous_translation_enter", map);
        }

        // 恢复上一次的语言设置
        sourceLang = ActionHandler.getInstance().getStringPref("si_lang_in", "cn");
        targetLang = ActionHandler.getInstance().getStringPref("si_lang_out", "en");
        binding.tvLanguageIn.setText(LanguageUtils.getLanguageName(this, sourceLang));
        binding.tvLanguageOut.setText(LanguageUtils.getLanguageName(this, targetLang));

        // 初始化扬声器的开关状态
        speakerOn = AppConfigHolder.INSTANCE.useDefaultLocale;
        binding.ivAutoPlay.setImageResource(speakerOn ? R.drawable.ai_ic_speaker_selected : R.drawable.ai_ic_speaker_mute);

        // 初始化viewModel
        viewModel = (SimulInterpViewModel) new ViewModelProvider(this).get(SimulInterpViewModel.class);

        viewModel.autoPlay = speakerOn;
        viewModel.getItems().observe(this, new SimulInterpObserver(this, 0));
        // 首次使用时创建结果数据并注册回调
        if (viewModel.resultData == null) {
            viewModel.resultData = new MutableLiveData();
            viewModel.rtasrManager.setErrorListener(new CallMuteObserver(viewModel.resultData, 6));
        }
        // These observers are tied to this activity's lifecycle, so a recreated activity adds new
        // observers without leaving the old ones active.
        viewModel.resultData.observe(this, new SimulInterpObserver(this, 1));
        viewModel.getRecordTimeData().observe(this, new SimulInterpObserver(this, 2));

        // 恢复最新数据缓存
        viewModel.restoreCache();

        // 恢复时长缓存
        viewModel.recordTime = Long.parseLong(ActionHandler.getInstance().getStringPref("si_record_time", "0"));
        viewModel.getRecordTimeData().postValue(viewModel.recordTime);
    }

    @Override
    public final void initListeners() {
        // 控制返回行为
        getOnBackPressedDispatcher().addCallback(this, backCallback);

        // 返回
        binding.ivBack.setOnClickListener(new SimulInterpClickListener(this, 0));
        // 语言切换
        binding.ivChange.setOnClickListener(new SimulInterpClickListener(this, 1));
        // 左侧语言选择
        binding.llLanguageIn.setOnClickListener(new SimulInterpClickListener(this, 2));
        // 右侧语言选择
        binding.llLanguageOut.setOnClickListener(new SimulInterpClickListener(this, 3));
        // 跳转到历史
        binding.ivList.setOnClickListener(new SimulInterpClickListener(this, 4));

        /*
         * ==================================== 功能按钮处理 ================================
         */

        // 录音
        // 开始/结束
        SimulInterpTimerTask recordListener = new SimulInterpTimerTask(this, 0);
        // One listener instance serves both the start icon and the end animation, so start and
        // stop go through the same handler whichever control is visible.
        binding.ivRecordStart.setOnClickListener(recordListener);
        binding.lavRecordEnd.setOnClickListener(recordListener);
        // 保存
        binding.ivSave.setOnClickListener(new SimulInterpTimerTask(this, 1));

        // 自动播放开关
        binding.ivAutoPlay.setOnClickListener(new SimulInterpTimerTask(this, 2));
    }

    @Override
    public final void initView() {
        // 设置透明状态栏
        StringUtils.setTransparentStatusBar(getWindow());
        StringUtils.setLightStatusBar(getWindow(), true);

        // Keeps the screen awake while this window is visible, so a long session is not cut off by
        // the screen timeout.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // 列表处理
        adapter = new AiListAdapter(10);
        // Orientation 1 is vertical, not reversed; removing the item animator applies frequent
        // transcript updates without animated transitions.
        binding.rvContent.setLayoutManager(new LinearLayoutManager(this, 1, false));
        binding.rvContent.setAdapter(adapter);
        binding.rvContent.setItemAnimator(null);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // 解绑数据回调
        SpeechManagerHolder.INSTANCE.stop(null);
    }

    @Override
    public final void onResume() {
        super.onResume();
        SpeechHolder.INSTANCE.resume();
    }

    @Override
    public final void onStop() {
        // Runs each time the screen leaves the foreground, so the transcript cache is written
        // before the process may be reclaimed.
        super.onStop();
        // 保存缓存
        viewModel.saveCache();
    }

    /**
     * Static helper that takes the activity explicitly. It stops speech output, reads the elapsed
     * time from the live data (null, before any update, counts as 0), saves it to the view model
     * and preferences, clears the recording flag, and only then asks the recognizer to stop
     * asynchronously.
     */
    public static void stopRecording(SimulInterpActivity activity) {
        FeatureLog.logDebug(activity.tag, "stopASR");
        SpeechHolder.INSTANCE.stop();
        SimulInterpViewModel viewModel = activity.viewModel;
        // 记录当前时长并持久化
        Long time = (Long) viewModel.getRecordTimeData().getValue();
        long recordTime;
        if (time == null) {
            recordTime = 0L;
        } else {
            recordTime = time;
        }
        viewModel.recordTime = recordTime;
        ActionHandler.getInstance().putStringPref("si_record_time", String.valueOf(recordTime));
        viewModel.recording = false;
        viewModel.rtasrManager.stopAsync();
    }

    /**
     * 语言选择弹框
     *
     * @param view 锚点
     * @param type 类型
     */
    public final void showLanguagePopup(View view, LanguageType type) {
        // 加载PopupWindow布局
        BubbleLayout leftSelect = (BubbleLayout) LayoutInflater.from(this).inflate(R.layout.popup_select, null);
        PopupWindow leftPopup = AppContext.createPopupWindow(this, leftSelect);

        RecyclerView recyclerView = leftSelect.findViewById(R.id.rv_content);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, 1, false);
        AiListAdapter adapter = new AiListAdapter(6);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        // 预选
        ArrayList<LanguageListItem> list = LanguageUtils.getLanguageList();
        // SRC selects sourceLang and any other type selects the targetLang field. The local
        // variable shadows that field, which is why this.targetLang is used.
        String targetLang = LanguageType.SRC == type ? sourceLang : this.targetLang;
        // Every item's flag is set or cleared, so only entries whose code equals the current
        // language show as selected; if none match, nothing is selected.
        for (LanguageListItem item : list) {
            if (item.getLang().equals(targetLang))
                item.setIsSelect(true);
            else
                item.setIsSelect(false);
        }
        // 刷新数据
        adapter.submitList(list);

        // The payload holds this activity, the popup and the side type with the value 7, so a pick
        // in the list can reach the popup that shows it.
        adapter.payload = new LangPickerHolder(this, leftPopup, type, 7);

        // 获取视图的位置
        int[] location = new int[2];
        // Window coordinates of the anchor; the popup opens at its left edge, just below its
        // bottom. For example, an anchor at (40, 300) with height 80 opens the popup at (40, 380).
        view.getLocationInWindow(location);
        // 弹框三角适配
        leftSelect.c();
        // 65 dp for the OUT side and 12 dp otherwise, converted to pixels before being passed to
        // the bubble layout.
        float offset = type == LanguageType.OUT ? 65.0F : 12.0F;
        leftSelect.d(DisplayUtils.dp2px(this, offset));

        // 展示面板
        leftPopup.showAtLocation(view, Gravity.NO_GRAVITY, location[0], location[1] + view.getHeight());
    }

    /**
     * 弹出录音警告小视窗
     */
    public final void showRecordTip() {
        // Returns early so a tip that is already showing is not shown again.
        if (tipDialog.isShowing()) return;

        tipDialog.title = getString(R.string.tip);
        tipDialog.message = getString(R.string.record_tip);
        tipDialog.callback = new MultiActionCallback(12, this);
        // Shown through the support fragment manager under this activity's tag, with a
        // MultiActionCallback built with 12 and this activity.
        tipDialog.show(getSupportFragmentManager(), this.tag);
    }
}
