// Stand-in for the Galvozo earbud-chip SDK (vendor AAR, no public registry) class TlvResponsePayloadHandler.
package com.galvozo.devicemanager.cmd.payloadhandler;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

/** A response made of [type][length][value] items, as a map from type to value. */
public class TlvResponsePayloadHandler implements PayloadHandler<Map<Byte, byte[]>> {
    @Override
    public Map<Byte, byte[]> handle(byte[] payload) {
        return parse(payload);
    }

    public static Map<Byte, byte[]> parse(byte[] payload) {
        Map<Byte, byte[]> map = new LinkedHashMap<>();
        if (payload == null) {
            return map;
        }
        int i = 0;
        while (i + 1 < payload.length) {
            byte type = payload[i];
            int length = payload[i + 1] & 0xFF;
            int end = Math.min(payload.length, i + 2 + length);
            map.put(type, Arrays.copyOfRange(payload, i + 2, end));
            i = end;
        }
        return map;
    }
}
