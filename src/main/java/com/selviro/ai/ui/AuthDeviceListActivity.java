/*
 * Lists the devices authorized for the account. createBinding checks the layout's views, and
 * initView sets up a vertical list with adapter type 3. initData observes the view model's
 * deviceList, and each onResume asks the remote API for the devices, with the result delivered
 * through a dispatcher bound to that view model. One AuthDeviceListObserver class serves both as
 * the LiveData observer and as the adapter payload.
 */
package com.selviro.ai.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.AiListAdapter;
import app.binding.BaseBinding;
import app.chat.AuthDeviceListViewModel;
import app.action.ClickAction;
import androidx.lifecycle.ViewModelProvider;
import databinding.AuthDeviceListBinding;
import app.listeners.AuthDeviceListObserver;
import app.listeners.CallbackDispatcher;
import app.remote.OriginalSoundClient;
import app.util.StringUtils;

import com.bumptech.glide.c_2;
import com.dallavio.audio.R;
import com.selviro.ai.ui.base.BaseActivity;

public class AuthDeviceListActivity extends BaseActivity<AuthDeviceListBinding> {

    public AuthDeviceListViewModel deviceViewModel;
    public AiListAdapter deviceAdapter;
    public static final int DEFAULT_TYPE = 0;

    @Override
    public final void onResume() {
        super.onResume();
        // The list is fetched on every resume, so it refreshes when the user returns from another
        // screen. This depends on initData having already set deviceViewModel.
        OriginalSoundClient.getInstance().getApi().getAuthDevices(new CallbackDispatcher(11, deviceViewModel));
    }

    @Override
    public final BaseBinding createBinding() {
        View view = getLayoutInflater().inflate(R.layout.ai_activity_auth_device_list, null, false);
        // id holds the view being looked up, so a missing one can be reported by name
        int id = R.id.cl_title_bar;
        // Each view must be found in order, and id names the one that failed. The title bar and
        // title are only checked for presence and are not stored.
        if ((ConstraintLayout) c_2.t(view, R.id.cl_title_bar) != null) {
            id = R.id.iv_back;
            ImageView backView = (ImageView) c_2.t(view, R.id.iv_back);
            if (backView != null) {
                id = R.id.rv_content;
                RecyclerView listView = (RecyclerView) c_2.t(view, R.id.rv_content);
                if (listView != null) {
                    id = R.id.tv_no_record;
                    TextView noRecordText = (TextView) c_2.t(view, R.id.tv_no_record);
                    if (noRecordText != null) {
                        id = R.id.tv_title;
                        if ((TextView) c_2.t(view, R.id.tv_title) != null) {
                            return new AuthDeviceListBinding((ConstraintLayout) view, backView, listView,
                                    noRecordText);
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
        ViewModelProvider storage = new ViewModelProvider(this);
        deviceViewModel = storage.get(AuthDeviceListViewModel.class);

        // The LiveData is created only once per view model, so a reused instance keeps its list.
        // The observer stops when this activity's lifecycle ends.
        if (deviceViewModel.deviceList == null) {
            deviceViewModel.deviceList = new androidx.lifecycle.MutableLiveData();
        }
        deviceViewModel.deviceList.observe(this, new AuthDeviceListObserver(this));
    }

    @Override
    public final void initListeners() {
        binding.backView.setOnClickListener(new ClickAction(16, this));
        // deviceAdapter is assigned only in initView, so initView must run before this line.
        deviceAdapter.payload = new AuthDeviceListObserver(this);
    }

    @Override
    public final void initView() {
        // 设置透明状态栏
        StringUtils.setStatusBarTransparent(this.getWindow());
        StringUtils.setStatusBarLightMode(this.getWindow(), true);

        binding.listView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        deviceAdapter = new AiListAdapter(3);
        binding.listView.setAdapter(deviceAdapter);
        binding.listView.setHasFixedSize(true);
        // A null item animator means list updates show without change animations.
        binding.listView.setItemAnimator(null);
    }
}
