/*
 * Reads and writes earbud key settings through the RCSPController singleton. requestKeySettings
 * asks the device in use for settings info. applyKeyEvent turns one side, click type and function
 * type into a single KeySettings entry and sends it to that device. Both replies go to callback
 * objects that are built with this instance and a distinct kind number. setListener stores the
 * dispatcher that will receive results.
 */
package app.device2;

import com.jieli.bluetooth.bean.response.ADVInfoResponse;
import com.jieli.bluetooth.impl.rcsp.RCSPController;
import com.dallavio.audio.data.DeviceSide;
import com.selviro.lib.util.LogUtil;

import app.device.model.ClickType;
import app.device.model.FunctionType;
import app.device.model.KeyAction;
import app.device.model.KeyFunction;

import java.util.ArrayList;
import java.util.List;

public final class KeySettingModelImpl2 implements KeySettingModel {

    public app.decode.queue.CallbackDispatcher listener;
    /**
     * Taken from the singleton once, at construction; both requests target whichever device it
     * reports as in use at call time.
     */
    public final RCSPController controller = RCSPController.getInstance();

    @Override
    public void setListener(app.decode.queue.CallbackDispatcher listener) {
        this.listener = listener;
    }

    @Override
    public void requestKeySettings() {
        // Settings-info type 4 is requested; the reply is handled by a CallbackAdapter of kind 15
        // that holds this model.
        controller.getDeviceSettingsInfo(controller.getUsingDevice(), 4, new app.dispatch.CallbackAdapter(15, this));
    }

    @Override
    public void applyKeyEvent(DeviceSide side, ClickType clickType, FunctionType functionType) {
        List<ADVInfoResponse.KeySettings> list = new ArrayList<>();
        ADVInfoResponse.KeySettings setting = new ADVInfoResponse.KeySettings();
        // The key number sent to the device is the side's own value.
        setting.setKeyNum(side.getValue());
        // NONE stays in place for a null click type and for any ordinal with no case, so ordinal 0
        // or above 5 sends NONE's value.
        KeyAction inputAction = KeyAction.NONE;
        if (clickType != null) {
            // mapped by the declaration order of ClickType
            switch (clickType.ordinal()) {
                case 1:
                    inputAction = KeyAction.CLICK;
                    break;
                case 2:
                    inputAction = KeyAction.DOUBLE_CLICK;
                    break;
                case 3:
                    inputAction = KeyAction.TRIPLE_HIT;
                    break;
                case 4:
                    inputAction = KeyAction.LONG_PRESS;
                    break;
                case 5:
                    inputAction = KeyAction.FOUR_HIT;
                    break;
                // Because the mapping uses ordinals, inserting or reordering ClickType constants
                // changes which KeyAction is sent without any compile error.
                default:
                    break;
            }
        }
        setting.setAction(inputAction.value);
        // As with actions, a null function type, ordinal 0 or any ordinal above 12 leaves NONE;
        // for example ordinal 3 sends PLAY_OR_PAUSE's value.
        KeyFunction inputFunction = KeyFunction.NONE;
        if (functionType != null) {
            // mapped by the declaration order of FunctionType
            switch (functionType.ordinal()) {
                case 1:
                    inputFunction = KeyFunction.PREVIOUS_SONG;
                    break;
                case 2:
                    inputFunction = KeyFunction.NEXT_SONG;
                    break;
                case 3:
                    inputFunction = KeyFunction.PLAY_OR_PAUSE;
                    break;
                case 4:
                    inputFunction = KeyFunction.ANSWER;
                    break;
                case 5:
                    inputFunction = KeyFunction.HANG_UP;
                    break;
                case 6:
                    inputFunction = KeyFunction.CALLBACK;
                    break;
                case 7:
                    inputFunction = KeyFunction.INCREASE_VOLUME;
                    break;
                case 8:
                    inputFunction = KeyFunction.DECREASE_VOLUME;
                    break;
                case 9:
                    inputFunction = KeyFunction.TAKE_PHOTO;
                    break;
                case 10:
                    inputFunction = KeyFunction.VOICE_ASSISTANT;
                    break;
                case 11:
                    inputFunction = KeyFunction.GAME_MODE;
                    break;
                case 12:
                    inputFunction = KeyFunction.ANC_SWITCH;
                    break;
                default:
                    break;
            }
        }
        setting.setFunction(inputFunction.value);
        // The list holds one entry, so each call reconfigures a single key action on one side.
        list.add(setting);
        LogUtil.info("KeySettingModelJLImpl", "setUI = " + list);
        // The reply to the configuration goes to a CallbackAction of kind 17 that holds this
        // model.
        controller.configKeySettings(controller.getUsingDevice(), list, new app.action.CallbackAction(17, this));
    }
}
