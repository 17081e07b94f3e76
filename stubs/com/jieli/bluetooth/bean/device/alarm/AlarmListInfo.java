// Stand-in for the JieLi RCSP Bluetooth SDK (jl_bluetooth_rcsp, no public registry) class AlarmListInfo: a plain bean holding what the SDK reports.
package com.jieli.bluetooth.bean.device.alarm;

public class AlarmListInfo {
    private java.util.List<AlarmBean> alarmBeans;

    public java.util.List<AlarmBean> getAlarmBeans() {
        return alarmBeans;
    }

    public AlarmListInfo setAlarmBeans(java.util.List<AlarmBean> alarmBeans) {
        this.alarmBeans = alarmBeans;
        return this;
    }

    @Override
    public String toString() {
        return "AlarmListInfo{" + String.join(", ", "alarmBeans=" + alarmBeans) + "}";
    }
}
