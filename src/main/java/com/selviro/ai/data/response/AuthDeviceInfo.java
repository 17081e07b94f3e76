/*
 * A read-only account device record with no constructor arguments or setters; its fields stay null
 * unless filled by reflection, as a JSON parser does.
 */
package com.selviro.ai.data.response;

/**
 * A device activated on the account; timeType "1" is permanent, else endTime (epoch seconds) ends it.
 */
public class AuthDeviceInfo {
    private String deviceName;
    private String mac;
    private String bid;
    private String pid;
    /**
     * Both timeType and endTime are Strings, so endTime must be parsed to a number before it can
     * be compared with the current time.
     */
    private String timeType;
    private String endTime;

    public String getDeviceName() {
        return deviceName;
    }

    public String getMac() {
        return mac;
    }

    public String getBid() {
        return bid;
    }

    public String getPid() {
        return pid;
    }

    public String getTimeType() {
        return timeType;
    }

    public String getEndTime() {
        return endTime;
    }

    @Override
    public String toString() {
        return "AuthDeviceInfo{" +
                "deviceName='" + deviceName + '\'' +
                ", mac='" + mac + '\'' +
                ", bid='" + bid + '\'' +
                ", pid='" + pid + '\'' +
                ", timeType='" + timeType + '\'' +
                ", endTime='" + endTime + '\'' +
                '}';
    }
}
