/*
 * Collects firmware upgrade state in one mutable bean. version is what the earbuds report, while
 * upgradableVersion, firmwareFileUrl and firmwareUpgradeDesc describe what the server offers.
 * Versions are plain strings and nothing here compares them, so deciding whether an upgrade is due
 * is left to the caller.
 */
package com.dallavio.audio.data.response;

/**
 * Firmware state: the version on the earbuds, the version the server offers, its file and release notes.
 */
public class OtaInfo {
    private String version;
    private String upgradableVersion;
    /**
     * A single URL string, whereas ProductInfo carries a list of FirmwareFile entries.
     */
    private String firmwareFileUrl;
    private String firmwareUpgradeDesc;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getUpgradableVersion() {
        return upgradableVersion;
    }

    public void setUpgradableVersion(String upgradableVersion) {
        this.upgradableVersion = upgradableVersion;
    }

    public String getFirmwareFileUrl() {
        return firmwareFileUrl;
    }

    public void setFirmwareFileUrl(String firmwareFileUrl) {
        this.firmwareFileUrl = firmwareFileUrl;
    }

    public String getFirmwareUpgradeDesc() {
        return firmwareUpgradeDesc;
    }

    public void setFirmwareUpgradeDesc(String firmwareUpgradeDesc) {
        this.firmwareUpgradeDesc = firmwareUpgradeDesc;
    }

    @Override
    public String toString() {
        // Prints all four strings for logging; unset ones appear as null.
        return "OtaInfo{" + "version=" + version + ", " + "upgradableVersion=" + upgradableVersion + ", " + "firmwareFileUrl=" + firmwareFileUrl + ", " + "firmwareUpgradeDesc=" + firmwareUpgradeDesc + "}";
    }
}
