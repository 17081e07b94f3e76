package android.support.v4.media;

import android.bluetooth.BluetoothDevice;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.callback.MultiCallbackHandler;
import app.codec.DispatchRunnable;
import app.decode.queue.CallbackDispatcher;
import app.device2.EqInfoCallback;
import app.device2.EqModel;
import app.device2.RcspEventCallback;

import com.dallavio.audio.R;
import com.dallavio.audio.database.AppDatabase;
import com.dallavio.audio.database.entity.EqInfoEntity;
import com.jieli.bluetooth.bean.device.eq.EqInfo;
import com.jieli.bluetooth.impl.rcsp.RCSPController;
import com.selviro.lib.util.BluetoothUtil;
import com.selviro.lib.util.SpUtil;

import app.device.model.DeviceConfig;
import task.EqTask;

/**
 * Two things share this class.
 * Built with kind 4 it is the EQ model of JieLi earbuds (EqModelJLImpl): it sets the EQ through
 * RCSP, keeps the custom EQs (index 6 and above) in the app database, and hears the device's EQ
 * through an RcspEventCallback of kind 5. c is the listener, e the last preset info the device
 * reported, f the database, opened on the model's thread.
 * Built from views it is a view binding: j() is the root and c to i its child views in the
 * layout's order (kind 3 the edit dialog; k inflates the translated chat row of the other speaker:
 * c play frame, d play icon, e playing animation, f role icon, g content, h source text, i
 * translation).
 */
public final class p_2 implements EqModel {

    /** Index of the first custom EQ; lower indexes are the device's built-in modes. */
    public static final int FIRST_CUSTOM_INDEX = 6;

    /** The EQ mode the device reported last. */
    public static volatile int l = -1;

    public final int a;

    public final View root;

    public Object c;

    public Object d;

    public Object e;

    public Object f;

    public Object g;

    public Object h;

    public Object i;

    public final HandlerThread thread;

    public final Handler handler;

    public final RcspEventCallback eventCallback;

    public p_2(int kind) {
        this.a = kind;
        this.root = null;
        this.thread = new HandlerThread("EqModelJLImpl");
        this.thread.start();
        this.handler = new Handler(this.thread.getLooper());
        this.handler.post(new DispatchRunnable(23, this));
        this.eventCallback = new RcspEventCallback(5, this);
        RCSPController.getInstance().addBTRcspEventCallback(this.eventCallback);
    }

    public p_2(ConstraintLayout root, View headerContainer, TextView cancel, EditText message, TextView title,
            TextView ok, View heightLine, View widthLine, int kind) {
        this(root, new View[]{headerContainer, cancel, message, title, ok, heightLine, widthLine}, kind);
    }

    private p_2(View root, View[] views, int kind) {
        this.a = kind;
        this.root = root;
        this.c = views[0];
        this.d = views[1];
        this.e = views[2];
        this.f = views[3];
        this.g = views[4];
        this.h = views[5];
        this.i = views[6];
        this.thread = null;
        this.handler = null;
        this.eventCallback = null;
    }

    public static p_2 k(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.ai_item_trans_b, parent, false);
        int[] ids = {R.id.fl_play, R.id.iv_play, R.id.iv_playing, R.id.iv_role, R.id.ll_content, R.id.tv_src, R.id.tv_trans};
        View[] views = new View[ids.length];
        for (int n = 0; n < ids.length; n++) {
            views[n] = view.findViewById(ids[n]);
            if (views[n] == null) {
                throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(ids[n]));
            }
        }
        return new p_2(view, views, 0);
    }

    public final View j() {
        return this.root;
    }

    /** Records the EQ mode the device reported. */
    public static void m(int mode) {
        l = mode;
    }

    /** Sets the device's EQ: mode is the preset index, one gain (dB) per frequency band. */
    public final void h(int mode, int[] freqs, float[] gains) {
        BluetoothDevice device = RCSPController.getInstance().getUsingDevice();
        if (device == null) {
            return;
        }
        byte[] values = new byte[gains.length];
        for (int n = 0; n < gains.length; n++) {
            values[n] = (byte) Math.round(gains[n]);
        }
        EqInfo eqInfo = new EqInfo().setMode(mode).setCount(gains.length).setFreqs(freqs).setValue(values);
        RCSPController.getInstance().configEqInfo(device, eqInfo, new MultiCallbackHandler(14, this));
    }

    /**
     * Reads the custom EQ saved for the current device under index, on the model's thread, and
     * hands it to the callback, or reports that none is saved.
     */
    public final void i(final int index, final EqInfoCallback callback) {
        final BluetoothDevice device = RCSPController.getInstance().getUsingDevice();
        if (device == null) {
            callback.onFail();
            return;
        }
        this.handler.post(() -> {
            EqInfoEntity entity = ((AppDatabase) this.f).eqInfoDao().getEqInfo(device.getAddress(), index);
            if (entity != null && entity.getGain() != null) {
                callback.onSuccess(entity);
            } else {
                callback.onFail();
            }
        });
    }

    @Override
    public void release() {
        RCSPController.getInstance().removeBTRcspEventCallback(this.eventCallback);
        this.handler.post(() -> {
            if (this.f != null) {
                ((AppDatabase) this.f).close();
            }
        });
        this.thread.quitSafely();
    }

    @Override
    public void setListener(CallbackDispatcher listener) {
        this.c = listener;
        requestEqSettings();
    }

    /**
     * A built-in mode is set as it is; a custom EQ is set with the gains saved for it, or flat
     * when none are saved. The index is kept as the device's selection, which the device's custom
     * EQ mode shows (RcspEventCallback kind 5).
     */
    @Override
    public void readEqPreset(final int preset) {
        String mac = app.device.AppContext.deviceManager.currentAddress;
        if (BluetoothUtil.isBluetoothAddress(mac)) {
            SpUtil.getInstance().putInt("eq_checked" + mac.hashCode(), preset);
        }
        if (preset < FIRST_CUSTOM_INDEX) {
            h(preset, com.bumptech.glide.e_2.d, com.bumptech.glide.e_2.e);
            return;
        }
        i(preset, new EqInfoCallback() {
            @Override
            public void onSuccess(EqInfoEntity info) {
                float[] gains = new float[com.bumptech.glide.e_2.d.length];
                for (int n = 0; n < gains.length && n < info.getGain().size(); n++) {
                    gains[n] = info.getGain().get(n);
                }
                h(preset, com.bumptech.glide.e_2.d, gains);
            }

            @Override
            public void onFail() {
                h(preset, com.bumptech.glide.e_2.d, com.bumptech.glide.e_2.e);
            }
        });
    }

    /** Saves the EQ for the device under eqPreset, on the model's thread, then sets it. */
    @Override
    public void applyEq(final int eqPreset, final int[] bands, final float[] gains) {
        final BluetoothDevice device = RCSPController.getInstance().getUsingDevice();
        if (device == null) {
            return;
        }
        this.handler.post(() -> {
            ((AppDatabase) this.f).eqInfoDao().addEqInfo(EqTask.entity(device.getAddress(), eqPreset, bands, gains));
            h(eqPreset, bands, gains);
        });
    }

    /** Asks the device for its EQ; the answer arrives through the event callback. */
    @Override
    public void requestEqSettings() {
        BluetoothDevice device = RCSPController.getInstance().getUsingDevice();
        if (device != null) {
            RCSPController.getInstance().getEqInfo(device, new MultiCallbackHandler(14, this));
        }
    }

    @Override
    public void applyEqInfo(DeviceConfig entity) {
        // The JieLi earbuds take the preset by its JieLi EQ mode (read back by DeviceConfig.fromMode).
        sendEqBands(entity.getMode(), com.bumptech.glide.e_2.d, entity.getGains());
    }

    @Override
    public void sendEqBands(int eqPreset, int[] bands, float[] gains) {
        h(eqPreset, bands, gains);
    }
}
