/*
 * Shows a list of problems fetched from the API in a RecyclerView. initViews creates the
 * ProblemAdapter and attaches it; initData makes sure the view model's problemList LiveData
 * exists, observes it with a ProblemListObserver and enqueues the request with a DiscoveryCallback
 * holding the view model. initListeners wires the arrow image and the adapter's listener.
 */
package com.dallavio.audio.ui;

import app.action.ClickAction;

import app.adapter.ProblemAdapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.c_2;
import com.dallavio.audio.R;
import com.dallavio.audio.ui.base.BaseActivity;

import app.device.binding.RecyclerBinding;

import app.auth.ProblemListObserver;

import app.network.ApiClient;

import androidx.lifecycle.ViewModelProvider;

import app.binding.BaseBinding;

import viewmodel.DiscoveryCallback;
import viewmodel.DiscoveryViewModel;

public class ProblemListActivity extends BaseActivity<RecyclerBinding> {

    public DiscoveryViewModel viewModel;
    public ProblemAdapter problemAdapter;

    @Override
    public final BaseBinding createBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_problem_list, null, false);
        int id;
        missingId:
        {
            id = R.id.iv_arrow;
            ImageView imageView = (ImageView) c_2.t(view, id);
            if (imageView == null) break missingId;
            id = R.id.rv_problem_list;
            RecyclerView recyclerView = (RecyclerView) c_2.t(view, id);
            if (recyclerView == null) break missingId;
            return new RecyclerBinding((LinearLayout) view, imageView, recyclerView);
        }
        // Report the first view that is missing from the inflated layout
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initData() {
        viewModel = new ViewModelProvider(this).get(DiscoveryViewModel.class);
        // The view model may already have problemList from an earlier creation, so it is only
        // created when null; observing a null field would throw.
        if (viewModel.problemList == null) {
            viewModel.problemList = new MutableLiveData<>();
        }
        // The request below is enqueued on every initData call, even when the view model already
        // holds a list.
        viewModel.problemList.observe(this, new ProblemListObserver(this));
        // Load the problem list
        ApiClient.getApiService().getProblemList().enqueue(new DiscoveryCallback(viewModel, 1));
    }

    @Override
    public final void initListeners() {
        binding.imageView.setOnClickListener(new ClickAction(11, this));
        // problemAdapter is only created in initViews, so this line needs initViews to have run
        // first or it throws.
        problemAdapter.listener = new ProblemListObserver(this);
    }

    @Override
    public final void initViews() {
        problemAdapter = new ProblemAdapter(this);
        binding.recyclerView.setAdapter(problemAdapter);
        // Tells RecyclerView that adapter content changes do not alter the list's own size.
        binding.recyclerView.setHasFixedSize(true);
    }
}
