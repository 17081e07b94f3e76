// Stand-in for the Galvozo earbud-chip SDK (vendor AAR, no public registry) class DeviceInfoRequest.
package com.galvozo.devicemanager.cmd.request;

import com.galvozo.devicemanager.cmd.Request;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Asks the earbuds for information items; the answer is a list of [type][length][value] items.
 * Types: -1 MTU, 1 firmware version, 2 battery, 3 noise mode, 4 work mode, 5 key settings,
 * 6 EQ, 7 name, 8 dual connection, 9-12 noise / transparency gains, 13 3D sound, -6 authentication data.
 */
public class DeviceInfoRequest extends Request {
    public static final byte COMMAND = (byte) 0x01;

    public static final byte TYPE_MTU = (byte) -1;
    public static final byte TYPE_FIRMWARE_VERSION = 1;
    public static final byte TYPE_POWER = 2;
    public static final byte TYPE_ANC_MODE = 3;
    public static final byte TYPE_WORK_MODE = 4;
    public static final byte TYPE_KEY_SETTINGS = 5;
    public static final byte TYPE_EQ = 6;
    public static final byte TYPE_NAME = 7;
    public static final byte TYPE_ONE_DRAG_TWO = 8;
    public static final byte TYPE_ANC_GAIN = 9;
    public static final byte TYPE_ANC_GAIN_NUM = 10;
    public static final byte TYPE_TRANSPARENCY_GAIN = 11;
    public static final byte TYPE_TRANSPARENCY_GAIN_NUM = 12;
    public static final byte TYPE_SOUND_EFFECT_3D = 13;
    public static final byte TYPE_AUTH = (byte) -6;

    private final Set<Byte> types;

    public DeviceInfoRequest(byte type) {
        this(single(type));
    }

    private DeviceInfoRequest(Set<Byte> types) {
        super(COMMAND, toPayload(types));
        this.types = types;
    }

    /** Name, battery, noise mode, work mode, firmware version and 3D sound. */
    public static DeviceInfoRequest defaultInfoRequest() {
        Set<Byte> set = new LinkedHashSet<>();
        set.add(TYPE_NAME);
        set.add(TYPE_POWER);
        set.add(TYPE_ANC_MODE);
        set.add(TYPE_WORK_MODE);
        set.add(TYPE_FIRMWARE_VERSION);
        set.add(TYPE_SOUND_EFFECT_3D);
        return new DeviceInfoRequest(set);
    }

    /** A request with no item yet; add items with the require methods. */
    public static DeviceInfoRequest simpleInfoRequest() {
        return new DeviceInfoRequest(new LinkedHashSet<>());
    }

    public DeviceInfoRequest requireKeySettings() {
        return with(TYPE_KEY_SETTINGS);
    }

    public DeviceInfoRequest requireEqSettings() {
        return with(TYPE_EQ);
    }

    public Set<Byte> getTypes() {
        return types;
    }

    private DeviceInfoRequest with(byte type) {
        Set<Byte> set = new LinkedHashSet<>(types);
        set.add(type);
        return new DeviceInfoRequest(set);
    }

    private static Set<Byte> single(byte type) {
        Set<Byte> set = new LinkedHashSet<>();
        set.add(type);
        return set;
    }

    private static byte[] toPayload(Set<Byte> types) {
        byte[] payload = new byte[types.size()];
        int i = 0;
        for (Byte type : types) {
            payload[i++] = type;
        }
        return payload;
    }
}
