package com.dallavio.audio.data.response;

/**
 * One firmware file the server offers for a product.
 */
public class FirmwareFile {
    private String url;

    public String getUrl() {
        return url;
    }

    @Override
    public String toString() {
        return "FirmwareFile{url=" + url + "}";
    }
}
