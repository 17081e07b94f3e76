// Stand-in for the Galvozo earbud-chip SDK (vendor AAR, no public registry) class SoundEffect3dRequest.
package com.galvozo.devicemanager.cmd.request;

import com.galvozo.devicemanager.cmd.Request;

/** Turns the 3D sound effect on or off. */
public class SoundEffect3dRequest extends Request {
    public static final byte COMMAND = (byte) 0x12;

    public SoundEffect3dRequest(boolean enabled) {
        super(COMMAND, new byte[]{(byte) (enabled ? 1 : 0)});
    }
}
