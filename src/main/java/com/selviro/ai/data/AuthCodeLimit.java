package com.selviro.ai.data;

/**
 * A brand and product id pair that the activation codes are limited to.
 */
public class AuthCodeLimit {
    private String bid;
    private String pid;

    public AuthCodeLimit() {
    }

    public AuthCodeLimit(String bid, String pid) {
        this.bid = bid;
        this.pid = pid;
    }

    public String getBid() {
        return bid;
    }

    public String getPid() {
        return pid;
    }

    @Override
    public String toString() {
        return "AuthCodeLimit{" +
                "bid='" + bid + '\'' +
                ", pid='" + pid + '\'' +
                '}';
    }
}
