// Stand-in for the JieLi RCSP Bluetooth SDK (jl_bluetooth_rcsp, no public registry) class TargetInfoResponse.
package com.jieli.bluetooth.bean.response;

/** The device's firmware information; fresh earbuds run the factory firmware 1.0.0. */
public class TargetInfoResponse {
    private String versionName = "V.1.0.0";
    private int versionCode;

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }
}
