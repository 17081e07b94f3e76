// Stand-in for the Galvozo earbud-chip SDK (vendor AAR, no public registry) class MtuPayloadHandler.
package com.galvozo.devicemanager.cmd.payloadhandler;

/** The MTU item: a 16-bit big-endian packet size. */
public class MtuPayloadHandler implements PayloadHandler<Integer> {
    @Override
    public Integer handle(byte[] payload) {
        if (payload == null || payload.length == 0) {
            return null;
        }
        if (payload.length == 1) {
            return payload[0] & 0xFF;
        }
        return ((payload[0] & 0xFF) << 8) | (payload[1] & 0xFF);
    }
}
