// Stand-in for the Galvozo earbud-chip SDK (vendor AAR, no public registry) class DeviceBeaconV2.
package com.galvozo.devicemanager.models;

/** The second version of the advertising record (same layout for the fields the app reads). */
public class DeviceBeaconV2 extends DeviceBeacon {
    public DeviceBeaconV2(byte[] data) {
        super(data);
    }
}
