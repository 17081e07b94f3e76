/*
 * Carries one device, an integer code and a payload to a listener supplied later: onCallback casts
 * that listener according to type and forwards the three stored values to a static notifier. The
 * payload must have the class the chosen type expects, since every branch casts it without
 * checking.
 */
package media2;

import android.bluetooth.BluetoothDevice;

import com.jieli.bluetooth.bean.response.ADVInfoResponse;
import com.jieli.bluetooth.interfaces.bluetooth.IBluetoothCallback;
import com.jieli.bluetooth.interfaces.rcsp.callback.IRcspEventListener;
import com.jieli.bluetooth.interfaces.rcsp.callback.ITwsEventListener;
import com.jieli.bluetooth.tool.callback.BluetoothCallbackManager;
import com.jieli.bluetooth.tool.callback.CbBasicHelper;
import com.jieli.bluetooth.tool.callback.RcspEventListenerManager;
import com.jieli.bluetooth.tool.callback.TwsEventListenerHelper;

import java.util.List;

public final class CallbackAdapter implements CbBasicHelper.ICallbackHandler {
    // selects which callback this instance dispatches
    public final int type;
    public final Object source;
    public final Object payload;
    public final int code;

    public CallbackAdapter(BluetoothDevice device, int code, Object payload, int type) {
        this.type = type;
        this.source = device;
        this.code = code;
        this.payload = payload;
    }

    @Override // com.jieli.bluetooth.tool.callback.CbBasicHelper.ICallbackHandler
    public final void onCallback(Object obj) {
        // Type 2 expects a List payload and an IBluetoothCallback, and type 3 a byte array and an
        // IRcspEventListener; any other value, 0 and 1 included, takes the ADVInfoResponse and
        // ITwsEventListener branch, and a mismatched payload or listener throws
        // ClassCastException.
        switch (this.type) {
            case 2:
                BluetoothCallbackManager.C((BluetoothDevice) this.source, this.code, (List) this.payload, (IBluetoothCallback) obj);
                return;
            case 3:
                RcspEventListenerManager.x((BluetoothDevice) this.source, this.code, (byte[]) this.payload, (IRcspEventListener) obj);
                return;
            default:
                TwsEventListenerHelper.notifyDeviceSettingsInfo((BluetoothDevice) this.source, this.code, (ADVInfoResponse) this.payload, (ITwsEventListener) obj);
                return;
        }
    }
}
