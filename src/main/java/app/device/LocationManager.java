/*
 * Shared state for last-location lookups: a fused location client that DeviceManager creates on
 * first use, and the subscriber set that LocationResultHandler walks when a fix arrives.
 */
package app.device;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.CopyOnWriteArraySet;

import com.google.android.gms.location.FusedLocationProviderClient;

public final class LocationManager {
    public FusedLocationProviderClient fusedClient;
    public final CopyOnWriteArraySet listeners;

    public LocationManager() {
        new Handler(Looper.getMainLooper());
        listeners = new CopyOnWriteArraySet<>();
    }
}
