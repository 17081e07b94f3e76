// Stand-in for the Galvozo earbud-chip SDK (vendor AAR, no public registry) class fota OtaStateNotificationCallable.
package com.galvozo.fota.cmd.notification;

import com.galvozo.devicemanager.cmd.payloadhandler.PayloadHandler;

/** The OTA state the earbuds push: 0 continue, 1 pause, anything else an error code. */
public class OtaStateNotificationCallable implements PayloadHandler<Integer> {
    @Override
    public Integer handle(byte[] payload) {
        return payload == null || payload.length == 0 ? null : payload[0] & 0xFF;
    }
}
