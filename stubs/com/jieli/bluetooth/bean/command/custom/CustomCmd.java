// Stand-in for the JieLi RCSP Bluetooth SDK (jl_bluetooth_rcsp, no public registry) class CustomCmd: the custom command (op code 0xFF).
package com.jieli.bluetooth.bean.command.custom;

import com.jieli.bluetooth.bean.base.CommandBase;

/** The custom RCSP command (op code 0xFF) that carries vendor bytes in a CustomParam. */
public class CustomCmd extends CommandBase {
    public static final int OP_CODE = 255;

    public CustomCmd(Object param) {
        super(OP_CODE);
        setParam(param);
    }
}
