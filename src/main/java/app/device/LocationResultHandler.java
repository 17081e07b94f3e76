/*
 * Handles a finished last-location request. It reverse-geocodes the fix to one address on the
 * callback's thread and copies that address's text and coordinates onto the device of every
 * registered subscriber. Each updated device is then posted through the device manager. A failed
 * task or a null fix is only logged. A geocoder exception or no address ends quietly with no
 * device updated.
 */
package app.device;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;

import com.dallavio.audio.data.DeviceInfo;
import com.selviro.ai.data.SimpleLocation;
import com.selviro.lib.util.ContextUtil;
import com.selviro.lib.util.LogUtil;
import com.selviro.lib.util.OrientationUtil;

import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArraySet;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class LocationResultHandler implements OnCompleteListener<Location>, OrientationUtil.OnOrientationListener {
    public final LocationManager locationManager;

    public LocationResultHandler(LocationManager locationManager) {
        this.locationManager = locationManager;
    }

    @Override
    public final void onOrientationChanged(float orientation) {
        for (LocationSubscriber locationSubscriber : (CopyOnWriteArraySet<LocationSubscriber>) this.locationManager.listeners) {
            locationSubscriber.getClass();
        }
    }

    @Override
    public final void onComplete(Task<Location> task) {
        LocationManager localLocationManager = this.locationManager;
        localLocationManager.getClass();
        if (task.isSuccessful()) {
            Object result = task.getResult();
            Location location = (Location) result;
            if (location != null) {
                SimpleLocation address = null;
                Context appContext = ContextUtil.getAppContext();
                Geocoder geocoder = new Geocoder(appContext, Locale.getDefault());

                try {
                    // At most one address is asked for; Geocoder.getFromLocation blocks while it
                    // looks the address up.
                    List addresses = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                    if (addresses != null && !addresses.isEmpty()) {
                        Address address1 = (Address) addresses.get(0);
                        if (address1 != null) {
                            String addressLine = address1.getAddressLine(0);
                            // The stored coordinates come from the geocoded Address, not from the
                            // raw Location fix.
                            address = new SimpleLocation(addressLine, address1.getLongitude(), address1.getLatitude());
                            LogUtil.info("LocationManager", "address " + address);
                        }
                    }
                } catch (Exception exception1) {
                    LogUtil.error("LocationManager", "get location Exception " + exception1.getMessage());
                    address = null;
                }

                SimpleLocation childLocation = address;
                if (childLocation != null) {
                    // Every subscriber gets the same location whatever its address. Subscribers
                    // are not removed here, so each device ever subscribed keeps being updated.
                    // Subscribers whose device has left the map are skipped.
                    Iterator subscribers = localLocationManager.listeners.iterator();

                    while (subscribers.hasNext()) {
                        LocationSubscriber subscriber = (LocationSubscriber) subscribers.next();
                        DeviceInfo deviceInfo = subscriber.owner.getDevice(subscriber.tag);
                        if (deviceInfo != null) {
                            String addressStr = childLocation.getAddressStr();
                            deviceInfo.setLocation(addressStr);
                            // Coordinates are stored as text through String.valueOf, so 12.5
                            // becomes "12.5"; the record time is in epoch milliseconds.
                            String longitude = String.valueOf(childLocation.getLongitude());
                            deviceInfo.setLongitude(longitude);
                            String latitude = String.valueOf(childLocation.getLatitude());
                            deviceInfo.setLatitude(latitude);
                            deviceInfo.setLastRecordTime(System.currentTimeMillis());
                            AppContext.deviceManager.postDeviceUpdate(deviceInfo);
                        }
                    }
                }

                return;
            }
        }

        LogUtil.error("LocationManager", "Failed to get location.");
    }
}
