/*
 * Contract for reading the earbuds' key assignments and assigning a function to one side's click
 * type.
 */
package app.device2;

import app.decode.queue.CallbackDispatcher;

import com.dallavio.audio.data.DeviceSide;

import app.device.model.ClickType;
import app.device.model.FunctionType;

public interface KeySettingModel {

    void requestKeySettings();

    void setListener(CallbackDispatcher listener);

    void applyKeyEvent(DeviceSide side, ClickType type, FunctionType function);
}
