/*
 * Declares the operations a device upgrade model offers: querying device info, starting an
 * upgrade, releasing, and registering a callback dispatcher.
 */
package app.device2;

import app.decode.queue.CallbackDispatcher;

import com.google.android.material.internal.b_2;

public interface UpgradeModel {

    void requestDeviceInfo();

    void startUpgrade(b_2 view);

    void release();

    void setListener(CallbackDispatcher callback);
}
