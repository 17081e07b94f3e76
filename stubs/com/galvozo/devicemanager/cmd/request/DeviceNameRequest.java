// Stand-in for the Galvozo earbud-chip SDK (vendor AAR, no public registry) class DeviceNameRequest.
package com.galvozo.devicemanager.cmd.request;

import com.galvozo.devicemanager.cmd.Request;

import java.nio.charset.StandardCharsets;

/** Renames the earbuds; the payload is the new name in UTF-8. */
public class DeviceNameRequest extends Request {
    public static final byte COMMAND = (byte) 0x13;

    public DeviceNameRequest(String name) {
        super(COMMAND, name.getBytes(StandardCharsets.UTF_8));
    }
}
