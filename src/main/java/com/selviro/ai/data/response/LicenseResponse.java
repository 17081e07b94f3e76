/*
 * Has no setters: an int errorCode and message, plus the licence and its type, both Strings.
 */
package com.selviro.ai.data.response;

/**
 * Reply of the licence API: data holds the licence, licenseType its decimal type.
 */
public class LicenseResponse {
    private int errorCode;
    private String message;
    private String data;
    /**
     * A String, so parse it before numeric use: Integer.parseInt("3") gives 3, while a non-numeric
     * value throws NumberFormatException.
     */
    private String licenseType;

    public int getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }

    public String getData() {
        return data;
    }

    public String getLicenseType() {
        return licenseType;
    }

    @Override
    public String toString() {
        return "LicenseResponse{" +
                "errorCode=" + errorCode +
                ", message='" + message + '\'' +
                ", data='" + data + '\'' +
                ", licenseType='" + licenseType + '\'' +
                '}';
    }
}
