// Stand-in for the Galvozo earbud-chip SDK (vendor AAR, no public registry) class fota OtaInfoResponseCallable.
package com.galvozo.fota.cmd.response;

import com.galvozo.devicemanager.cmd.payloadhandler.PayloadHandler;

/** The answer to the OTA start request: status byte 0 means the earbuds accept the update. */
public class OtaInfoResponseCallable implements PayloadHandler<Boolean> {
    @Override
    public Boolean handle(byte[] payload) {
        return payload != null && payload.length > 0 && payload[0] == 0;
    }
}
