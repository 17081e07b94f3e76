/*
 * Serves the user info screen as a list loader for the media picker.
 */
package app.auth;

import android.content.Context;

import com.dallavio.audio.ui.UserInfoActivity;
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;
import app.playback.ListLoader;

import java.util.ArrayList;

/**
 * Both actions behave the same. Each hands the list and binding to openMediaPicker together with this
 * activity.
 */
public final class UserInfoPickCallback implements ListLoader {
  public final int action;
  public final UserInfoActivity activity;

  public UserInfoPickCallback(UserInfoActivity activity, int action) {
    this.action = action;
    this.activity = activity;
  }

  /**
   * Nothing is returned; results reach the caller only through the given listener.
   */
  @Override public final void loadItems(Context context, ArrayList list, OnKeyValueResultCallbackListener linearEfBinding) {
    switch (action) {
      case 0: 
	    UserInfoActivity activity=this.activity;
        UserInfoActivity.openMediaPicker(activity, context, list, linearEfBinding);
        break;
	 		 default:
			 activity=this.activity;
        UserInfoActivity.openMediaPicker(activity, context, list, linearEfBinding);
	     break;
	}
  }
}
