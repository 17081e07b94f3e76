/*
 * Mirrors device state from LiveData into the device screen's views. Each observer instance
 * handles one action code, and each code expects a different value type. Code 0 shows the name and
 * image, 1 the battery levels, and 2 the noise mode. Code 3 closes the screen on a false Boolean,
 * and 4, 5 and any other code set the three switches. These switch updates come from code, so
 * DeviceCheckedListener's press check keeps them from being written back.
 */
package app.auth;

import android.view.View;

import androidx.lifecycle.Observer;

import com.dallavio.audio.R;
import com.dallavio.audio.data.BatteryInfo;
import com.dallavio.audio.data.DeviceInfo;
import com.dallavio.audio.ui.DeviceActivity;
import app.device.binding.DeviceActivityBinding;
import app.device.model.DeviceFeature;
import app.device.model.EffectMode;
import app.device.model.KeyLayout;
import app.device.model.NoiseMode;

public final class DeviceInfoObserver implements Observer {
    public final int action;
    public final DeviceActivity activity;
    public DeviceInfoObserver(DeviceActivity activity, int action) { this.action=action; this.activity=activity; }

    /**
     * obj is cast to the type its action code expects, so an observer registered on the wrong
     * LiveData throws ClassCastException.
     */
    @Override public final void onChanged(Object obj) {
        switch(action) {
            case 0: {  DeviceInfo o=(DeviceInfo)obj;
                final DeviceActivity activity=this.activity;
                int i=DeviceActivity.DEFAULT;
                ((DeviceActivityBinding)activity.binding).tvDeviceName.setText(o.getDeviceName());
                ((DeviceActivityBinding)activity.binding).ivDevice.setImageResource(o.getImageResId());
            } break;
            case 1: {  BatteryInfo o=(BatteryInfo)obj;
                final DeviceActivity activity=this.activity;
                int i=DeviceActivity.DEFAULT;
                activity.getClass();
                int getLeftBattery=o.getLeftBattery();
                ((DeviceActivityBinding)activity.binding).pbLeftBattery.setProgress(getLeftBattery);
                int getRightBattery=o.getRightBattery();
                ((DeviceActivityBinding)activity.binding).pbRightBattery.setProgress(getRightBattery);
                int getCaseBattery=o.getCaseBattery();
                ((DeviceActivityBinding)activity.binding).pbCaseBattery.setProgress(getCaseBattery);
                ((DeviceActivityBinding)activity.binding).pbCaseBattery.setVisibility(getCaseBattery==0? View.GONE : View.VISIBLE);
                ((DeviceActivityBinding)activity.binding).tvCaseBattery.setVisibility(getCaseBattery==0? View.GONE : View.VISIBLE);
                ((DeviceActivityBinding)activity.binding).tvLeftBattery.setText("L " + getLeftBattery + "%");
                ((DeviceActivityBinding)activity.binding).tvRightBattery.setText("R " + getRightBattery + "%");
                ((DeviceActivityBinding)activity.binding).tvCaseBattery.setText("C " + getCaseBattery + "%");
            } break;
            case 2: {  NoiseMode o=(NoiseMode)obj;
                final DeviceActivity activity=this.activity;
                // The mode is stored on the activity so the noise dialog later opens on it.
                activity.noiseMode= o;
                // Ordinals 0, 1 and 2 map to the normal, noise reduction and transparency labels.
                // Any other ordinal falls back to the normal label.
                switch(o.ordinal()) {
                    case 0: {
                        ((DeviceActivityBinding)activity.binding).tvAncMode.setText(R.string.normality);
                    } break;
                    case 1: {
                        ((DeviceActivityBinding)activity.binding).tvAncMode.setText(R.string.noise_reduction);
                    } break;
                    case 2: {
                        ((DeviceActivityBinding)activity.binding).tvAncMode.setText(R.string.transparency);
                    } break;
                    default: {
                        ((DeviceActivityBinding)activity.binding).tvAncMode.setText(R.string.normality);
                    } break;
                }
            } break;
            case 3: {
                Boolean o=(Boolean)obj;
                final DeviceActivity activity=this.activity;
                int i=DeviceActivity.DEFAULT;
                activity.getClass();
                // Only false finishes the screen, and true does nothing. A null value throws when
                // it is unboxed.
                if (!o)
                activity.finish();
            } break;
            case 4: {  DeviceFeature o=(DeviceFeature)obj;
                final DeviceActivity activity=this.activity;
                int i=DeviceActivity.DEFAULT;
                ((DeviceActivityBinding)activity.binding).swDeviceFeature.setChecked(o== DeviceFeature.ON);
            } break;
            case 5: {  KeyLayout o=(KeyLayout)obj;
                final DeviceActivity activity=this.activity;
                int i=DeviceActivity.DEFAULT;
                ((DeviceActivityBinding)activity.binding).swKeyLayout.setChecked(o== KeyLayout.ON);
            } break;
            default: {  EffectMode o=(EffectMode)obj;
                final DeviceActivity activity=this.activity;
                int i=DeviceActivity.DEFAULT;
                ((DeviceActivityBinding)activity.binding).swEffectMode.setChecked(o== EffectMode.ON);
            } break;
        }
    }
}
