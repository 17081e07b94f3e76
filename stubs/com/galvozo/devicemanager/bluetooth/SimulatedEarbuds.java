// Stand-in for the earbuds at the far end of the Galvozo SPP link (no device under Robolectric).
package com.galvozo.devicemanager.bluetooth;

import com.galvozo.devicemanager.DeviceCommManager;
import com.galvozo.devicemanager.cmd.request.AncModeRequest;
import com.galvozo.devicemanager.cmd.request.DeviceInfoRequest;
import com.galvozo.devicemanager.cmd.request.DeviceNameRequest;
import com.galvozo.devicemanager.cmd.request.EqRequest;
import com.galvozo.devicemanager.cmd.request.KeyRequest;
import com.galvozo.devicemanager.cmd.request.SoundEffect3dRequest;
import com.galvozo.devicemanager.cmd.request.WorkModeRequest;
import com.galvozo.fota.OtaManager;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * One pair of earbuds, by address: keeps the state the app sets (EQ, keys, noise and work mode,
 * 3D sound, name) and what it reports (battery, firmware, product id and licence for the
 * authentication item), and answers each frame [command][length][payload] as the comm manager
 * expects: information items for 0x01, an ack with the same command for a setting (plus a 0x02
 * notification of the changed item), and the OTA steps for an image of the announced size, after
 * which they run the image's version (its "version x.y.z" line).
 */
public final class SimulatedEarbuds {
    private static final Map<String, SimulatedEarbuds> DEVICES = new HashMap<>();
    /** The first two bytes of the authentication item. */
    public static final int AUTH_HEADER = 8976;

    public String name;
    /** The vendor-chip product: T50 Pro. */
    public int productId = 0x5001;
    public String license;
    public int leftBattery = 100;
    public int rightBattery = 100;
    public int caseBattery = 100;
    public boolean charging;
    public int firmwareVersion = 0x010000;
    public byte ancMode;
    public byte workMode;
    public boolean soundEffect3d;
    public byte eqMode;
    /** Flat, in the T50 Pro's encoding: each band's gain shifted by +8. */
    public byte[] eqGains = {8, 8, 8, 8, 8, 8, 8, 8, 8, 8};
    public final Map<Byte, Byte> keys = new LinkedHashMap<>();
    public int otaSize;
    public int otaReceived;
    private final ByteArrayOutputStream otaImage = new ByteArrayOutputStream();

    /**
     * Fresh earbuds, with the factory keys [gesture][function]: a tap plays or pauses, a double tap
     * goes back (left) or on (right), a triple tap calls the voice assistant, a long press switches
     * noise control. The licence is the address without its colons.
     */
    private SimulatedEarbuds(String address, String name) {
        this.name = name;
        this.license = address.replace(":", "");
        byte[] functions = {3, 3, 1, 2, 10, 10, 12, 12};
        for (int key = 1; key <= functions.length; key++) {
            keys.put((byte) key, functions[key - 1]);
        }
    }

    /** The earbuds at this address, created on first use with the given Bluetooth name. */
    public static synchronized SimulatedEarbuds of(String address, String name) {
        SimulatedEarbuds earbuds = DEVICES.get(address);
        if (earbuds == null) {
            earbuds = new SimulatedEarbuds(address, name != null ? name : address);
            DEVICES.put(address, earbuds);
        }
        return earbuds;
    }

    /** The bytes the earbuds send back for one frame from the app. */
    public synchronized byte[] answer(byte command, byte[] payload) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        switch (command) {
            case DeviceInfoRequest.COMMAND:
                ByteArrayOutputStream items = new ByteArrayOutputStream();
                for (byte type : payload) {
                    byte[] value = item(type);
                    if (value != null) {
                        items.write(type);
                        items.write(value.length);
                        items.write(value, 0, value.length);
                    }
                }
                frame(out, command, items.toByteArray());
                return out.toByteArray();
            case AncModeRequest.COMMAND:
                ancMode = payload[0];
                return ack(out, command, DeviceInfoRequest.TYPE_ANC_MODE);
            case WorkModeRequest.COMMAND:
                workMode = payload[0];
                return ack(out, command, DeviceInfoRequest.TYPE_WORK_MODE);
            case SoundEffect3dRequest.COMMAND:
                soundEffect3d = payload[0] != 0;
                return ack(out, command, DeviceInfoRequest.TYPE_SOUND_EFFECT_3D);
            case DeviceNameRequest.COMMAND:
                name = new String(payload, StandardCharsets.UTF_8);
                return ack(out, command, DeviceInfoRequest.TYPE_NAME);
            case EqRequest.COMMAND:
                eqMode = payload[0];
                byte[] gains = eqGains.clone();
                System.arraycopy(payload, 1, gains, 0, Math.min(gains.length, payload.length - 1));
                eqGains = gains;
                return ack(out, command, DeviceInfoRequest.TYPE_EQ);
            case KeyRequest.COMMAND:
                keys.put(payload[0], payload[1]);
                return ack(out, command, DeviceInfoRequest.TYPE_KEY_SETTINGS);
            case OtaManager.COMMAND_INFO:
                otaSize = toInt(payload, 0);
                otaReceived = 0;
                otaImage.reset();
                frame(out, command, new byte[]{(byte) (otaSize > 0 ? 0 : 1)});
                return out.toByteArray();
            case OtaManager.COMMAND_DATA:
                // [offset][data]: packets must follow on from what was received.
                boolean inOrder = payload.length >= 4 && toInt(payload, 0) == otaReceived;
                if (inOrder) {
                    otaReceived += payload.length - 4;
                    otaImage.write(payload, 4, payload.length - 4);
                }
                frame(out, command, new byte[]{(byte) (inOrder ? 0 : 1)});
                return out.toByteArray();
            case OtaManager.COMMAND_END:
                boolean complete = otaSize > 0 && otaReceived == otaSize;
                Matcher version = Pattern.compile("version (\\d+)\\.(\\d+)\\.(\\d+)")
                        .matcher(new String(otaImage.toByteArray(), StandardCharsets.UTF_8));
                if (complete && version.find()) {
                    firmwareVersion = (Integer.parseInt(version.group(1)) << 16)
                            | (Integer.parseInt(version.group(2)) << 8) | Integer.parseInt(version.group(3));
                }
                frame(out, command, new byte[]{(byte) (complete ? 0 : 1)});
                return out.toByteArray();
            default:
                return null;
        }
    }

    /** The current value of one information item, or null for an item these earbuds lack. */
    private byte[] item(byte type) {
        switch (type) {
            case DeviceInfoRequest.TYPE_MTU:
                return new byte[]{0, (byte) 255};
            case DeviceInfoRequest.TYPE_FIRMWARE_VERSION:
                return new byte[]{(byte) (firmwareVersion >> 16), (byte) (firmwareVersion >> 8), (byte) firmwareVersion};
            case DeviceInfoRequest.TYPE_POWER:
                int flag = charging ? 0x80 : 0;
                return new byte[]{(byte) (leftBattery | flag), (byte) (rightBattery | flag), (byte) (caseBattery < 0 ? 0xFF : caseBattery)};
            case DeviceInfoRequest.TYPE_ANC_MODE:
                return new byte[]{ancMode};
            case DeviceInfoRequest.TYPE_WORK_MODE:
                return new byte[]{workMode};
            case DeviceInfoRequest.TYPE_KEY_SETTINGS:
                byte[] pairs = new byte[keys.size() * 2];
                int i = 0;
                for (Map.Entry<Byte, Byte> key : keys.entrySet()) {
                    pairs[i++] = key.getKey();
                    pairs[i++] = key.getValue();
                }
                return pairs;
            case DeviceInfoRequest.TYPE_EQ:
                byte[] eq = new byte[eqGains.length + 1];
                eq[0] = eqMode;
                System.arraycopy(eqGains, 0, eq, 1, eqGains.length);
                return eq;
            case DeviceInfoRequest.TYPE_NAME:
                return name.getBytes(StandardCharsets.UTF_8);
            case DeviceInfoRequest.TYPE_SOUND_EFFECT_3D:
                return new byte[]{(byte) (soundEffect3d ? 1 : 0)};
            case DeviceInfoRequest.TYPE_AUTH:
                // [header][product id], both big-endian, then the licence text.
                byte[] text = license.getBytes(StandardCharsets.UTF_8);
                byte[] auth = new byte[text.length + 4];
                auth[0] = (byte) (AUTH_HEADER >> 8);
                auth[1] = (byte) AUTH_HEADER;
                auth[2] = (byte) (productId >> 8);
                auth[3] = (byte) productId;
                System.arraycopy(text, 0, auth, 4, text.length);
                return auth;
            default:
                return null;
        }
    }

    /** Status 0 for the request, then the changed item pushed as a notification. */
    private byte[] ack(ByteArrayOutputStream out, byte command, byte type) {
        frame(out, command, new byte[]{0});
        byte[] value = item(type);
        byte[] notification = new byte[value.length + 2];
        notification[0] = type;
        notification[1] = (byte) value.length;
        System.arraycopy(value, 0, notification, 2, value.length);
        frame(out, DeviceCommManager.COMMAND_NOTIFICATION, notification);
        return out.toByteArray();
    }

    private static void frame(ByteArrayOutputStream out, byte command, byte[] payload) {
        out.write(command);
        out.write(payload.length);
        out.write(payload, 0, payload.length);
    }

    private static int toInt(byte[] b, int at) {
        if (b.length < at + 4) {
            return 0;
        }
        return ((b[at] & 0xFF) << 24) | ((b[at + 1] & 0xFF) << 16) | ((b[at + 2] & 0xFF) << 8) | (b[at + 3] & 0xFF);
    }
}
