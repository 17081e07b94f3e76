package app.chat;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import app.listeners.MultiModeCallback;
import app.remote.OriginalSoundClient;
import viewmodel.MultiResponseCallback;

/**
 * View model of the activation payment screen: the charge options of a device, the demo video
 * URL and the WeChat pay order.
 */
public final class AuthPayViewModel extends ViewModel {
    /** The charge options (List of ChargeInfo) of the device. */
    public MutableLiveData payResult;
    /** The demo video URL from the server settings. */
    public MutableLiveData orderStatus;

    public final MutableLiveData getPayResult() {
        if (payResult == null) {
            payResult = new MutableLiveData();
        }
        return payResult;
    }

    /** Loads the charge options of the device with brand id bid and product id pid. */
    public final void loadDeviceCharges(String bid, String pid) {
        OriginalSoundClient.getApi().getChargeList(bid, pid).enqueue(new AuthPayCallback(this, 0));
    }

    /** Loads the server settings, which carry the demo video URL. */
    public final void loadPayInfo() {
        OriginalSoundClient.getApi().getSetInfo().enqueue(new AuthPayCallback(this, 1));
    }

    /**
     * Creates the pay order of a charge option; the callback gets the PayDataInfo through onResult
     * or shows the payment error.
     */
    public final void startPay(String chargeId, String payType, String bid, String pid, String mac, String deviceName,
            MultiModeCallback callback) {
        OriginalSoundClient.getApi().getChargePayData(chargeId, payType, bid, pid, mac, deviceName, "android")
                .enqueue(new RegisterLoginCallback(new MultiResponseCallback(this, callback, 2), 0));
    }
}
