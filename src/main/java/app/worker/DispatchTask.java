/*
 * Packs a target, an argument and an opcode into one Runnable, so several unrelated deferred
 * actions share this class, and run casts the two objects to the types each opcode expects. Opcode
 * 1 passes changed table names to a Room invalidation tracker. Opcode 2 runs a command and then
 * always calls a() on a second object. Opcodes 25 and 26 remove or add a device row through
 * DeviceManager's DAO, and 27 tears down TTS playback. Opcode 28 and every unlisted value hand a
 * fixed temporary PCM path and a time-named MP3 path to b0_2.i, then report the MP3 path, or null,
 * to a callback.
 */
package app.worker;


import androidx.appcompat.app.k0_2;
import androidx.room.InvalidationTracker;




import com.dallavio.audio.data.DeviceInfo;
import com.dallavio.audio.database.entity.DeviceInfoEntity;





import j6.b0_2;

import java.io.File;
import java.util.Arrays;


import app.audio.FeatureLog;
import app.util.StringUtils;
import app.common.Constants;
import app.device.DeviceManager;
import app.manager.TTSManager;

import ai.DataCallback;
import ai.RtasrManager;


/**
 * Runs one of several deferred actions, chosen by {@code opcode}, on {@code target} with {@code argument}.
 */
public final class DispatchTask implements Runnable {
    public final int opcode;
    public final Object target;
    public final Object argument;

    /**
     * Parameter order is target, argument, opcode, which differs from the field order, so callers
     * pass the opcode last.
     */
    public DispatchTask(Object target, Object argument, int opcode) {
        this.opcode = opcode;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        // Each opcode expects fixed runtime types for target and argument; a mismatch throws
        // ClassCastException. Unlisted opcodes fall to default.
        switch (opcode) {
            case 1: {
                // target is the invalidation tracker of a database that another process changed.
                InvalidationTracker tracker = (InvalidationTracker) target;
                String[] tables = (String[]) argument;
                // The tracker gets its own copy of the array, so later writes to the caller's
                // array cannot reach it.
                String[] tableNames = Arrays.copyOf(tables, tables.length);
                tracker.notifyObserversByTableNames(tableNames);
                break;
            }
            case 2: {
                Runnable command = (Runnable) target;
                k0_2 executor = (k0_2) argument;
                // The finally block makes executor.a() run even when the command throws, and the
                // exception still propagates after that call.
                try {
                    command.run();
                } finally {
                    executor.a();
                }
                break;
            }
            case 25: {
                DeviceManager manager = (DeviceManager) this.target;
                String mac = (String) this.argument;

                // A new entity with only the MAC set stands for the row to remove, and its other
                // fields keep their defaults.
                DeviceInfoEntity entity = new DeviceInfoEntity();
                entity.setMac(mac);
                manager.database.deviceInfoDao().removeDevice(entity);
                break;
            }
            case 26: {
                DeviceManager manager = (DeviceManager) this.target;
                DeviceInfo info = (DeviceInfo) this.argument;

                // All fields come from the DeviceInfo through the entity's copying constructor.
                DeviceInfoEntity entity = new DeviceInfoEntity(info);
                manager.database.deviceInfoDao().addDevice(entity);
                break;
            }

            case 27: {
                TTSManager manager = (TTSManager) target;
                Runnable callback = (Runnable) argument;

                // The online engine is stopped only if one exists, and the rest of the teardown
                // runs either way.
                if (manager.onlineTts != null) {
                    FeatureLog.logInfo("TTSManager", "stopTTS = " + manager.onlineTts);
                    manager.onlineTts.stop();
                }
                manager.isPlaying = false;
                manager.pendingQueue.clear();

                manager.player.stop();

                // Focus is abandoned only when both the AudioManager and the stored request are
                // present.
                if (manager.audioManager != null && manager.audioFocusRequest != null) {
                    manager.audioManager.abandonAudioFocusRequest(manager.audioFocusRequest);
                }

                manager.notifyPlayEnd("TTSManager");

                // The callback is optional and runs last, after the play-end notice has gone out.
                if (callback != null) callback.run();
                break;
            }
            case 28: {
                RtasrManager manager = (RtasrManager) target;
                DataCallback dataCallback = (DataCallback) argument;

                manager.closePcmOutputStream();
                // The temporary PCM path is a fixed name in the cache directory, so every run of
                // this branch reads the same file.
                final String tempPcmPath = StringUtils.appContext.getCacheDir() + File.separator + "temp_record_audio.pcm";
                // Output name is the current time, under RECORD_DIR.
                final String mp3Path = StringUtils.appContext.getFilesDir() + Constants.RECORD_DIR + StringUtils.formatTime(System.currentTimeMillis(), "yyyyMMdd_HHmmss") + ".mp3";
                File mp3File = new File(mp3Path);
                // The parent directory is created only when the MP3 does not exist yet. The mkdirs
                // result is only logged, and the b0_2.i result alone decides what the callback
                // receives.
                if (!mp3File.exists()) {
                    boolean result = mp3File.getParentFile().mkdirs();
                    FeatureLog.logDebug("RTASRModelImplIf", "mkdirs result " + result);
                }
                // On true the callback gets mp3Path, otherwise null. Because the name has
                // one-second resolution, two runs within the same second produce the same path.
                boolean success = b0_2.i(tempPcmPath, mp3Path);
                if (success) {
                    dataCallback.onResult(mp3Path);
                } else {
                    dataCallback.onResult(null);
                }
                break;
            }

            // This branch repeats case 28 apart from its log tag, and it is reached by any opcode
            // other than 1, 2 and 25 to 28, for example 3 or 29.
            default: {
                RtasrManager manager = (RtasrManager) target;
                DataCallback dataCallback = (DataCallback) argument;

                manager.closePcmOutputStream();
                final String tempPcmPath = StringUtils.appContext.getCacheDir() + File.separator + "temp_record_audio.pcm";
                final String mp3Path = StringUtils.appContext.getFilesDir() + Constants.RECORD_DIR + StringUtils.formatTime(System.currentTimeMillis(), "yyyyMMdd_HHmmss") + ".mp3";
                File mp3File = new File(mp3Path);
                if (!mp3File.exists()) {
                    boolean result = mp3File.getParentFile().mkdirs();
                    FeatureLog.logDebug("RTASRModelImplIfOversea", "mkdirs result " + result);
                }
                boolean success = b0_2.i(tempPcmPath, mp3Path);
                if (success) {
                    dataCallback.onResult(mp3Path);
                } else {
                    dataCallback.onResult(null);
                }
                break;
            }
        }
    }
}
