// Stand-in for the Galvozo earbud-chip SDK (vendor AAR, no public registry) class db.BaseDevice.
package com.galvozo.devicemanager.db;

/** One known device: address, name and its random (pairing) bytes. */
public class BaseDevice {
    public final String address;
    public final String name;
    public final byte[] random;

    public BaseDevice(String address, String name, byte[] random) {
        this.address = address;
        this.name = name;
        this.random = random;
    }
}
