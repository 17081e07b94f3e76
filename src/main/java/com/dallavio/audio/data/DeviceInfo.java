/*
 * Models one pair of earbuds as the app works with it, mixing values kept in the database with
 * values known only while the app runs. The constructor taking a DeviceInfoEntity copies ten
 * persisted fields: the two MACs, name, product and brand ids, licence, the three location strings
 * and last record time. DeviceInfoEntity's own constructor copies the same ten fields back. A
 * save-and-load round trip therefore keeps exactly those fields and resets the rest to defaults.
 * DeviceListItem reads mac, name, the connected flag and the image id from it to build a list row.
 */
package com.dallavio.audio.data;

import app.device.model.BatteryType;

import com.dallavio.audio.database.entity.DeviceInfoEntity;

/**
 * A saved or discovered pair of earbuds: addresses, name, product, licence, connection, battery and where it was last seen.
 */
public class DeviceInfo {
    /**
     * The classic Bluetooth address: DeviceInfoEntity uses it as the primary key, and
     * DeviceListItem compares it with the current device address.
     */
    private String mac;
    private String bleMac;
    private String deviceName;
    private int productId;
    /**
     * Memory only: neither entity constructor copies productName, iconResId or imageResId, so
     * after a load they are null or 0 until set.
     */
    private String productName;
    private int iconResId;
    private int imageResId;
    private int brandId;
    private String license;
    /**
     * Runtime state only. connected and the battery fields have no database column, so a device
     * loaded from the entity starts disconnected with levels of 0 and a null battery type.
     */
    private boolean connected;
    private int leftBattery;
    private int rightBattery;
    private int caseBattery;
    private BatteryType batteryType;
    /**
     * The location and both coordinates are strings copied as they are to and from the entity;
     * nothing here parses or checks their format.
     */
    private String location;
    private String longitude;
    private String latitude;
    private long lastRecordTime;

    /**
     * For a device built field by field, for example from a scan; every field starts at its Java
     * default.
     */
    public DeviceInfo() {
    }

    /** A device restored from the database; product name and images come from its product afterwards. */
    public DeviceInfo(DeviceInfoEntity entity) {
        // Each value is read through the entity's getter and stored without checks. A null entity
        // throws NullPointerException at this first read.
        this.mac = entity.getMac();
        this.bleMac = entity.getBleMac();
        this.deviceName = entity.getDeviceName();
        this.productId = entity.getProductId();
        this.brandId = entity.getBrandId();
        this.license = entity.getLicense();
        this.location = entity.getLocation();
        this.longitude = entity.getLongitude();
        this.latitude = entity.getLatitude();
        this.lastRecordTime = entity.getLastRecordTime();
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getBleMac() {
        return bleMac;
    }

    public void setBleMac(String bleMac) {
        this.bleMac = bleMac;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public int getProductId() {
        return productId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public int getIconResId() {
        return iconResId;
    }

    public void setIconResId(int iconResId) {
        this.iconResId = iconResId;
    }

    public int getImageResId() {
        return imageResId;
    }

    public void setImageResId(int imageResId) {
        this.imageResId = imageResId;
    }

    public int getBrandId() {
        return brandId;
    }

    public void setBrandId(int brandId) {
        this.brandId = brandId;
    }

    public String getLicense() {
        return license;
    }

    public void setLicense(String license) {
        this.license = license;
    }

    public boolean isConnected() {
        return connected;
    }

    public void setConnected(boolean connected) {
        this.connected = connected;
    }

    public int getLeftBattery() {
        return leftBattery;
    }

    public void setLeftBattery(int leftBattery) {
        this.leftBattery = leftBattery;
    }

    public int getRightBattery() {
        return rightBattery;
    }

    public void setRightBattery(int rightBattery) {
        this.rightBattery = rightBattery;
    }

    public int getCaseBattery() {
        return caseBattery;
    }

    public void setCaseBattery(int caseBattery) {
        this.caseBattery = caseBattery;
    }

    public BatteryType getBatteryType() {
        return batteryType;
    }

    public void setBatteryType(BatteryType batteryType) {
        this.batteryType = batteryType;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public long getLastRecordTime() {
        return lastRecordTime;
    }

    public void setLastRecordTime(long lastRecordTime) {
        this.lastRecordTime = lastRecordTime;
    }

    @Override
    public String toString() {
        // Prints both persisted and memory-only fields for logging; null strings appear as null.
        return "DeviceInfo{" + "mac=" + mac + ", " + "bleMac=" + bleMac + ", " + "deviceName=" + deviceName + ", " + "productId=" + productId + ", " + "productName=" + productName + ", " + "iconResId=" + iconResId + ", " + "imageResId=" + imageResId + ", " + "brandId=" + brandId + ", " + "license=" + license + ", " + "connected=" + connected + ", " + "leftBattery=" + leftBattery + ", " + "rightBattery=" + rightBattery + ", " + "caseBattery=" + caseBattery + ", " + "batteryType=" + batteryType + ", " + "location=" + location + ", " + "longitude=" + longitude + ", " + "latitude=" + latitude + ", " + "lastRecordTime=" + lastRecordTime + "}";
    }
}
