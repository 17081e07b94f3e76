/*
 * Handles clicks on the brand screen by action code. Code 0 closes the activity. Codes 1 to 3 pick
 * the ear clip, ear loop or halter earphone type, and any other code picks the headset type.
 */
package app.auth;

import android.view.View;

import com.dallavio.audio.ui.BrandActivity;
import app.device.model.EarphoneType;

public final class BrandClickListener implements View.OnClickListener {
  public final int action;
  public final BrandActivity activity;

  public BrandClickListener(BrandActivity activity, int action) {
    this.action = action;
    this.activity = activity;
  }

  /**
   * Any code outside 0 to 3, including a negative one, falls to the headset branch.
   */
  @Override public final void onClick(View v) {
    switch (action) {
      case 0:
        int i = BrandActivity.DEFAULT;
        activity.finish();
        break;
      case 1:
	    i=BrandActivity.DEFAULT;
        activity.selectEarphoneType(EarphoneType.EAR_CLIP);
        break;
	   case 2: 
	    i=BrandActivity.DEFAULT;
        activity.selectEarphoneType(EarphoneType.EAR_LOOP);
        break;
	    case 3:
	    i=BrandActivity.DEFAULT;
        activity.selectEarphoneType(EarphoneType.HALTER); 
        break;
	      default:
		   i=BrandActivity.DEFAULT;
        activity.selectEarphoneType(EarphoneType.HEADSET);
        break;
	}
  }
}
