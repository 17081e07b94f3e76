// Stand-in for the Galvozo earbud-chip SDK (vendor AAR, no public registry) class KeyRequest.
package com.galvozo.devicemanager.cmd.request;

import com.galvozo.devicemanager.cmd.Request;

/** Binds a function to a key gesture. */
public class KeyRequest extends Request {
    public static final byte COMMAND = (byte) 0x22;

    public KeyRequest(byte key, byte function) {
        super(COMMAND, new byte[]{key, function});
    }
}
