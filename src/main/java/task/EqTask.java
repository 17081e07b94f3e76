package task;

import com.dallavio.audio.database.entity.EqInfoEntity;

import java.util.ArrayList;
import java.util.List;

import app.device2.EqModelImpl;

/**
 * Runs on the EQ model's thread. Kind 1 saves the EQ for the device's preset slot and then sends
 * its bands to the earbuds.
 */
public final class EqTask implements Runnable {
    public final EqModelImpl model;
    public final String address;
    public final int preset;
    public final int[] bands;
    public final float[] gains;
    public final int kind;

    public EqTask(EqModelImpl model, String address, int preset, int[] bands, float[] gains, int kind) {
        this.model = model;
        this.address = address;
        this.preset = preset;
        this.bands = bands;
        this.gains = gains;
        this.kind = kind;
    }

    @Override
    public void run() {
        model.database.eqInfoDao().addEqInfo(entity(address, preset, bands, gains));
        model.sendEqBands(preset, bands, gains);
    }

    /** The EQ of the device's preset slot, as it is saved. */
    public static EqInfoEntity entity(String address, int preset, int[] bands, float[] gains) {
        EqInfoEntity entity = new EqInfoEntity();
        entity.setMac(address);
        entity.setIndex(preset);
        List<Integer> freq = new ArrayList<>();
        for (int band : bands) {
            freq.add(band);
        }
        List<Float> gain = new ArrayList<>();
        for (float value : gains) {
            gain.add(value);
        }
        entity.setFreq(freq);
        entity.setGain(gain);
        return entity;
    }
}
