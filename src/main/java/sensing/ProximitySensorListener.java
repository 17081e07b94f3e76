/*
 * Watches the default light sensor and turns its readings into near or far calls on a
 * ProximityListener. Readings are throttled to one per 200 ms. A reading between the two
 * thresholds leaves the last reported state in place.
 */
package sensing;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import ambient.ProximityListener;

public final class ProximitySensorListener implements SensorEventListener {
    public final SensorManager sensorManager;
    public final Sensor proximitySensor;
    public ProximityListener listener;
    /**
     * Starts at 0, so the first reading always passes the 200 ms check.
     */
    public long lastEventTime;
    public boolean enabled;

    public ProximitySensorListener(Context context) {
        this.sensorManager = (SensorManager) context.getSystemService("sensor");
        this.proximitySensor = sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT);
        this.enabled = true;
    }

    @Override
    public final void onAccuracyChanged(Sensor sensor, int i) {
    }

    @Override
    public final void onSensorChanged(SensorEvent sensorEvent) {
        // While disabled, readings are dropped without updating lastEventTime.
        if (this.enabled) {

            // Ignore readings that arrive within 200 ms of the previous one
            long currentTimeMillis = System.currentTimeMillis();
            if (currentTimeMillis - this.lastEventTime < 200) {
                return;
            }
            // The time is stored before the listener check, so readings still count toward the
            // throttle when no listener is set.
            this.lastEventTime = currentTimeMillis;


            ProximityListener proximityListener = this.listener;
            if (proximityListener != null) {


                float f = sensorEvent.values[0];
                // A value between 45 and 100, such as 70, triggers no call, so the state only
                // flips after crossing the other threshold. Example: 30 reports true, 120 reports
                // false, and a later 70 changes nothing.
                if (f <= 45.0f) {
                    proximityListener.onProximityChanged(true);
                } else if (f >= 100.0f) {
                    proximityListener.onProximityChanged(false);
                }
            }
        }
    }
}
