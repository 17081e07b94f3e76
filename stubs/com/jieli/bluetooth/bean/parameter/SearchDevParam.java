// Stand-in for the JieLi RCSP Bluetooth SDK (jl_bluetooth_rcsp, no public registry) class SearchDevParam: a plain bean holding what the SDK reports.
package com.jieli.bluetooth.bean.parameter;

public class SearchDevParam {
    private int op;
    private int timeout;

    public int getOp() {
        return op;
    }

    public SearchDevParam setOp(int op) {
        this.op = op;
        return this;
    }

    public int getTimeout() {
        return timeout;
    }

    public SearchDevParam setTimeout(int timeout) {
        this.timeout = timeout;
        return this;
    }

    @Override
    public String toString() {
        return "SearchDevParam{" + String.join(", ", "op=" + op, "timeout=" + timeout) + "}";
    }
}
