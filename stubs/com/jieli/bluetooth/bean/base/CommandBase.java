// Stand-in for the JieLi RCSP Bluetooth SDK (jl_bluetooth_rcsp, no public registry) class CommandBase: one RCSP command frame.
package com.jieli.bluetooth.bean.base;

/** A command or response frame: op code (id), type (1 = command expecting no reply, 2 = needs a reply), status and parameter. */
public class CommandBase {
    public static final int TYPE_NO_RESPONSE = 1;
    public static final int TYPE_NEED_RESPONSE = 2;

    private final int id;
    private int type = TYPE_NEED_RESPONSE;
    private int status;
    private int opCodeSn;
    private Object param;

    public CommandBase(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getOpCodeSn() {
        return opCodeSn;
    }

    public void setOpCodeSn(int opCodeSn) {
        this.opCodeSn = opCodeSn;
    }

    public Object getParam() {
        return param;
    }

    public void setParam(Object param) {
        this.param = param;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{id=" + id + ", type=" + type + ", status=" + status + ", param=" + param + "}";
    }
}
