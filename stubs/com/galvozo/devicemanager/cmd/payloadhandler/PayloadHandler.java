// Stand-in for the Galvozo earbud-chip SDK (vendor AAR, no public registry) class PayloadHandler.
package com.galvozo.devicemanager.cmd.payloadhandler;

/** Decodes the value of one information item, response or notification. */
public interface PayloadHandler<T> {
    T handle(byte[] payload);
}
