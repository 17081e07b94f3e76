/*
 * Builds the screen for picking, editing and saving equalizer presets and connects its views to
 * shared handler classes and to device state. createBinding inflates the layout, runs each
 * required id through c_2.t, and either returns a full binding or throws naming the first missing
 * id. initListeners gives each tappable view an EqSettingSpecialClickListener with its own integer
 * code, and the equalizer view an EqSettingSpecialObserver. initViews fills the axes and the two
 * custom preset names. initData creates the view model and observes its version and status data.
 * The three init methods read the inherited binding field, so it must already hold this binding
 * when they run.
 */
package com.dallavio.audio.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.c_2;
import com.dallavio.audio.R;
import com.dallavio.audio.ui.base.BaseActivity;
import com.dallavio.audio.ui.customview.EqualizerSpecialView;
import com.selviro.lib.util.SpUtil;

import app.device.binding.EqSettingSpecialBinding;

import app.auth.EqSettingSpecialClickListener;
import app.auth.EqSettingSpecialObserver;

import app.dialog.EditDialogFragment;
import app.dialog.MessageDialogFragment;

import app.binding.BaseBinding;

import viewmodel.DeviceStatusViewModel;

import app.database.dao.DeviceSessionHolder;

/**
 * The type argument ties the inherited binding field to EqSettingSpecialBinding, so the init
 * methods can reach its named views without casts.
 */
public class EqSettingSpecialActivity extends BaseActivity<EqSettingSpecialBinding> {
    /**
     * Both dialog fragments are built when the activity is constructed, and being final the same
     * two instances last for the activity's whole life.
     */
    public final MessageDialogFragment presetManager = new MessageDialogFragment();
    public final EditDialogFragment eqSettingHelper = new EditDialogFragment();
    /**
     * Stays null until initData assigns it, so code that reads it must run after initData.
     */
    public DeviceStatusViewModel viewModel;
    public static final int DEFAULT_INDEX = 0;

    @Override
    public final BaseBinding createBinding() {
        // Inflated with no parent and attachToRoot false, so the view is detached and becomes the
        // binding's root.
        View view = getLayoutInflater().inflate(R.layout.activity_eq_setting_special, null, false);
        // Each lookup records its id so a missing view can be reported by name
        int id = R.id.equalizerView;
        // Each result of c_2.t is cast before the null check, so a view of the wrong type fails
        // with a ClassCastException instead of reaching the missing-view message at the end.
        EqualizerSpecialView equalizerView = (EqualizerSpecialView) c_2.t(view, R.id.equalizerView);
        // The checks are nested in layout order, so the first null result skips every later check
        // and falls through to the throw with id still naming that view.
        if (equalizerView != null) {
            id = R.id.iv_arrow;
            ImageView ivArrow = (ImageView) c_2.t(view, R.id.iv_arrow);
            if (ivArrow != null) {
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
                                            ImageView ivReset = (ImageView) c_2.t(view, R.id.iv_reset);
                                            if (ivReset != null) {
                                                id = R.id.iv_slow_song;
                                                ImageView ivSlowSong = (ImageView) c_2.t(view, R.id.iv_slow_song);
                                                if (ivSlowSong != null) {
                                                    id = R.id.ll_classic;
                                                    // The ll_ views are the tappable rows for each
                                                    // preset, and the tv_ views further down hold their
                                                    // labels; all of them must exist for the binding to
                                                    // be built.
                                                    LinearLayout llClassic = (LinearLayout) c_2.t(view, R.id.ll_classic);
                                                    if (llClassic != null) {
                                                        id = R.id.ll_country;
                                                        LinearLayout llCountry = (LinearLayout) c_2.t(view, R.id.ll_country);
                                                        if (llCountry != null) {
                                                            id = R.id.ll_custom1;
                                                            LinearLayout llCustom1 = (LinearLayout) c_2.t(view, R.id.ll_custom1);
                                                            if (llCustom1 != null) {
                                                                id = R.id.ll_custom2;
                                                                LinearLayout llCustom2 = (LinearLayout) c_2.t(view, R.id.ll_custom2);
                                                                if (llCustom2 != null) {
                                                                    id = R.id.ll_default;
                                                                    LinearLayout llDefault = (LinearLayout) c_2.t(view, R.id.ll_default);
                                                                    if (llDefault != null) {
                                                                        id = R.id.ll_jazz;
                                                                        LinearLayout llJazz = (LinearLayout) c_2.t(view, R.id.ll_jazz);
                                                                        if (llJazz != null) {
                                                                            id = R.id.ll_operate;
                                                                            LinearLayout llOperate = (LinearLayout) c_2.t(view, R.id.ll_operate);
                                                                            if (llOperate != null) {
                                                                                id = R.id.ll_pop;
                                                                                LinearLayout llPop = (LinearLayout) c_2.t(view, R.id.ll_pop);
                                                                                if (llPop != null) {
                                                                                    id = R.id.ll_slow_song;
                                                                                    LinearLayout llSlowSong = (LinearLayout) c_2.t(view, R.id.ll_slow_song);
                                                                                    if (llSlowSong != null) {
                                                                                        id = R.id.tv_classic;
                                                                                        TextView tvClassic = (TextView) c_2.t(view, R.id.tv_classic);
                                                                                        if (tvClassic != null) {
                                                                                            id = R.id.tv_country;
                                                                                            TextView tvCountry = (TextView) c_2.t(view, R.id.tv_country);
                                                                                            if (tvCountry != null) {
                                                                                                id = R.id.tv_custom1;
                                                                                                TextView tvCustom1 = (TextView) c_2.t(view, R.id.tv_custom1);
                                                                                                if (tvCustom1 != null) {
                                                                                                    id = R.id.tv_custom2;
                                                                                                    TextView tvCustom2 = (TextView) c_2.t(view, R.id.tv_custom2);
                                                                                                    if (tvCustom2 != null) {
                                                                                                        id = R.id.tv_default;
                                                                                                        TextView tvDefault = (TextView) c_2.t(view, R.id.tv_default);
                                                                                                        if (tvDefault != null) {
                                                                                                            id = R.id.tv_jazz;
                                                                                                            TextView tvJazz = (TextView) c_2.t(view, R.id.tv_jazz);
                                                                                                            if (tvJazz != null) {
                                                                                                                id = R.id.tv_pop;
                                                                                                                TextView tvPop = (TextView) c_2.t(view, R.id.tv_pop);
                                                                                                                if (tvPop != null) {
                                                                                                                    id = R.id.tv_rename;
                                                                                                                    TextView tvRename = (TextView) c_2.t(view, R.id.tv_rename);
                                                                                                                    if (tvRename != null) {
                                                                                                                        id = R.id.tv_save;
                                                                                                                        TextView tvSave = (TextView) c_2.t(view, R.id.tv_save);
                                                                                                                        if (tvSave != null) {
                                                                                                                            id = R.id.tv_slow_song;
                                                                                                                            TextView tvSlowSong = (TextView) c_2.t(view, R.id.tv_slow_song);
                                                                                                                            if (tvSlowSong != null) {
                                                                                                                                // The root must be a LinearLayout or this cast
                                                                                                                                // throws, and the arguments must follow the
                                                                                                                                // constructor's order because neighbouring
                                                                                                                                // parameters share a type and a swap would compile.
                                                                                                                                return new EqSettingSpecialBinding((LinearLayout) view, equalizerView,
                                                                                                                                        ivArrow, ivClassic, ivCountry, ivCustom1, ivCustom2,
                                                                                                                                        ivDefault, ivJazz, ivPop, ivReset, ivSlowSong,
                                                                                                                                        llClassic, llCountry, llCustom1, llCustom2,
                                                                                                                                        llDefault, llJazz, llOperate, llPop,
                                                                                                                                        llSlowSong, tvClassic, tvCountry, tvCustom1, tvCustom2,
                                                                                                                                        tvDefault, tvJazz, tvPop, tvRename, tvSave,
                                                                                                                                        tvSlowSong);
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
        // Example: if every view up to iv_pop is found but iv_reset is not, id was last set to
        // R.id.iv_reset, so the message ends with that resource's full name in the
        // package:id/iv_reset form.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initListeners() {
        // One listener class serves every view; only the integer code differs. The codes do not
        // follow view order: the back arrow is 0, rename 1, save 2, the eight preset rows 3 to 10,
        // and reset 11.
        binding.ivArrow.setOnClickListener(new EqSettingSpecialClickListener(this,0));
        // Presets run from 3 for the default row through 10 for the second custom row, in the
        // order default, pop, jazz, classic, slow song, country, custom 1, custom 2.
        binding.llDefault.setOnClickListener(new EqSettingSpecialClickListener(this,3));
        binding.llPop.setOnClickListener(new EqSettingSpecialClickListener(this,4));
        binding.llJazz.setOnClickListener(new EqSettingSpecialClickListener(this,5));
        binding.llClassic.setOnClickListener(new EqSettingSpecialClickListener(this,6));
        binding.llSlowSong.setOnClickListener(new EqSettingSpecialClickListener(this,7));
        binding.llCountry.setOnClickListener(new EqSettingSpecialClickListener(this,8));
        binding.llCustom1.setOnClickListener(new EqSettingSpecialClickListener(this,9));
        binding.llCustom2.setOnClickListener(new EqSettingSpecialClickListener(this,10));
        // Reset gets the last code, 11, directly after the two custom preset rows.
        binding.ivReset.setOnClickListener(new EqSettingSpecialClickListener(this,11));
        // Rename and save are set last but have the low codes 1 and 2.
        binding.tvRename.setOnClickListener(new EqSettingSpecialClickListener(this,1));
        binding.tvSave.setOnClickListener(new EqSettingSpecialClickListener(this,2));

        // The same observer class also handles the two live data streams in initData; code 0
        // belongs to slider changes, and 1 and 2 to the live data.
        binding.equalizerView.setOnEqualizerValueChange(new EqSettingSpecialObserver(this,0));
    }

    @Override
    public final void initViews() {
        // Ten x-axis values are passed to the view in ascending order, from 24 up to 2000.
        binding.equalizerView.setXAxialVal(new int[]{24, 48, 64, 128, 360, 480, 640, 840, 1000, 2000});
        // The three y-axis marks are -8, 0 and 7, so the scale is not symmetric about zero.
        binding.equalizerView.setYAxialVal(new int[]{-8, 0, 7});
        // A name stored under the eq_custom_name key wins; when none is stored, the string
        // resource default is shown instead.
        String custom1 = SpUtil.getInstance().getString("eq_custom_name_1", getString(R.string.custom_eq1));
        String custom2 = SpUtil.getInstance().getString("eq_custom_name_2", getString(R.string.custom_eq2));
        // The two custom rows show the names read above, so a stored name appears as soon as the
        // screen opens.
        binding.tvCustom1.setText(custom1);
        binding.tvCustom2.setText(custom2);
    }

    @Override
    public final void initData() {
        // A new DeviceSessionHolder is built with this activity and asked for the view model; the
        // result is kept in the public field so other code can reach it.
        viewModel = new DeviceSessionHolder(this).getViewModel(DeviceStatusViewModel.class);
        // Observed with the activity as lifecycle owner, so updates arrive only while the activity
        // is active and observation ends when it is destroyed.
        viewModel.getVersionLiveData().observe(this, new EqSettingSpecialObserver(this,1));
        // Status updates go to observer code 2, kept apart from the version code 1 registered just
        // above.
        viewModel.getStatusLiveData().observe(this, new EqSettingSpecialObserver(this,2));
    }
}
