/*
 * Screen that shows a recording's original text and its generated summary in two switchable tabs,
 * with audio playback controls. createBinding builds the view binding. initView sets up the text
 * list, selects tab 1 and stores a CallbackDispatcher in holder.context. initData reads the record
 * id, observes four view-model LiveData streams through RecordSummaryObserver, then asks the
 * repository to load the record. startSummary sends the view model's sourceText to one of two
 * remote clients, chosen by AppConfigHolder.config.aiMode, while a loading dialog is up. onDestroy
 * stops the MediaPlayer kept in holder.payload and then releases holder.
 */
package com.selviro.ai.ui;

import android.media.MediaPlayer;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.b_2;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ai.view.ComponentHolder;

import app.listeners.CallbackDispatcher;
import app.listeners.RecordSummaryClickListener;
import app.listeners.RecordSummaryObserver;
import app.listeners.SummaryPlaybackTask;
import app.listeners.SummaryCallback;

import media2.SimulInterpCallback;

import com.bumptech.glide.c_2;
import com.dallavio.audio.R;
import com.selviro.ai.data.ChatGptMessages;
import com.selviro.ai.data.request.ChatCompletionsAzureRequestBody;
import com.selviro.ai.data.request.IflyTextSummaryRequest;
import com.selviro.ai.ui.base.BaseActivity;

import app.assistant.EditDialog;
import app.assistant.LoadingDialog;
import app.assistant.ConfirmDialog;

import app.audio.FeatureLog;

import app.chat.RecordSummaryViewModel;
import app.chat.GptSummaryCallback;
import app.chat.IflySummaryCallback;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;

import app.adapter.AiListAdapter;

import app.remote.AzureGptClient;
import app.remote.IflyAiSolClient;

import app.util.StringUtils;

import databinding.ActivityBinding3;

import app.binding.BaseBinding;

import app.manager.LocalDataRepository;
import app.manager.AppConfigHolder;
import app.manager.ExecutorHolder;

import seekbar.SeekBarChangeHandler;

import androidx.lifecycle.ViewModelProvider;

/**
 * 摘要生成页面
 */
public class RecordSummaryActivity extends BaseActivity<ActivityBinding3> {

    /**
     * Declared final without an initializer, so the static block below must assign it exactly
     * once.
     */
    public static final int DEFAULT_TAB;

    /** 录音播放组件 */
    public final ComponentHolder holder = new ComponentHolder(25);
    /** 当前选中的tab */
    public int currentTab;
    /** 列表数据适配器 */
    public AiListAdapter adapter;
    /** 录音摘要ViewModel */
    public RecordSummaryViewModel viewModel;

    /** 加载中对话框 */
    public final LoadingDialog loadingDialog = new LoadingDialog();
    /**
     * Created together with the activity, like the other two dialogs, so a single instance of each
     * is reused for the activity's whole lifetime.
     */
    public final EditDialog editDialog = new EditDialog();
    /** 显示结果通知 */
    public final ConfirmDialog confirmDialog = new ConfirmDialog();

    static {
        // The only assignment of DEFAULT_TAB; the compiler rejects any second assignment of a
        // static final field.
        DEFAULT_TAB = 0;
    }

    /**
     * 处理结果通知
     * @param activity 当前页面
     * @param isSuccess 是否成功
     * @param msg 通知提示语
     */
    public static void showResult(RecordSummaryActivity activity, boolean isSuccess, String msg) {
        // When confirmDialog.isAdded() is true, the method returns before touching icon, message or
        // visibility, so the dialog's current content is left as it is.
        if (activity.confirmDialog.isAdded()) {
            // Returning here also avoids handing an already added fragment instance to the
            // fragment manager a second time, which it rejects.
            return;
        }
        // The icon is chosen from isSuccess: true gives the success drawable and false the failure
        // drawable. All fields are set before show(), so the dialog already holds them when the
        // fragment manager attaches it.
        activity.confirmDialog.iconRes = isSuccess ? R.drawable.ai_ic_success : R.drawable.ai_ic_failed;
        activity.confirmDialog.message = msg;
        activity.confirmDialog.showCancel = false;
        // The activity's tag is used as the fragment tag, so every call from this activity uses
        // the same tag.
        activity.confirmDialog.show(activity.getSupportFragmentManager(), activity.tag);
    }

    /**
     * 启动摘要生成
     * @param activity 当前页面
     */
    public static void startSummary(RecordSummaryActivity activity) {
        RecordSummaryViewModel vm = activity.viewModel;
        SummaryCallback callback = new SummaryCallback(activity);
        // An empty sourceText ends the call before any dialog is shown or any request is built, so
        // nothing is left waiting for a callback.
        if (StringUtils.isEmpty(vm.sourceText)) {
            return;
        }

        // 根据配置选择 GPT 或讯飞生成摘要
        if (AppConfigHolder.config.aiMode) {
            // With setCancelable(false), a back press or a touch outside cannot dismiss the
            // loading dialog while the request is still running.
            activity.loadingDialog.setCancelable(false);
            activity.loadingDialog.show(activity.getSupportFragmentManager(), activity.tag);
            callback.showEstimatedDuration(0);

            // The system message goes into the list first and the user message second, and the
            // request sends them in that order.
            ArrayList<ChatGptMessages> messages = new ArrayList<>();
            ChatGptMessages message1 = new ChatGptMessages("system", "You are a master of summarization");
            // The prefix is joined with no separator, so a sourceText of "abc" becomes "To
            // summarize the following:abc".
            String sourceList = "To summarize the following:" + vm.sourceText;
            ChatGptMessages message2 = new ChatGptMessages("user", sourceList);
            messages.add(message1);
            messages.add(message2);
            ChatCompletionsAzureRequestBody azureRequest = new ChatCompletionsAzureRequestBody();
            azureRequest.setMessages(messages);
            // enqueue returns at once; the outcome arrives later in GptSummaryCallback, which
            // holds both the view model and the SummaryCallback wrapping this activity.
            AzureGptClient.getGptService().chatCompletions("2024-02-15-preview", azureRequest)
                .enqueue(new GptSummaryCallback(vm, callback));

        } else {
            // retryCount is reset to 0 only on this path; the same 0 is also passed to
            // IflySummaryCallback.
            vm.retryCount = 0;
            // The second branch shows the same non-cancelable loading dialog as the first, so the
            // screen behaves the same whichever client is used.
            activity.loadingDialog.setCancelable(false);
            activity.loadingDialog.show(activity.getSupportFragmentManager(), activity.tag);
            // The signed parameters are built when the request is made rather than kept in a
            // field. As in the other branch, enqueue hands the result to IflySummaryCallback
            // asynchronously.
            IflyAiSolClient.getApi().textSummary(IflyAiSolClient.createSignedParams(), new IflyTextSummaryRequest(vm.sourceText))
                .enqueue(new IflySummaryCallback(vm, callback, 0));
        }
    }

    /**
     * super.onDestroy() runs first; playback cleanup follows and holder.release() comes last.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();

        // 停止播放
        ComponentHolder holder = this.holder;
        // payload is cast to MediaPlayer; when it is null, stop and callback removal are skipped,
        // and only release() below runs.
        MediaPlayer player = (MediaPlayer) holder.payload;
        if (player != null) {
            player.stop();
            ((Handler) holder.listener).removeCallbacks((Runnable) holder.extra);
            // This is the dispatcher that initView stored in holder.context; the null check covers
            // the case where nothing was stored.
            CallbackDispatcher callback = (CallbackDispatcher) holder.context;
            if (callback != null) {
                // The log tag comes from the dispatcher's target, which initView set to this
                // activity.
                FeatureLog.logDebug(((RecordSummaryActivity) callback.target).tag, "onStop");
            }
        }
        // Runs whether or not a player existed, so the holder is released on every destroy.
        holder.release();
    }

    @Override
    public final BaseBinding createBinding() {
        // Inflated with no parent and attachToRoot false; the root is later cast to
        // ConstraintLayout for the binding.
        View view = getLayoutInflater().inflate(R.layout.ai_activity_record_summary, null, false);
        // id always holds the resource id of the view being checked, so when a check fails it
        // names the view that could not be found.
        int id = R.id.cl_title_bar;
        // The title bar, content frame and bottom bar are only checked for presence; they are not
        // passed to the binding.
        if ((ConstraintLayout) c_2.t(view, R.id.cl_title_bar) != null) {
            id = R.id.fl_content;
            if ((FrameLayout) c_2.t(view, R.id.fl_content) != null) {
                id = R.id.iv_back;
                ImageView ivBack = (ImageView) c_2.t(view, R.id.iv_back);
                if (ivBack != null) {
                    id = R.id.iv_copy;
                    ImageView ivCopy = (ImageView) c_2.t(view, R.id.iv_copy);
                    if (ivCopy != null) {
                        id = R.id.iv_more;
                        ImageView ivMore = (ImageView) c_2.t(view, R.id.iv_more);
                        if (ivMore != null) {
                            id = R.id.iv_play_or_pause;
                            ImageView ivPlayOrPause = (ImageView) c_2.t(view, R.id.iv_play_or_pause);
                            if (ivPlayOrPause != null) {
                                id = R.id.ll_bottom_bar;
                                if ((LinearLayout) c_2.t(view, R.id.ll_bottom_bar) != null) {
                                    id = R.id.ll_control_bar;
                                    LinearLayout llControlBar = (LinearLayout) c_2.t(view, R.id.ll_control_bar);
                                    if (llControlBar != null) {
                                        id = R.id.rv_content;
                                        RecyclerView rvContent = (RecyclerView) c_2.t(view, R.id.rv_content);
                                        if (rvContent != null) {
                                            id = R.id.sb_progress;
                                            SeekBar sbProgress = (SeekBar) c_2.t(view, R.id.sb_progress);
                                            if (sbProgress != null) {
                                                id = R.id.sv_summary;
                                                ScrollView svSummary = (ScrollView) c_2.t(view, R.id.sv_summary);
                                                if (svSummary != null) {
                                                    id = R.id.tv_duration;
                                                    TextView tvDuration = (TextView) c_2.t(view, R.id.tv_duration);
                                                    if (tvDuration != null) {
                                                        id = R.id.tv_now_duration;
                                                        TextView tvNowDuration = (TextView) c_2.t(view, R.id.tv_now_duration);
                                                        if (tvNowDuration != null) {
                                                            id = R.id.tv_summary;
                                                            TextView tvSummary = (TextView) c_2.t(view, R.id.tv_summary);
                                                            if (tvSummary != null) {
                                                                id = R.id.tv_text_origin;
                                                                TextView tvTextOrigin = (TextView) c_2.t(view,
                                                                        R.id.tv_text_origin);
                                                                if (tvTextOrigin != null) {
                                                                    id = R.id.tv_text_summary;
                                                                    TextView tvTextSummary = (TextView) c_2.t(view,
                                                                            R.id.tv_text_summary);
                                                                    if (tvTextSummary != null) {
                                                                        id = R.id.tv_title;
                                                                        TextView tvTitle = (TextView) c_2.t(view,
                                                                                R.id.tv_title);
                                                                        if (tvTitle != null) {
                                                                            // Reached only when every lookup above returned
                                                                            // non-null; the binding takes the root plus fourteen
                                                                            // views.
                                                                            return new ActivityBinding3((ConstraintLayout) view, ivBack,
                                                                                    ivCopy, ivMore, ivPlayOrPause, llControlBar, rvContent, sbProgress,
                                                                                    svSummary, tvDuration, tvNowDuration, tvSummary, tvTextOrigin,
                                                                                    tvTextSummary, tvTitle);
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
        // For example, if the iv_more lookup returns null, id is still R.id.iv_more, and the
        // exception message ends with that view's resource name.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initView() {
        // Makes the status bar transparent and turns on light mode for it.
        StringUtils.setStatusBarTransparent(getWindow());
        StringUtils.setStatusBarLightMode(this.getWindow(), true);

        // 准备列表数据适配器
        adapter = new AiListAdapter(8);
        ((ActivityBinding3) binding).rvContent.setLayoutManager(new LinearLayoutManager(this, 1, false));
        ((ActivityBinding3) binding).rvContent.setAdapter(adapter);
        ((ActivityBinding3) binding).rvContent.setHasFixedSize(true);

        // 默认显示原文
        switchTab(1);

        // The dispatcher wraps this activity with the selector 9; onDestroy later reads it back
        // from holder.context to log the stop.
        CallbackDispatcher callback = new CallbackDispatcher(9, this);
        // 设置播放计时器回调
        holder.context = callback;
    }

    @Override
    public final void initData() {
        // -1 is the default for a missing extra; in that case the method returns before the view
        // model is obtained, so viewModel stays unset and no observers are attached.
        long id = getIntent().getLongExtra("id", -1L);
        if (id == -1L) {
            return;
        }

        // The provider is scoped to this activity, so after a configuration change it returns the
        // same view model, whose LiveData fields may already exist.
        viewModel = (RecordSummaryViewModel) new ViewModelProvider(this).get(RecordSummaryViewModel.class);
        // Each LiveData field is created only when still null, so a view model that is kept keeps
        // its current values.
        if (viewModel.recordListLiveData == null) {
            viewModel.recordListLiveData = new MutableLiveData();
        }
        // The int argument picks which stream each RecordSummaryObserver handles: 0 record list, 1
        // title, 2 summary, 3 time. Observing with this activity ties the subscriptions to its
        // lifecycle.
        viewModel.recordListLiveData.observe(this, new RecordSummaryObserver(this, 0));
        if (viewModel.titleLiveData == null) {
            viewModel.titleLiveData = new MutableLiveData();
        }
        viewModel.titleLiveData.observe(this, new RecordSummaryObserver(this, 1));
        // The summary stream comes from a getter, unlike the other three, which are read and
        // created directly here.
        viewModel.getSummaryLiveData().observe(this, new RecordSummaryObserver(this, 2));
        if (viewModel.timeLiveData == null) {
            viewModel.timeLiveData = new MutableLiveData();
        }
        viewModel.timeLiveData.observe(this, new RecordSummaryObserver(this, 3));

        // 加载录音信息
        RecordSummaryViewModel vm = viewModel;
        // recordId is set before loading, so the value that is logged and loaded is the id from
        // the intent.
        vm.recordId = id;
        FeatureLog.logDebug("RecordSummaryViewModel", "fetchRecordInfo id = " + vm.recordId);
        long recordId = vm.recordId;
        // Only ids other than -1 are passed to the repository.
        if (recordId != -1L) {
            ExecutorService executor = ExecutorHolder.executor;
            // The repository is handed the view model through SimulInterpCallback; the observers
            // attached above are what update the screen once it posts new data.
            ExecutorHolder.repository.loadRecord(recordId, new SimulInterpCallback(5, vm));
        }
    }

    /**
     * Handlers are shared classes whose int argument picks the action: RecordSummaryClickListener
     * 0, 1 and 2 handle back, copy and more, and SummaryPlaybackTask 0 and 1 handle the summary
     * tab and play/pause.
     */
    @Override
    public final void initListeners() {
        // 返回
        ((ActivityBinding3) binding).ivBack.setOnClickListener(new RecordSummaryClickListener(this, 0));

        // 复制
        ((ActivityBinding3) binding).ivCopy.setOnClickListener(new RecordSummaryClickListener(this, 1));

        // 原文
        ((ActivityBinding3) binding).tvTextOrigin.setOnClickListener(new b_2(9, this));

        // 摘要
        ((ActivityBinding3) binding).tvTextSummary.setOnClickListener(new SummaryPlaybackTask(this, 0));

        // 更多
        ((ActivityBinding3) binding).ivMore.setOnClickListener(new RecordSummaryClickListener(this, 2));

        // 播放或暂停
        ((ActivityBinding3) binding).ivPlayOrPause.setOnClickListener(new SummaryPlaybackTask(this, 1));

        // 进度条
        ((ActivityBinding3) binding).sbProgress.setOnSeekBarChangeListener(new SeekBarChangeHandler(1, this));
    }

    /**
     * 切换原文/摘要标签
     * @param position 1 为原文，2 为摘要
     */
    public final void switchTab(int position) {
        // currentTab is updated first, even for a position that matches no case below.
        currentTab = position;
        ((ActivityBinding3) binding).tvTextOrigin.setSelected(false);
        ((ActivityBinding3) binding).tvTextSummary.setSelected(false);
        // Both tabs are deselected before the switch, so exactly one ends up selected for 1 or 2.
        // Any other value leaves both deselected and keeps the previous visibility. INVISIBLE,
        // unlike GONE, keeps the hidden view's layout space.
        switch (position) {
        // 原文
        case 1:
            ((ActivityBinding3) binding).tvTextOrigin.setSelected(true);
            ((ActivityBinding3) binding).rvContent.setVisibility(View.VISIBLE);
            ((ActivityBinding3) binding).svSummary.setVisibility(View.INVISIBLE);
            break;
        // 摘要
        case 2:
            ((ActivityBinding3) binding).tvTextSummary.setSelected(true);
            ((ActivityBinding3) binding).rvContent.setVisibility(View.INVISIBLE);
            ((ActivityBinding3) binding).svSummary.setVisibility(View.VISIBLE);
            break;
        }
    }
}
