/*
 * Shows a list of records loaded from LocalDataRepository and offers buttons to import audio and
 * to start recording. initData sends an analytics event when enabled and attaches an observer to
 * the view model's records LiveData. Every onResume queues a query on the repository's executor
 * whose callback is bound to that view model, so the list is loaded again each time the screen
 * returns. Button clicks go through RecordListClickListener, adapter events through a
 * CallbackDispatcher, and results from launched activities through pickLauncher.
 * showLanguageDialog resets the choice to the first language before showing the picker.
 */
package com.selviro.ai.ui;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import android.content.Intent;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.manager.r_2;
import com.dallavio.audio.R;
import com.umeng.analytics.MobclickAgent;
import com.selviro.ai.data.LanguageListItem;
import com.selviro.ai.ui.base.BaseActivity;

import app.adapter.AiListAdapter;
import databinding.RecordListBinding;
import app.assistant.ConfirmDialog;
import app.assistant.EditDialog;
import app.assistant.LanguageSelectDialog;
import app.assistant.LoadingDialog;
import app.global.AppGlobals;
import app.listeners.CallbackDispatcher;
import app.listeners.RecordListCallback;
import app.listeners.RecordListClickListener;
import androidx.lifecycle.ViewModelProvider;
import app.manager.AppConfigHolder;
import app.manager.ExecutorHolder;
import app.manager.LocalDataRepository;
import app.manager.RecordQueryTask;
import app.chat.AudioRecordViewModel;
import app.chat.RecordResultCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.ExecutorService;

import app.binding.BaseBinding;

import app.util.StringUtils;

public class RecordListActivity extends BaseActivity<RecordListBinding> {

    public static final int DEFAULT_VALUE = 0;
    public final ConfirmDialog tipDialog = new ConfirmDialog();
    public final LoadingDialog loading = new LoadingDialog();
    public final EditDialog helper = new EditDialog();
    public final LanguageSelectDialog languageDialog = new LanguageSelectDialog();
    /**
     * Registered in a field initializer, which runs during construction and so meets the rule that
     * result launchers are registered before the activity is started; results go to a
     * RecordListCallback with index 0.
     */
    public final ActivityResultLauncher<Intent> pickLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), new RecordListCallback(this, DEFAULT_VALUE));

    public AiListAdapter adapter;
    public AudioRecordViewModel viewModel;
    public String languageCode;

    @Override
    public final void onResume() {
        super.onResume();
        // getClass() on a null viewModel throws, so this line fails fast if onResume runs before
        // initData has set it.
        this.viewModel.getClass();
        ExecutorService executor = LocalDataRepository.executor;
        LocalDataRepository repository = ExecutorHolder.repository;
        RecordResultCallback callback = new RecordResultCallback(this.viewModel, DEFAULT_VALUE);
        // The query runs off the main thread on LocalDataRepository.executor, and its
        // RecordResultCallback is bound to this activity's view model with index 0.
        RecordQueryTask task = new RecordQueryTask(repository, callback, 1);
        LocalDataRepository.executor.execute(task);
    }

    @Override
    public final BaseBinding createBinding() {
        View view = this.getLayoutInflater().inflate(R.layout.ai_activity_record_list, null, false);
        int id = R.id.cl_title_bar;
        // As in the recording screen, id tracks the current lookup so the exception names the
        // first required view that c_2.t could not supply; cl_title_bar, ll_bottom_bar and
        // tv_title are checked but not kept.
        if ((ConstraintLayout) com.bumptech.glide.c_2.t(view, R.id.cl_title_bar) != null) {
            id = R.id.iv_back;
            ImageView ivBack = (ImageView) com.bumptech.glide.c_2.t(view, R.id.iv_back);
            if (ivBack != null) {
                id = R.id.ll_bottom_bar;
                if ((LinearLayout) com.bumptech.glide.c_2.t(view, R.id.ll_bottom_bar) != null) {
                    id = R.id.ll_no_record;
                    LinearLayout llNoRecord = (LinearLayout) com.bumptech.glide.c_2.t(view, R.id.ll_no_record);
                    if (llNoRecord != null) {
                        id = R.id.rv_content;
                        RecyclerView rvContent = (RecyclerView) com.bumptech.glide.c_2.t(view, R.id.rv_content);
                        if (rvContent != null) {
                            id = R.id.tv_import_audio;
                            TextView tvImportAudio = (TextView) com.bumptech.glide.c_2.t(view, R.id.tv_import_audio);
                            if (tvImportAudio != null) {
                                id = R.id.tv_start_record;
                                TextView tvStartRecord = (TextView) com.bumptech.glide.c_2.t(view, R.id.tv_start_record);
                                if (tvStartRecord != null) {
                                    id = R.id.tv_title;
                                    if ((TextView) com.bumptech.glide.c_2.t(view, R.id.tv_title) != null) {
                                        return new RecordListBinding((ConstraintLayout) view, ivBack, llNoRecord,
                                                rvContent, tvImportAudio, tvStartRecord);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initData() {
        r_2 analyticsState = AppGlobals.analyticsState;
        // The event is only sent when analyticsState.b is set; the context comes from
        // analyticsState.d, and each screen entry is counted as 1.
        if(analyticsState.b) {
            HashMap<String, Object> hashMap = new HashMap<>();
            hashMap.put("count", 1);
            MobclickAgent.onEventObject((Context) analyticsState.d, "recording_summary_enter", hashMap);
        }
        this.viewModel = new ViewModelProvider(this).get(AudioRecordViewModel.class);
        // Created only once per view model, which survives configuration changes; each initData
        // call still adds an observer, index 1, owned by this activity.
        if(this.viewModel.recordsLiveData == null) {
            this.viewModel.recordsLiveData = new MutableLiveData();
        }
        this.viewModel.recordsLiveData.observe(this, new RecordListCallback(this, 1));
    }

    @Override
    public final void initListeners() {
        ((RecordListBinding)binding).ivBack.setOnClickListener(new RecordListClickListener(this, DEFAULT_VALUE));
        ((RecordListBinding)binding).tvImportAudio.setOnClickListener(new RecordListClickListener(this, 1));
        // adapter is assigned in initView, so initView must run before initListeners or this line
        // throws.
        this.adapter.payload = new CallbackDispatcher(8, this);
        ((RecordListBinding)binding).tvStartRecord.setOnClickListener(new RecordListClickListener(this, 2));
    }

    @Override
    public final void initView() {
        StringUtils.setStatusBarTransparent(this.getWindow());
        StringUtils.setLightStatusBar(this.getWindow(), true);
        // Orientation 1 gives a vertical list; the import button is then set GONE rather than
        // INVISIBLE when config.hideImport is true, so it takes no space in the layout.
        this.adapter = new AiListAdapter(2);
        ((RecordListBinding)binding).rvContent.setLayoutManager(new LinearLayoutManager(this, 1, false));
        ((RecordListBinding)binding).rvContent.setHasFixedSize(true);
        ((RecordListBinding)binding).rvContent.setAdapter(this.adapter);
        ((RecordListBinding)binding).tvImportAudio.setVisibility(AppConfigHolder.config.hideImport ? View.GONE : View.VISIBLE);
    }

    public final void showLanguageDialog(ArrayList<LanguageListItem> list, RecordListCallback callback) {
        // The dialog instance is reused, and showing it while it is already added would throw, so
        // a repeat call is ignored.
        if(this.languageDialog.isAdded()) return;
        // A null or empty list leaves the dialog's previous languages in place, though the
        // callback is still replaced below.
        if(list != null && !list.isEmpty()) {
            Iterator<LanguageListItem> iter = list.iterator();
            while(iter.hasNext()) {
                iter.next().setIsSelect(false);
            }
            // Every item is cleared first so that exactly one ends up marked: with three items
            // where the second was selected, afterwards only the first is. The items are the
            // caller's own objects, so the caller sees their flags change too.
            list.get(0).setIsSelect(true);
            this.languageDialog.languages = list;
        }
        this.languageDialog.callback = callback;
        this.languageDialog.show(this.getSupportFragmentManager(), tag);
    }
}
