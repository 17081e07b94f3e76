// Stand-in for the Galvozo earbud-chip SDK (vendor AAR, no public registry) class EqRequest.
package com.galvozo.devicemanager.cmd.request;

import com.galvozo.devicemanager.cmd.Request;

/** Sets the EQ: preset index followed by one gain byte per band. */
public class EqRequest extends Request {
    public static final byte COMMAND = (byte) 0x21;

    public EqRequest(byte preset, byte[] bands) {
        super(COMMAND, join(preset, bands));
    }

    private static byte[] join(byte preset, byte[] bands) {
        byte[] payload = new byte[bands.length + 1];
        payload[0] = preset;
        System.arraycopy(bands, 0, payload, 1, bands.length);
        return payload;
    }
}
