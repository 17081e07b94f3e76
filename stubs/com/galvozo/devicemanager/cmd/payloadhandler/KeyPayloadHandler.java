// Stand-in for the Galvozo earbud-chip SDK (vendor AAR, no public registry) class KeyPayloadHandler.
package com.galvozo.devicemanager.cmd.payloadhandler;

import java.util.LinkedHashMap;
import java.util.Map;

/** The key settings item: pairs of [key gesture][function], as a map from gesture to function. */
public class KeyPayloadHandler implements PayloadHandler<Map<Integer, Integer>> {
    @Override
    public Map<Integer, Integer> handle(byte[] payload) {
        Map<Integer, Integer> map = new LinkedHashMap<>();
        if (payload == null) {
            return map;
        }
        for (int i = 0; i + 1 < payload.length; i += 2) {
            map.put(payload[i] & 0xFF, payload[i + 1] & 0xFF);
        }
        return map;
    }
}
