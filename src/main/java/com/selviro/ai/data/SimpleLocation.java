/*
 * Holds an address string with its coordinates; values come only from the three-argument
 * constructor, and the no-argument one leaves a null address and zero coordinates.
 */
package com.selviro.ai.data;

/**
 * The last geocoded address of the phone.
 */
public class SimpleLocation {
    private String addressStr;
    private double longitude;
    private double latitude;

    public SimpleLocation() {
    }

    /**
     * Longitude comes before latitude in this parameter list, the reverse of the common
     * latitude-first order.
     */
    public SimpleLocation(String addressStr, double longitude, double latitude) {
        this.addressStr = addressStr;
        this.longitude = longitude;
        this.latitude = latitude;
    }

    public String getAddressStr() {
        return addressStr;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    @Override
    public String toString() {
        return "SimpleLocation{" +
                "addressStr='" + addressStr + '\'' +
                ", longitude=" + longitude +
                ", latitude=" + latitude +
                '}';
    }
}
