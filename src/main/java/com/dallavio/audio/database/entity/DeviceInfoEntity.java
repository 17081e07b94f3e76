/*
 * Maps a saved pair of earbuds onto Room's device_info table and converts it from the in-memory
 * DeviceInfo. Room builds rows through the empty constructor and the setters. The DeviceInfo
 * constructor is marked @Ignore so Room does not choose it, and it copies the same ten fields that
 * DeviceInfo's entity constructor reads back. Runtime values such as connection state, battery and
 * product images have no column.
 */
package com.dallavio.audio.database.entity;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import com.dallavio.audio.data.DeviceInfo;

/**
 * One saved pair of earbuds, keyed by its classic Bluetooth MAC.
 */
@Entity(tableName = "device_info")
public class DeviceInfoEntity {
    @PrimaryKey
    @NonNull
    @ColumnInfo(name = "mac")
    private String mac = "";

    /**
     * Text columns like this one may hold NULL.
     */
    @ColumnInfo(name = "ble_mac")
    private String bleMac;

    @ColumnInfo(name = "device_name")
    private String deviceName;

    /**
     * Int columns have no null state, so an unset id is stored as 0.
     */
    @ColumnInfo(name = "product_id")
    private int productId;

    @ColumnInfo(name = "brand_id")
    private int brandId;

    @ColumnInfo(name = "license")
    private String license;

    @ColumnInfo(name = "location")
    private String location;

    @ColumnInfo(name = "longitude")
    private String longitude;

    @ColumnInfo(name = "latitude")
    private String latitude;

    @ColumnInfo(name = "last_record_time")
    private long lastRecordTime;

    public DeviceInfoEntity() {
    }

    /**
     * Copies only the persisted fields. connected, battery, productName and the resource ids are
     * left out because the table has no columns for them.
     */
    @Ignore
    public DeviceInfoEntity(DeviceInfo info) {
        this.mac = info.getMac();
        this.bleMac = info.getBleMac();
        this.deviceName = info.getDeviceName();
        this.productId = info.getProductId();
        this.brandId = info.getBrandId();
        this.license = info.getLicense();
        this.location = info.getLocation();
        this.longitude = info.getLongitude();
        this.latitude = info.getLatitude();
        this.lastRecordTime = info.getLastRecordTime();
    }

    @NonNull
    public String getMac() {
        return mac;
    }

    public void setMac(@NonNull String mac) {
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
}
