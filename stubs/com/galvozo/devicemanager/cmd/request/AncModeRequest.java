// Stand-in for the Galvozo earbud-chip SDK (vendor AAR, no public registry) class AncModeRequest.
package com.galvozo.devicemanager.cmd.request;

import com.galvozo.devicemanager.cmd.Request;

/** Sets the noise control mode (0 off, 1 noise reduction, 2 transparency). */
public class AncModeRequest extends Request {
    public static final byte COMMAND = (byte) 0x10;

    public AncModeRequest(byte mode) {
        super(COMMAND, new byte[]{mode});
    }
}
