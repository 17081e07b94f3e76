package app.chat;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

/**
 * View model of the activated-device list. CallbackDispatcher kind 11 posts the devices of the
 * account (a List of AuthDeviceInfoListItem) to deviceList.
 */
public final class AuthDeviceListViewModel extends ViewModel {
    public MutableLiveData deviceList;
}
