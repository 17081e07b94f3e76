/*
 * Holds the demo video URL from the charge list settings; nothing in the class sets it, and
 * toString prints null while it is unset.
 */
package com.selviro.ai.data.response;

/**
 * Settings sent with the charge list.
 */
public class SetInfo {
    private String demoVideoUrl;

    public String getDemoVideoUrl() {
        return demoVideoUrl;
    }

    @Override
    public String toString() {
        return "SetInfo{" +
                "demoVideoUrl='" + demoVideoUrl + '\'' +
                '}';
    }
}
