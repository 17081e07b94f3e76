// Stand-in for the Galvozo earbud-chip SDK (vendor AAR, no public registry) class Request.
package com.galvozo.devicemanager.cmd;

import java.util.Arrays;

/**
 * One command to the earbuds. On the wire a frame is [command][payload length][payload]; the
 * earbuds answer with the same command id.
 */
public class Request {
    private final byte command;
    private final byte[] payload;

    public Request(byte command, byte[] payload) {
        this.command = command;
        this.payload = payload != null ? payload : new byte[0];
    }

    public byte getCommand() {
        return command;
    }

    public byte[] getPayload() {
        return payload;
    }

    public byte[] toBytes() {
        byte[] frame = new byte[payload.length + 2];
        frame[0] = command;
        frame[1] = (byte) payload.length;
        System.arraycopy(payload, 0, frame, 2, payload.length);
        return frame;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{command=" + command + ", payload=" + Arrays.toString(payload) + "}";
    }
}
