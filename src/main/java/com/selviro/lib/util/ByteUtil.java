/*
 * Formats byte arrays as upper-case hex text for logs, with or without spaces between bytes.
 */
package com.selviro.lib.util;

public final class ByteUtil {

    private ByteUtil() {
    }

    /**
     * Upper-case hex, bytes separated by a space: "0A 1B".
     */
    public static String bytesToHexString(byte[] data) {
        if (data == null) {
            // A null array gives the text null rather than an exception; an empty array gives an
            // empty string.
            return "null";
        }
        StringBuilder sb = new StringBuilder(data.length * 3);
        for (int i = 0; i < data.length; i++) {
            if (i > 0) {
                sb.append(' ');
            }
            // The mask lifts a negative byte into 0 to 255, so %02X always prints two digits: {10,
            // -27} gives "0A E5", because -27 & 0xFF is 229.
            sb.append(String.format("%02X", data[i] & 0xFF));
        }
        return sb.toString();
    }

    /**
     * Upper-case hex with nothing between the bytes: "0A1B".
     */
    public static String bytesToClearHexString(byte[] data) {
        if (data == null) {
            return "null";
        }
        StringBuilder sb = new StringBuilder(data.length * 2);
        for (byte b : data) {
            sb.append(String.format("%02X", b & 0xFF));
        }
        return sb.toString();
    }
}
