/*
 * Dispatches clicks on the device screen by action code. Codes 0 to 5 close the screen, open the
 * name or noise-control dialog, or jump to the EQ, key or firmware screens. Any other code starts
 * the AI home feature for the current device. The dialogs are fields owned by the activity and
 * reused, so each one is shown only when it is not already added.
 */
package app.auth;

import android.view.View;

import com.dallavio.audio.R;
import com.dallavio.audio.data.DeviceInfo;
import com.dallavio.audio.ui.DeviceActivity;
import com.dallavio.audio.ui.EqSettingActivity;
import com.dallavio.audio.ui.EqSettingSpecialActivity;
import com.dallavio.audio.ui.FirmwareUpgradeActivity;
import com.dallavio.audio.ui.KeySettingActivity;
import com.selviro.ai.FeatureAi;
import com.selviro.ai.data.response.UserInfo;
import com.selviro.lib.util.ActivityUtil;
import app.dialog.AncChooseDialog;
import app.dialog.EditDialogFragment;
import app.callback.MultiCallbackHandler;
import app.device.AppContext;
import product.BatteryReader;
import app.util.StringUtils;

public final class DeviceClickListener implements View.OnClickListener {
  public final int action;
  public final DeviceActivity activity;

  public DeviceClickListener(DeviceActivity activity, int action) {
    this.action = action;
    this.activity = activity;
  }

  @Override public final void onClick(View v) {
    switch (action) {
      case 0:
	  int i=DeviceActivity.DEFAULT;
		    activity.finish();
	     break;
	  case 1: 
	  EditDialogFragment editDialogFragment=activity.nameDialog;
        // The isAdded check keeps a quick repeated tap from adding the same fragment instance a
        // second time.
        if (!editDialogFragment.isAdded()) {
            editDialogFragment.title = activity.getString(R.string.device_name);
            editDialogFragment.hint = activity.getString(R.string.please_enter_name);
            // The entered name comes back through a MultiCallbackHandler built with code 16 and
            // this activity.
            editDialogFragment.callback = new MultiCallbackHandler(16, activity);
            editDialogFragment.show(activity.getSupportFragmentManager(), activity.className);
        }
       break;
	   case 2:
        AncChooseDialog ancChooseDialog=activity.ancDialog;
        if (!ancChooseDialog.isAdded()) {
            // The dialog opens on the activity's current noise mode, which DeviceInfoObserver
            // keeps up to date.
            ancChooseDialog.noiseMode = activity.noiseMode;
            ancChooseDialog.activityRef = new com.google.android.material.internal.b_2(13, activity);
            ancChooseDialog.show(activity.getSupportFragmentManager(), activity.className);
        }
     break;
		case 3:
        i=DeviceActivity.DEFAULT;
        activity.getClass();
        // The T50_Pro product type gets its own EQ screen, and every other product type uses the
        // standard one.
        if (AppContext.instance.getCurrentProductType() == BatteryReader.T50_Pro) {
            ActivityUtil.jump(activity, EqSettingSpecialActivity.class);
        }else{
            ActivityUtil.jump(activity, EqSettingActivity.class);
        }
        break;
		   case 4:
         i=DeviceActivity.DEFAULT;
        activity.getClass();
        ActivityUtil.jump(activity, KeySettingActivity.class);
	     break;
			case 5:
		i=DeviceActivity.DEFAULT;
        activity.getClass();
        ActivityUtil.jump(activity, FirmwareUpgradeActivity.class);
	     break;
	 		default: 
			i=DeviceActivity.DEFAULT;
        activity.getClass();
        // Nothing happens when there is no current device.
        DeviceInfo deviceInfo=AppContext.instance.getCurrentDevice();
        if (deviceInfo != null) {
            String userName=StringUtils.getLocalUserName(activity);
            UserInfo userInfo=new UserInfo();
            com.bumptech.glide.manager.r_2 analyticsState=com.bumptech.glide.e_2.k;
            if (analyticsState.z())
            {
                userInfo.setUserName(analyticsState.t().getUserName());
            }else{
                userInfo.setUserName(userName);
            }
            com.bumptech.glide.manager.r_2 analyticsState2=com.bumptech.glide.c_2.j;
            analyticsState2.I(true);
            analyticsState2.J(userInfo);
            // The AI feature is given the device's license as auth info and its MAC as the device
            // id, with record summaries shown, before its home screen opens.
            FeatureAi.getInstance().setDeviceAuthInfo("YOUR_APP_ID", "YOUR_PRODUCT_ID", deviceInfo.getLicense())
                    .setDeviceId(deviceInfo.getMac())
                    .setShowRecordSummary(true)
                    .startAIHome();
        }
	     break;
	}
  }
}
