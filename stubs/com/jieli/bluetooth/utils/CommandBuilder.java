// Stand-in for the JieLi RCSP Bluetooth SDK (jl_bluetooth_rcsp, no public registry) class CommandBuilder: builds RCSP commands.
package com.jieli.bluetooth.utils;

import com.jieli.bluetooth.bean.base.CommandBase;
import com.jieli.bluetooth.bean.command.custom.CustomCmd;
import com.jieli.bluetooth.bean.parameter.CustomParam;

public final class CommandBuilder {
    private CommandBuilder() {
    }

    /** A custom command that needs a reply, carrying the given bytes. */
    public static CommandBase buildCustomCmd(byte[] data) {
        CustomCmd cmd = new CustomCmd(new CustomParam(data));
        cmd.setType(CommandBase.TYPE_NEED_RESPONSE);
        return cmd;
    }
}
