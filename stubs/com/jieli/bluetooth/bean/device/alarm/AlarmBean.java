// Stand-in for the JieLi RCSP Bluetooth SDK (jl_bluetooth_rcsp, no public registry) class AlarmBean: a plain bean holding what the SDK reports.
package com.jieli.bluetooth.bean.device.alarm;

/**
 * Holds an index, name, hour, minute and open flag (false and null until set), filled by setters
 * that return this for chaining.
 */
public class AlarmBean {
    private int index;
    private String name;
    private int hour;
    private int min;
    private boolean open;

    public int getIndex() {
        return index;
    }

    public AlarmBean setIndex(int index) {
        this.index = index;
        return this;
    }

    public String getName() {
        return name;
    }

    public AlarmBean setName(String name) {
        this.name = name;
        return this;
    }

    public int getHour() {
        return hour;
    }

    public AlarmBean setHour(int hour) {
        this.hour = hour;
        return this;
    }

    public int getMin() {
        return min;
    }

    public AlarmBean setMin(int min) {
        this.min = min;
        return this;
    }

    public boolean isOpen() {
        return open;
    }

    public AlarmBean setOpen(boolean open) {
        this.open = open;
        return this;
    }

    @Override
    public String toString() {
        return "AlarmBean{" + String.join(", ", "index=" + index, "name=" + name, "hour=" + hour, "min=" + min, "open=" + open) + "}";
    }
}
