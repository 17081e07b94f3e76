// Stand-in for the JieLi RCSP Bluetooth SDK (jl_bluetooth_rcsp, no public registry) class DefaultAlarmBell: a plain bean holding what the SDK reports.
package com.jieli.bluetooth.bean.device.alarm;

public class DefaultAlarmBell {
    private int index;
    private String name;

    public int getIndex() {
        return index;
    }

    public DefaultAlarmBell setIndex(int index) {
        this.index = index;
        return this;
    }

    public String getName() {
        return name;
    }

    public DefaultAlarmBell setName(String name) {
        this.name = name;
        return this;
    }

    @Override
    public String toString() {
        return "DefaultAlarmBell{" + String.join(", ", "index=" + index, "name=" + name) + "}";
    }
}
