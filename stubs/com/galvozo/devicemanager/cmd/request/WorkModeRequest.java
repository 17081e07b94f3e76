// Stand-in for the Galvozo earbud-chip SDK (vendor AAR, no public registry) class WorkModeRequest.
package com.galvozo.devicemanager.cmd.request;

import com.galvozo.devicemanager.cmd.Request;

/** Sets the work mode (1 = low-latency game mode, 0 = normal). */
public class WorkModeRequest extends Request {
    public static final byte COMMAND = (byte) 0x11;

    public WorkModeRequest(byte mode) {
        super(COMMAND, new byte[]{mode});
    }
}
