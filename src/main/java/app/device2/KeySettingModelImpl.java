/*
 * Reads and changes which function each earbud gesture triggers. setListener stores the listener
 * and registers payload handlers for key data, both as a device-info reply and as a notification.
 * requestKeySettings asks the device for that data. applyKeyEvent maps a side, click type and
 * function to device codes and sends a KeyRequest, after which KeyRequestCallback reads the
 * settings again. notifyKeySettings turns a map of key code to function code into a UiInfo for the
 * listener. Each device call uses the current comm manager and does nothing when there is none.
 */
package app.device2;

import com.galvozo.devicemanager.DefaultDeviceCommManager;
import com.galvozo.devicemanager.DeviceCommManager;
import com.galvozo.devicemanager.cmd.payloadhandler.KeyPayloadHandler;
import com.galvozo.devicemanager.cmd.payloadhandler.TlvResponsePayloadHandler;
import com.galvozo.devicemanager.cmd.request.DeviceInfoRequest;
import com.galvozo.devicemanager.cmd.request.KeyRequest;
import com.dallavio.audio.data.DeviceSide;
import com.dallavio.audio.data.UiInfo;
import com.selviro.lib.util.LogUtil;

import java.util.Iterator;
import java.util.Map;

import app.decode.queue.CallbackDispatcher;
import app.device.AppContext;
import app.device.DeviceInfoListener;
import app.device.DeviceManager;
import product.BatteryReader;
import app.device.model.ClickType;
import app.device.model.FunctionType;
import app.device.model.KeyFunction;
import app.device.model.KeyType;

public final class KeySettingModelImpl implements KeySettingModel {

    /**
     * Set by setListener; notifyKeySettings dispatches only while it is non-null.
     */
    public CallbackDispatcher listener;

    @Override
    public void requestKeySettings() {
        DeviceManager deviceManager = AppContext.deviceManager;
        DeviceCommManager deviceCommManager = deviceManager.getCurrentCommManager();
        if (deviceCommManager == null) {
            return;
        }

        // Sent without a callback; KeyRequestCallback calls this after each key change completes.
        DeviceInfoRequest build = DeviceInfoRequest.simpleInfoRequest().requireKeySettings();
        deviceCommManager.sendRequest(build);
    }

    @Override
    public void setListener(final CallbackDispatcher listener) {
        // The listener is stored even with no link, but then no handler is registered.
        this.listener = listener;
        DeviceManager deviceManager = AppContext.deviceManager;
        DeviceCommManager deviceCommManager = deviceManager.getCurrentCommManager();
        if (deviceCommManager == null) {
            return;
        }

        // Responses with id 0x22 are parsed as TLV payloads.
        deviceCommManager.registerResponseCallable((byte) 0x22, TlvResponsePayloadHandler.class);
        // Key data with id 0x05 is parsed by KeyPayloadHandler whether it arrives as a device-info
        // reply or as a notification, each path with its own DeviceInfoListener bound to this
        // model.
        deviceCommManager.registerDeviceInfoCallback((byte) 0x05, KeyPayloadHandler.class,

                new DeviceInfoListener(1,
                        this));

        deviceCommManager.registerNotificationCallback(
                (byte) 0x05, KeyPayloadHandler.class,
                new DeviceInfoListener(1,
                        this));
    }

    @Override
    public void applyKeyEvent(final DeviceSide side,
            final ClickType clickType,
            final FunctionType function) {
        DeviceManager deviceManager = AppContext.deviceManager;
        DefaultDeviceCommManager deviceCommManager = deviceManager.getCurrentCommManager();
        if (deviceCommManager == null) {
            return;
        }

        // The click type's ordinal selects the device key of the given side.
        KeyType eBizKey = KeyType.NONE;
        // Ordinals 1 to 4 give click, double, triple and long press; any other ordinal, or a side
        // that is neither LEFT nor RIGHT, leaves the key NONE.
        if (side == DeviceSide.LEFT) {
            switch (clickType.ordinal()) {
                case 1: {
                    eBizKey = KeyType.LEFT_CLICK;
                    break;
                }
                case 2: {
                    eBizKey = KeyType.LEFT_DOUBLE_CLICK;
                    break;
                }
                case 3: {
                    eBizKey = KeyType.LEFT_TRIPLE_HIT;
                    break;
                }
                case 4: {
                    eBizKey = KeyType.LEFT_LONG_PRESS;
                    break;
                }
            }
        } else if (side == DeviceSide.RIGHT) {
            switch (clickType.ordinal()) {
                case 1: {
                    eBizKey = KeyType.RIGHT_CLICK;
                    break;
                }
                case 2: {
                    eBizKey = KeyType.RIGHT_DOUBLE_CLICK;
                    break;
                }
                case 3: {
                    eBizKey = KeyType.RIGHT_TRIPLE_HIT;
                    break;
                }
                case 4: {
                    eBizKey = KeyType.RIGHT_LONG_PRESS;
                    break;
                }
            }
        }

        // The function type's ordinal selects the device function.
        KeyFunction eBizFunction = KeyFunction.NONE;
        // A null function or an ordinal other than 1, 2, 3, 6, 7, 8, 10, 11 or 12 sends NONE; for
        // example, ordinal 7 sends INCREASE_VOLUME.
        if (function != null) {
            switch (function.ordinal()) {

                case 6: {
                    eBizFunction = KeyFunction.CALLBACK;
                    break;
                }
                case 12: {
                    eBizFunction = KeyFunction.ANC_SWITCH;
                    break;
                }
                case 11: {
                    eBizFunction = KeyFunction.GAME_MODE;
                    break;
                }
                case 7: {
                    eBizFunction = KeyFunction.INCREASE_VOLUME;
                    break;
                }
                case 8: {
                    eBizFunction = KeyFunction.DECREASE_VOLUME;
                    break;
                }
                case 1: {
                    eBizFunction = KeyFunction.PREVIOUS_SONG;
                    break;
                }
                case 2: {
                    eBizFunction = KeyFunction.NEXT_SONG;
                    break;
                }
                case 3: {
                    eBizFunction = KeyFunction.PLAY_OR_PAUSE;
                    break;
                }
                case 10: {
                    eBizFunction = KeyFunction.VOICE_ASSISTANT;
                    break;
                }
                default:
                    break;
            }
        }

        // Both codes are cut to a byte; KeyRequestCallback re-reads the settings once the device
        // completes the request.
        KeyRequest requestAutoRetry =
                new KeyRequest((byte) eBizKey.code, (byte) eBizFunction.value);
        deviceCommManager.sendRequest(requestAutoRetry, new KeyRequestCallback(this));
    }

    /**
     * Keys are gesture codes 1 to 10 and values are device function codes, each turned into a UI
     * function through KeyFunction.fromCode and toUiFunction.
     */
    public void notifyKeySettings(Map keyMap) {
        // A null or empty map dispatches nothing.
        if (keyMap == null || keyMap.size() == 0) {
            return;
        }

        LogUtil.info("KeySettingModelImpl", keyMap.toString());
        UiInfo responseBody = new UiInfo();

        DeviceManager deviceManager = AppContext.deviceManager;
        BatteryReader productType = deviceManager.getCurrentProductType();
        // Without a product type nothing is dispatched, because the function list comes from it.
        if (productType == null) {
            return;
        }
        responseBody.setUiActionList(BatteryReader.getActionList());
        responseBody.setUiFunctionList(productType.getFunctionList());
        Iterator iterator = keyMap.keySet().iterator();
        while (true) {
            if (!iterator.hasNext()) {
                break;
            }
            // Keys and values are cast to Integer, so the map must hold only Integer entries.
            Integer key = (Integer) iterator.next();
            Integer value = (Integer) keyMap.get(key);
            if (key == null || value == null) {
                // An incomplete entry drops the whole update.
                return;
            }

            // Odd codes fill left slots and even codes right ones, in pairs: 1 and 2 single click,
            // 3 and 4 double, 5 and 6 triple, 7 and 8 long, 9 and 10 four clicks; other codes are
            // skipped. For example, a map with only key 3 sets just the left double-click
            // function.
            switch (key) {
                case 0x01: {
                    responseBody.setLeftOneClickFunction(KeyFunction.toUiFunction(KeyFunction.fromCode(value)));
                    break;
                }
                case 0x02: {
                    responseBody.setRightOneClickFunction(KeyFunction.toUiFunction(KeyFunction.fromCode(value)));
                    break;
                }
                case 0x03: {
                    responseBody.setLeftTwoClickFunction(KeyFunction.toUiFunction(KeyFunction.fromCode(value)));
                    break;
                }

                case 0x04: {
                    responseBody.setRightTwoClickFunction(KeyFunction.toUiFunction(KeyFunction.fromCode(value)));
                    break;
                }
                case 0x05: {
                    responseBody.setLeftThreeClickFunction(KeyFunction.toUiFunction(KeyFunction.fromCode(value)));
                    break;
                }

                case 0x06: {
                    responseBody.setRightThreeClickFunction(KeyFunction.toUiFunction(KeyFunction.fromCode(value)));
                    break;
                }
                case 0x07: {
                    responseBody.setLeftLongClickFunction(KeyFunction.toUiFunction(KeyFunction.fromCode(value)));
                    break;
                }
                case 0x08: {
                    responseBody.setRightLongClickFunction(KeyFunction.toUiFunction(KeyFunction.fromCode(value)));
                    break;
                }
                case 0x09: {
                    responseBody.setLeftFourClickFunction(KeyFunction.toUiFunction(KeyFunction.fromCode(value)));
                    break;
                }
                case 0x0A: {
                    responseBody.setRightFourClickFunction(KeyFunction.toUiFunction(KeyFunction.fromCode(value)));
                    break;
                }
            }
        }

        // Slots missing from the map keep the UiInfo defaults.
        CallbackDispatcher listener = this.listener;
        if (listener != null) {
            listener.dispatch(responseBody);
        }
    }

}
