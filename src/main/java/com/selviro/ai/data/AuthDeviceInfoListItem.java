/*
 * A mutable bean of one activated device: its name, mac, brand id, product id, permanent and
 * activation flags, and validity string. It starts empty from the no-argument constructor and is
 * filled field by field through setters. Both flags start false, and the strings start null.
 */
package com.selviro.ai.data;

/**
 * One device activated on the account: permanent, or active until the validity date.
 */
public class AuthDeviceInfoListItem {
    private String name;
    private String mac;
    private String bid;
    private String pid;
    private boolean permanent;
    /**
     * Separate from permanent; each has its own setter, so the two can be set in any combination.
     */
    private boolean activation;
    /**
     * Kept as a string just as it was given; this class neither parses nor checks it.
     */
    private String validity;

    public AuthDeviceInfoListItem() {
    }

    public String getName() {
        return name;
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

    public String getValidity() {
        return validity;
    }

    public boolean isPermanent() {
        return permanent;
    }

    public boolean isActivation() {
        return activation;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setBid(String bid) {
        this.bid = bid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setPermanent(boolean permanent) {
        this.permanent = permanent;
    }

    public void setActivation(boolean activation) {
        this.activation = activation;
    }

    public void setValidity(String validity) {
        this.validity = validity;
    }

    /**
     * The text includes the mac and ids, so anything that prints this item prints them too.
     */
    @Override
    public String toString() {
        return "AuthDeviceInfoListItem{" +
                "name='" + name + '\'' +
                ", mac='" + mac + '\'' +
                ", bid='" + bid + '\'' +
                ", pid='" + pid + '\'' +
                ", permanent=" + permanent +
                ", activation=" + activation +
                ", validity='" + validity + '\'' +
                '}';
    }
}
