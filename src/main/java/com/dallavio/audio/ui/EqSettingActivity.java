/*
 * Shows an equalizer screen with a curve view, preset rows for default, pop, jazz, classic, slow
 * song, country and two custom slots, a reset icon, and rename and save actions. createBinding
 * inflates activity_eq_setting and collects thirty child views, failing on the first one that is
 * missing. initViews gives the curve its axis values and shows the two custom slot names, either
 * read from SpUtil or taken from string resources. initData observes the DeviceStatusViewModel's
 * version and status live data, and initListeners gives each clickable view an
 * EqSettingClickListener with its own index and the curve an EqSettingObserver. The two dialog
 * fragments are created with the activity and kept for its whole life.
 */
package com.dallavio.audio.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.binding.BaseBinding;

import com.bumptech.glide.c_2;
import com.dallavio.audio.R;
import com.dallavio.audio.ui.base.BaseActivity;
import com.dallavio.audio.ui.customview.EqualizerNewView;
import com.selviro.lib.util.SpUtil;

import app.device.binding.EqSettingBinding;

import app.dialog.EditDialogFragment;
import app.dialog.MessageDialogFragment;

import app.auth.EqSettingClickListener;
import app.auth.EqSettingObserver;

import app.database.dao.DeviceSessionHolder;

import viewmodel.DeviceStatusViewModel;

public class EqSettingActivity extends BaseActivity<EqSettingBinding> {

    /**
     * Final and created with the activity, so every use in this activity works on one
     * MessageDialogFragment instance.
     */
    public final MessageDialogFragment presetAdapter = new MessageDialogFragment();
    /**
     * Likewise a single EditDialogFragment instance for the activity's whole life.
     */
    public final EditDialogFragment equalizerAdapter = new EditDialogFragment();
    /**
     * Assigned in initData; it stays null until then, so code that runs earlier must not read it.
     */
    public DeviceStatusViewModel viewModel;

    @Override
    public final BaseBinding createBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_eq_setting, null, false);
        // The curve view is checked first, so a layout missing both it and later views reports
        // equalizerView.
        int id = R.id.equalizerView;
        EqualizerNewView equalizerView = (EqualizerNewView) c_2.t(view, R.id.equalizerView);
        if (equalizerView != null) {
            // The back arrow is the only single image with a click handler of its own, index 0 in
            // initListeners.
            id = R.id.iv_arrow;
            ImageView ivArrow = (ImageView) c_2.t(view, R.id.iv_arrow);
            if (ivArrow != null) {
                // Preset icons are collected in the order classic, country, custom1, custom2,
                // default, jazz, pop, then reset and slow song; the order here differs from the
                // listener order in initListeners, so these two lists cannot be matched by
                // position.
                id = R.id.iv_classic;
                ImageView ivClassic = (ImageView) c_2.t(view, R.id.iv_classic);
                if (ivClassic != null) {
                    id = R.id.iv_country;
                    ImageView ivCountry = (ImageView) c_2.t(view, R.id.iv_country);
                    if (ivCountry != null) {
                        id = R.id.iv_custom1;
                        ImageView ivCustom1 = (ImageView) c_2.t(view, R.id.iv_custom1);
                        if (ivCustom1 != null) {
                            id = R.id.iv_custom2;
                            ImageView ivCustom2 = (ImageView) c_2.t(view, R.id.iv_custom2);
                            if (ivCustom2 != null) {
                                id = R.id.iv_default;
                                ImageView ivDefault = (ImageView) c_2.t(view, R.id.iv_default);
                                if (ivDefault != null) {
                                    id = R.id.iv_jazz;
                                    ImageView ivJazz = (ImageView) c_2.t(view, R.id.iv_jazz);
                                    if (ivJazz != null) {
                                        id = R.id.iv_pop;
                                        ImageView ivPop = (ImageView) c_2.t(view, R.id.iv_pop);
                                        if (ivPop != null) {
                                            id = R.id.iv_reset;
                                            // ivReset is the one icon that gets a click listener
                                            // directly, index 11 below.
                                            ImageView ivReset = (ImageView) c_2.t(view, R.id.iv_reset);
                                            if (ivReset != null) {
                                                id = R.id.iv_slow_song;
                                                ImageView ivSlowSong = (ImageView) c_2.t(view, R.id.iv_slow_song);
                                                if (ivSlowSong != null) {
                                                    // The row layouts come next; eight of them get the
                                                    // preset click listeners in initListeners, so adding
                                                    // a preset needs both a lookup here and a listener
                                                    // there.
                                                    id = R.id.ll_classic;
                                                    LinearLayout llClassic = (LinearLayout) c_2.t(view,
                                                            R.id.ll_classic);
                                                    if (llClassic != null) {
                                                        id = R.id.ll_country;
                                                        LinearLayout llCountry = (LinearLayout) c_2.t(view,
                                                                R.id.ll_country);
                                                        if (llCountry != null) {
                                                            id = R.id.ll_custom1;
                                                            LinearLayout llCustom1 = (LinearLayout) c_2.t(view,
                                                                    R.id.ll_custom1);
                                                            if (llCustom1 != null) {
                                                                id = R.id.ll_custom2;
                                                                LinearLayout llCustom2 = (LinearLayout) c_2.t(view,
                                                                        R.id.ll_custom2);
                                                                if (llCustom2 != null) {
                                                                    id = R.id.ll_default;
                                                                    LinearLayout llDefault = (LinearLayout) c_2.t(view,
                                                                            R.id.ll_default);
                                                                    if (llDefault != null) {
                                                                        id = R.id.ll_jazz;
                                                                        LinearLayout llJazz = (LinearLayout) c_2.t(view,
                                                                                R.id.ll_jazz);
                                                                        if (llJazz != null) {
                                                                            id = R.id.ll_operate;
                                                                            LinearLayout llOperate = (LinearLayout) c_2.t(view,
                                                                                    R.id.ll_operate);
                                                                            if (llOperate != null) {
                                                                                id = R.id.ll_pop;
                                                                                LinearLayout llPop = (LinearLayout) c_2.t(view,
                                                                                        R.id.ll_pop);
                                                                                if (llPop != null) {
                                                                                    id = R.id.ll_slow_song;
                                                                                    LinearLayout llSlowSong = (LinearLayout) c_2.t(view,
                                                                                            R.id.ll_slow_song);
                                                                                    if (llSlowSong != null) {
                                                                                        // Text labels follow; tvCustom1 and tvCustom2 are
                                                                                        // given the custom slot names in initViews, and
                                                                                        // tvRename and tvSave get listeners 1 and 2.
                                                                                        id = R.id.tv_classic;
                                                                                        TextView tvClassic = (TextView) c_2.t(view,
                                                                                                R.id.tv_classic);
                                                                                        if (tvClassic != null) {
                                                                                            id = R.id.tv_country;
                                                                                            TextView tvCountry = (TextView) c_2.t(view,
                                                                                                    R.id.tv_country);
                                                                                            if (tvCountry != null) {
                                                                                                id = R.id.tv_custom1;
                                                                                                TextView tvCustom1 = (TextView) c_2.t(view,
                                                                                                        R.id.tv_custom1);
                                                                                                if (tvCustom1 != null) {
                                                                                                id = R.id.tv_custom2;
                                                                                                TextView tvCustom2 = (TextView) c_2.t(view,
                                                                                                        R.id.tv_custom2);
                                                                                                if (tvCustom2 != null) {
                                                                                                id = R.id.tv_default;
                                                                                                TextView tvDefault = (TextView) c_2.t(view,
                                                                                                        R.id.tv_default);
                                                                                                if (tvDefault != null) {
                                                                                                id = R.id.tv_jazz;
                                                                                                TextView tvJazz = (TextView) c_2.t(view,
                                                                                                        R.id.tv_jazz);
                                                                                                if (tvJazz != null) {
                                                                                                id = R.id.tv_pop;
                                                                                                TextView tvPop = (TextView) c_2.t(view,
                                                                                                        R.id.tv_pop);
                                                                                                if (tvPop != null) {
                                                                                                id = R.id.tv_rename;
                                                                                                TextView tvRename = (TextView) c_2.t(view,
                                                                                                        R.id.tv_rename);
                                                                                                if (tvRename != null) {
                                                                                                id = R.id.tv_save;
                                                                                                TextView tvSave = (TextView) c_2.t(view,
                                                                                                        R.id.tv_save);
                                                                                                if (tvSave != null) {
                                                                                                id = R.id.tv_slow_song;
                                                                                                TextView tvSlowSong = (TextView) c_2.t(view,
                                                                                                        R.id.tv_slow_song);
                                                                                                if (tvSlowSong != null) {
                                                                                                // The thirty views share three types, so putting two
                                                                                                // arguments of the same type in the wrong order
                                                                                                // still compiles but binds one view under the
                                                                                                // other's name; the order must match
                                                                                                // EqSettingBinding's parameter list exactly.
                                                                                                return new EqSettingBinding((LinearLayout) view,
                                                                                                        equalizerView, ivArrow, ivClassic,
                                                                                                        ivCountry, ivCustom1, ivCustom2,
                                                                                                        ivDefault, ivJazz, ivPop, ivReset,
                                                                                                        ivSlowSong, llClassic, llCountry,
                                                                                                        llCustom1, llCustom2, llDefault,
                                                                                                        llJazz, llOperate, llPop, llSlowSong,
                                                                                                        tvClassic, tvCountry, tvCustom1,
                                                                                                        tvCustom2, tvDefault, tvJazz, tvPop,
                                                                                                        tvRename, tvSave, tvSlowSong);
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
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup gave null; getResourceName turns id into its full resource
        // name for the message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }


    @Override
    public final void initData() {
        // Assigned before the observers are attached, since both live data objects are read from
        // it.
        viewModel = new DeviceSessionHolder(this).getViewModel(DeviceStatusViewModel.class);
        // The version observer is index 1 and the status observer index 2; index 0 of the same
        // class is used for the curve's value changes in initListeners.
        viewModel.getVersionLiveData().observe(this, new EqSettingObserver(this, 1));
        viewModel.getStatusLiveData().observe(this, new EqSettingObserver(this, 2));
    }

    @Override
    public final void initListeners() {
        // Listener indices are 0 arrow, 1 rename, 2 save, 3 default, 4 pop, 5 jazz, 6 classic, 7
        // slow song, 8 country, 9 custom1, 10 custom2 and 11 reset; the preset rows are wired to
        // the row layouts, not to their icons or labels.
        binding.ivArrow.setOnClickListener(new EqSettingClickListener(this, 0));
        binding.tvRename.setOnClickListener(new EqSettingClickListener(this, 1));
        binding.tvSave.setOnClickListener(new EqSettingClickListener(this, 2));
        // Presets run 3 to 10 in the order default, pop, jazz, classic, slow song, country,
        // custom1, custom2, so index minus 3 gives the row's position in this list; pop, for
        // example, is 4 - 3 = 1.
        binding.llDefault.setOnClickListener(new EqSettingClickListener(this, 3));
        binding.llPop.setOnClickListener(new EqSettingClickListener(this, 4));
        binding.llJazz.setOnClickListener(new EqSettingClickListener(this, 5));
        binding.llClassic.setOnClickListener(new EqSettingClickListener(this, 6));
        binding.llSlowSong.setOnClickListener(new EqSettingClickListener(this, 7));
        binding.llCountry.setOnClickListener(new EqSettingClickListener(this, 8));
        binding.llCustom1.setOnClickListener(new EqSettingClickListener(this, 9));
        binding.llCustom2.setOnClickListener(new EqSettingClickListener(this, 10));
        // Reset is wired to the icon itself, unlike the presets, which use their row layouts.
        binding.ivReset.setOnClickListener(new EqSettingClickListener(this, 11));
        // The curve reports value changes through EqSettingObserver with index 0, sharing the
        // class with the two live-data observers.
        binding.equalizerView.setOnEqualizerValueChange(new EqSettingObserver(this, 0));
    }


    @Override
    public final void initViews() {
        // Ten ascending values, 24 up to 2000, are given to the curve as its x axis; each one is a
        // label on that axis.
        int[] frequencies = {24, 48, 64, 128, 360, 480, 640, 840, 1000, 2000};
        binding.equalizerView.setXAxialVal(frequencies);
        // Seven y-axis values run from -12 to 12 in steps of 4, symmetric around 0: -12, -8, -4,
        // 0, 4, 8, 12.
        int[] xRange = {-12, -8, -4, 0, 4, 8, 12};
        binding.equalizerView.setYAxialVal(xRange);
        // Names stored under "eq_custom_name_1" and "eq_custom_name_2" are shown when present;
        // with nothing stored, SpUtil returns the default, which is the custom_eq1 or custom_eq2
        // string resource.
        String custom1 = SpUtil.getInstance().getString("eq_custom_name_1", getString(R.string.custom_eq1));
        String custom2 = SpUtil.getInstance().getString("eq_custom_name_2", getString(R.string.custom_eq2));
        // The names are set here once, when the views are prepared; they are not read from SpUtil
        // again later in this activity.
        binding.tvCustom1.setText(custom1);
        binding.tvCustom2.setText(custom2);
    }

}
