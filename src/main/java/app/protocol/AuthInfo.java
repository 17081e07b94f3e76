package app.protocol;

import java.nio.charset.StandardCharsets;

/**
 * The authentication block a Galvozo earbud returns for the -6 information request: bytes 0-1
 * the header, bytes 2-3 the product id (both big-endian), and the rest the device licence as
 * text, padded with zero bytes. A block shorter than four bytes leaves header and product id 0.
 */
public final class AuthInfo {
    public final int header;
    public final int productId;
    public final String license;

    public AuthInfo(byte[] data) {
        if (data.length >= 4) {
            this.header = ((data[0] & 0xFF) << 8) | (data[1] & 0xFF);
            this.productId = ((data[2] & 0xFF) << 8) | (data[3] & 0xFF);
            int end = data.length;
            while (end > 4 && data[end - 1] == 0) {
                end--;
            }
            this.license = new String(data, 4, end - 4, StandardCharsets.UTF_8);
        } else {
            this.header = 0;
            this.productId = 0;
            this.license = "";
        }
    }

    @Override
    public String toString() {
        return "AuthInfo{header=" + header + ", productId=" + productId + ", license=" + license + "}";
    }
}
