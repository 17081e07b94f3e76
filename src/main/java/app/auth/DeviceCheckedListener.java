/*
 * Turns a switch change on the device screen into a repository write through the activity's view
 * model. Action 0 sets the device feature, 1 sets the key layout, and any other code sets the
 * sound mode. Each is written as ON when checked and OFF otherwise.
 */
package app.auth;

import android.widget.CompoundButton;

import com.dallavio.audio.ui.DeviceActivity;
import app.device.model.DeviceFeature;
import app.device.model.EffectMode;
import app.device.model.KeyLayout;
import viewmodel.DeviceViewModel;

public final class DeviceCheckedListener implements CompoundButton.OnCheckedChangeListener {
  public final int action;
  public final DeviceActivity activity;

  public DeviceCheckedListener(DeviceActivity activity, int action) {
    this.action = action;
    this.activity = activity;
  }

  @Override public final void onCheckedChanged(CompoundButton button, boolean checked) {
    switch (action) {
      case 0: 
	   int i=DeviceActivity.DEFAULT;
        activity.getClass();
        // Only changes the user makes by pressing are written. When DeviceInfoObserver calls
        // setChecked from code, the switch is not pressed, so the mirrored state is not sent back
        // to the repository.
        if (button.isPressed()) {
          DeviceViewModel deviceViewModel=activity.viewModel;
          DeviceFeature feature=checked ? DeviceFeature.ON : DeviceFeature.OFF;
          deviceViewModel.repository.setDeviceType(feature);
        }
       break;
	  case 1: 
	   i=DeviceActivity.DEFAULT;
        activity.getClass();
        if (button.isPressed()) {
          DeviceViewModel deviceViewModel2=activity.viewModel;
          KeyLayout layout=checked ? KeyLayout.ON : KeyLayout.OFF;
          deviceViewModel2.repository.setKeyLayout(layout);
        }
       break;
	 		default:
			 i=DeviceActivity.DEFAULT;
        activity.getClass();
        if (button.isPressed()) {
            DeviceViewModel deviceViewModel3=activity.viewModel;
            EffectMode mode=checked ? EffectMode.ON : EffectMode.OFF;
            deviceViewModel3.repository.setSoundMode(mode);
        }
	     break;
	}
  }
}
