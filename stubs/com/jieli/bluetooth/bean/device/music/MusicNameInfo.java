// Stand-in for the JieLi RCSP Bluetooth SDK (jl_bluetooth_rcsp, no public registry) class MusicNameInfo: a plain bean holding what the SDK reports.
package com.jieli.bluetooth.bean.device.music;

public class MusicNameInfo {
    private int cluster;
    private String name;

    public int getCluster() {
        return cluster;
    }

    public MusicNameInfo setCluster(int cluster) {
        this.cluster = cluster;
        return this;
    }

    public String getName() {
        return name;
    }

    public MusicNameInfo setName(String name) {
        this.name = name;
        return this;
    }

    @Override
    public String toString() {
        return "MusicNameInfo{" + String.join(", ", "cluster=" + cluster, "name=" + name) + "}";
    }
}
