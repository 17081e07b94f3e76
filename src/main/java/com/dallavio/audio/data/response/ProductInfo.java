package com.dallavio.audio.data.response;

import java.util.List;

/**
 * A product's firmware as the server offers it: the version, its release notes and its files.
 */
public class ProductInfo {
    private String firmwareVersion;
    private String firmwareUpdateDesc;
    private List<FirmwareFile> firmwareList;

    public String getFirmwareVersion() {
        return firmwareVersion;
    }

    public String getFirmwareUpdateDesc() {
        return firmwareUpdateDesc;
    }

    public List<FirmwareFile> getFirmwareList() {
        return firmwareList;
    }

    @Override
    public String toString() {
        return "ProductInfo{firmwareVersion=" + firmwareVersion + ", firmwareUpdateDesc=" + firmwareUpdateDesc
                + ", firmwareList=" + firmwareList + "}";
    }
}
