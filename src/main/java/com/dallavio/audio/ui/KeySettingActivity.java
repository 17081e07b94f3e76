/*
 * Binds a FunctionType to each tap gesture (ClickType) on the left or right earbud. createBinding
 * inflates the layout and requires all fourteen child views; initData attaches observers to the
 * DeviceSideViewModel and starts on the left side; initListeners gives nine views a
 * KeySettingClickListener, each with its own integer; initViews loads product-specific earbud
 * images. showFunctionPicker reads the current side and the latest UiInfo from the view model,
 * then fills and shows the one reused WheelPickerDialogFragment, while updateSideSelection
 * restyles the two ear tabs and images. getFunctionNameRes maps each FunctionType to its label
 * string.
 */
package com.dallavio.audio.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import callback.FunctionPickListener;

import com.bumptech.glide.c_2;
import com.dallavio.audio.R;
import com.dallavio.audio.data.DeviceSide;
import com.dallavio.audio.data.UiInfo;
import com.dallavio.audio.ui.base.BaseActivity;
import com.selviro.lib.util.DisplayUtil;

import app.device.binding.KeySettingBinding;

import product.BatteryReader;

import app.dialog.WheelPickerDialogFragment;

import java.util.ArrayList;
import java.util.List;

import app.auth.KeySettingClickListener;
import app.auth.KeySettingObserver;

import app.device.AppContext;

import app.device.model.ClickType;
import app.device.model.FunctionType;

import androidx.lifecycle.ViewModelProvider;

import app.binding.BaseBinding;

import viewmodel.DeviceSideViewModel;

public class KeySettingActivity extends BaseActivity<KeySettingBinding> {

    /**
     * Set in initData; showFunctionPicker reads both its side and its device LiveData, so that
     * method must not run before initData.
     */
    public DeviceSideViewModel viewModel;
    /**
     * One dialog for the activity's whole life; showFunctionPicker overwrites its items, listener
     * and selectedIndex before each show and refuses to show it while it is still added.
     */
    public final WheelPickerDialogFragment optionDialog = new WheelPickerDialogFragment();

    @Override
    public final BaseBinding createBinding() {
        // Inflated with no parent and not attached, so the root is handed to the binding as is; it
        // must be a LinearLayout or the cast when building the binding fails.
        View view = getLayoutInflater().inflate(R.layout.activity_key_setting, null, false);
        int id;
        // id is assigned before every lookup, so when a null result breaks out of this labelled
        // block it still holds the ID of the first missing view, which the exception below names.
        missingId:
        {
            id = R.id.iv_arrow;
            ImageView arrow = (ImageView) c_2.t(view, id);
            if (arrow == null) break missingId;
            id = R.id.iv_device_left;
            ImageView deviceLeft = (ImageView) c_2.t(view, id);
            if (deviceLeft == null) break missingId;
            id = R.id.iv_device_right;
            ImageView deviceRight = (ImageView) c_2.t(view, id);
            if (deviceRight == null) break missingId;
            id = R.id.ll_double_click;
            LinearLayout doubleClick = (LinearLayout) c_2.t(view, id);
            if (doubleClick == null) break missingId;
            id = R.id.ll_long_click;
            LinearLayout longClick = (LinearLayout) c_2.t(view, id);
            if (longClick == null) break missingId;
            id = R.id.ll_one_click;
            LinearLayout oneClick = (LinearLayout) c_2.t(view, id);
            if (oneClick == null) break missingId;
            id = R.id.ll_three_click;
            LinearLayout threeClick = (LinearLayout) c_2.t(view, id);
            if (threeClick == null) break missingId;
            id = R.id.tv_double_click_fun;
            TextView doubleClickFun = (TextView) c_2.t(view, id);
            if (doubleClickFun == null) break missingId;
            id = R.id.tv_left_ear;
            TextView leftEar = (TextView) c_2.t(view, id);
            if (leftEar == null) break missingId;
            id = R.id.tv_long_press;
            TextView longPress = (TextView) c_2.t(view, id);
            if (longPress == null) break missingId;
            id = R.id.tv_long_press_fun;
            TextView longPressFun = (TextView) c_2.t(view, id);
            if (longPressFun == null) break missingId;
            id = R.id.tv_one_click_fun;
            TextView oneClickFun = (TextView) c_2.t(view, id);
            if (oneClickFun == null) break missingId;
            id = R.id.tv_right_ear;
            TextView rightEar = (TextView) c_2.t(view, id);
            if (rightEar == null) break missingId;
            id = R.id.tv_three_click_fun;
            TextView threeClickFun = (TextView) c_2.t(view, id);
            if (threeClickFun == null) break missingId;
            return new KeySettingBinding((LinearLayout) view, arrow, deviceLeft, deviceRight, doubleClick,
                    longClick, oneClick, threeClick, doubleClickFun, leftEar, longPress, longPressFun,
                    oneClickFun, rightEar, threeClickFun);
        }
        // Report the first view that is missing from the inflated layout
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initData() {
        viewModel = new ViewModelProvider(this).get(DeviceSideViewModel.class);
        // Two KeySettingObserver instances, told apart only by the integers 0 and 1, receive the
        // loading LiveData and the device LiveData respectively.
        viewModel.getLoadingLiveData().observe(this, new KeySettingObserver(this, 0));
        viewModel.getDeviceLiveData().observe(this, new KeySettingObserver(this, 1));
        // The view model starts on the left side; showFunctionPicker returns early if side is ever
        // null.
        viewModel.side = DeviceSide.LEFT;
    }

    @Override
    public final void initListeners() {
        // The integers 0 to 8 are the only thing that tells these listeners apart, so each view
        // must keep its own number.
        binding.arrow.setOnClickListener(new KeySettingClickListener(this, 0));
        binding.oneClick.setOnClickListener(new KeySettingClickListener(this, 1));
        binding.doubleClick.setOnClickListener(new KeySettingClickListener(this, 2));
        binding.threeClick.setOnClickListener(new KeySettingClickListener(this, 3));
        binding.longClick.setOnClickListener(new KeySettingClickListener(this, 4));
        binding.leftEar.setOnClickListener(new KeySettingClickListener(this, 5));
        binding.rightEar.setOnClickListener(new KeySettingClickListener(this, 6));
        binding.deviceLeft.setOnClickListener(new KeySettingClickListener(this, 7));
        binding.deviceRight.setOnClickListener(new KeySettingClickListener(this, 8));
    }

    @Override
    public final void initViews() {
        BatteryReader reader = AppContext.INSTANCE.getCurrentProductType();
        // With no current product, the images and labels from the layout stay as they are.
        if (reader == null) return;
        binding.deviceLeft.setImageResource(reader.getLeftImageRes());
        binding.deviceRight.setImageResource(reader.getRightImageRes());
        // For the F9 product the long-press row label shows the four_click string instead of its
        // layout text.
        if (reader == BatteryReader.F9) {
            binding.longPress.setText(R.string.four_click);
        }
    }

    // Shows a picker with the supported functions, preselecting the one bound to the click type on the current side
    public final void showFunctionPicker(ClickType clickType) {
        // Skips showing the shared dialog a second time, and skips showing it while not resumed or
        // after destruction, where a fragment show can fail with a state-loss exception.
        if (optionDialog.isAdded() || !resumed || isDestroyed()) return;

        // The latest UiInfo posted to the device LiveData; if nothing has been posted yet, the
        // picker is not shown.
        UiInfo ui = (UiInfo) viewModel.getDeviceLiveData().getValue();
        DeviceSide side = viewModel.side;
        if (ui == null || side == null) return;

        BatteryReader reader = AppContext.INSTANCE.getCurrentProductType();
        if (reader == null) return;
        // The product's list fixes both which functions are offered and their order in the wheel.
        List<FunctionType> functionTypes = reader.getFunctionList();

        if (functionTypes == null || functionTypes.isEmpty()) return;

        // Stays NONE if clickType matches none of the cases below.
        FunctionType selectedFun = FunctionType.NONE;
        if (side == DeviceSide.LEFT) {
            switch (clickType) {
                case CLICK:
                    selectedFun = ui.getLeftOneClickFunction();
                    break;
                case DOUBLE_CLICK:
                    selectedFun = ui.getLeftTwoClickFunction();
                    break;
                case TRIPLE_HIT:
                    selectedFun = ui.getLeftThreeClickFunction();
                    break;
                case LONG_PRESS:
                    selectedFun = ui.getLeftLongClickFunction();
                    break;
                case FOUR_HIT:
                    selectedFun = ui.getLeftFourClickFunction();
                    break;
            }
        } else if (side == DeviceSide.RIGHT) {
            switch (clickType) {
                case CLICK:
                    selectedFun = ui.getRightOneClickFunction();
                    break;
                case DOUBLE_CLICK:
                    selectedFun = ui.getRightTwoClickFunction();
                    break;
                case TRIPLE_HIT:
                    selectedFun = ui.getRightThreeClickFunction();
                    break;
                case LONG_PRESS:
                    selectedFun = ui.getRightLongClickFunction();
                    break;
                case FOUR_HIT:
                    selectedFun = ui.getRightFourClickFunction();
                    break;
            }
        } else {
            return;
        }

        // Position of the current function in the product list, or -1 when it is absent; the value
        // goes to the dialog unchanged. Example: with functions [NONE, PLAY_OR_PAUSE, NEXT_SONG]
        // and a left single click bound to NEXT_SONG, index is 2.
        int index = functionTypes.indexOf(selectedFun);

        // Labels are built in the same order as functionTypes, so a wheel position matches the
        // same position in the list given to the listener.
        List<String> list = new ArrayList<>();
        for (FunctionType functionType : functionTypes) {
            list.add(getString(getFunctionNameRes(functionType)));
        }

        optionDialog.items = list;
        // The listener is created with the same function list and with the side and click type
        // current at this moment.
        optionDialog.listener = new FunctionPickListener(this, functionTypes, side, clickType);
        optionDialog.selectedIndex = index;
        // Shown with className as the fragment tag.
        optionDialog.show(getSupportFragmentManager(), className);
    }

    // Highlights the selected ear and enlarges its device image
    public final void updateSideSelection(DeviceSide side) {
        // Each side is styled from its own comparison, so passing null leaves both tabs in the
        // hint colour on a transparent background and both images at the small size.
        binding.leftEar.setTextColor(side == DeviceSide.LEFT ? getColor(R.color.white) : getColor(R.color.hint_text_color));
        binding.leftEar.setBackgroundResource(side == DeviceSide.LEFT ? R.drawable.deep_green_round_shape : R.color.transparent);
        // The existing params object is changed and set back, since setLayoutParams is what
        // requests a new layout. Example: the selected image becomes 120 by 128 dp and the other
        // 68 by 74 dp, each converted to pixels by DisplayUtil.
        ViewGroup.LayoutParams params = binding.deviceLeft.getLayoutParams();
        params.width = DisplayUtil.dpToPx(this, side == DeviceSide.LEFT ? 120f : 68f);
        params.height = DisplayUtil.dpToPx(this, side == DeviceSide.LEFT ? 128f : 74f);
        binding.deviceLeft.setLayoutParams(params);

        binding.rightEar.setTextColor(side == DeviceSide.RIGHT ? getColor(R.color.white) : getColor(R.color.hint_text_color));
        binding.rightEar.setBackgroundResource(side == DeviceSide.RIGHT ? R.drawable.deep_green_round_shape : R.color.transparent);
        params = binding.deviceRight.getLayoutParams();
        params.width = DisplayUtil.dpToPx(this, side == DeviceSide.RIGHT ? 120f : 68f);
        params.height = DisplayUtil.dpToPx(this, side == DeviceSide.RIGHT ? 128f : 74f);
        binding.deviceRight.setLayoutParams(params);
    }


    /**
     * Static, so it needs no activity; null maps to the same none string as NONE.
     */
    public static int getFunctionNameRes(FunctionType functionType) {
        if (functionType == null) return R.string.none;
        // A switch expression over an enum with no default must cover every FunctionType constant,
        // so a new constant needs a case here or this no longer compiles.
        return switch (functionType) {
            case NONE -> R.string.none;
            case PREVIOUS_SONG -> R.string.previous_song;
            case NEXT_SONG -> R.string.next_song;
            case PLAY_OR_PAUSE -> R.string.play_or_pause;
            case ANSWER -> R.string.answer;
            case HANG_UP -> R.string.hang_up;
            case CALLBACK -> R.string.recall;
            case ANC_SWITCH -> R.string.anc_switch;
            case GAME_MODE -> R.string.game_mode;
            case VOICE_ASSISTANT -> R.string.voice_assistant;
            case INCREASE_VOLUME -> R.string.increase_volume;
            case DECREASE_VOLUME -> R.string.decrease_volume;
            case TAKE_PHOTO -> R.string.take_photo;
        };
    }
}
