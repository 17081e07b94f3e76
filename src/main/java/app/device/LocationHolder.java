/*
 * Holds the one LocationManager that every last-location request shares.
 */
package app.device;

public abstract class LocationHolder {
    public static final LocationManager locationManager = new LocationManager();
}
