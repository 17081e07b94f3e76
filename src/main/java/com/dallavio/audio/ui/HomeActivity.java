/*
 * Hosts the three main tabs in a ViewPager2 driven by a bottom navigation bar. createBinding
 * checks both views, initViews fills the page list and adapter, initListeners preselects the
 * device tab, and initData attaches a CallbackDispatcher with code 10 to react to tab selection.
 */
package com.dallavio.audio.ui;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.c_2;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.dallavio.audio.R;
import com.dallavio.audio.ui.base.BaseActivity;

import java.util.ArrayList;

import app.device.binding.MainActivityBinding;

import app.adapter.PageFragmentAdapter;

import app.decode.queue.CallbackDispatcher;

import home.DeviceListFragment;
import home.DiscoveryFragment;
import home.MineFragment;

import app.binding.BaseBinding;

public class HomeActivity extends BaseActivity<MainActivityBinding> {

    public final DeviceListFragment deviceFragment = new DeviceListFragment();
    public final DiscoveryFragment settingsFragment = new DiscoveryFragment();
    public final MineFragment mineFragment = new MineFragment();

    /**
     * The raw list order sets page order: index 0 is the device list, 1 discovery, 2 mine.
     */
    public final ArrayList fragments = new ArrayList<>();

    public static final int DEFAULT_INDEX = 0;

    @Override
    public final BaseBinding createBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_home, null, false);
        // Each lookup records its id so a missing view can be reported by name
        int id = R.id.bottom_navigation_view;
        BottomNavigationView bottomNavigationView = (BottomNavigationView) c_2.t(view, R.id.bottom_navigation_view);
        if (bottomNavigationView != null) {
            id = R.id.vp_home;
            ViewPager2 viewPager = (ViewPager2) c_2.t(view, R.id.vp_home);
            if (viewPager != null) {
                return new MainActivityBinding((ConstraintLayout) view, bottomNavigationView, viewPager);
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initListeners() {
        // If initListeners runs before initData, this first selection happens before the selection
        // listener is attached.
        binding.bottomNavigationView.setSelectedItemId(R.id.menu_device);
    }

    @Override
    public final void initViews() {
        // A null tint list makes the bar draw its icons in their own colours instead of a tint.
        binding.bottomNavigationView.setItemIconTintList(null);
        // Each call appends all three fragments again, so this must run only once per instance or
        // pages would repeat.
        fragments.add(deviceFragment);
        fragments.add(settingsFragment);
        fragments.add(mineFragment);

        // Swiping is turned off, so pages change only through code such as the navigation
        // listener.
        binding.viewPager.setUserInputEnabled(false);
        // A limit of 3 keeps the pages on either side of the current one alive; with three pages
        // in all, no page is dropped when switching tabs.
        binding.viewPager.setOffscreenPageLimit(3);
        PageFragmentAdapter adapter = new PageFragmentAdapter(getSupportFragmentManager(), getLifecycle(), fragments);
        binding.viewPager.setAdapter(adapter);
    }

    @Override
    public final void initData() {
        // The dispatcher with code 10 gets every later tab selection.
        binding.bottomNavigationView.setOnItemSelectedListener(new CallbackDispatcher(10, this));
    }
}
