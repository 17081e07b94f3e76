/*
 * Routes clicks on the user info screen by action code. The actions are close, photo choice,
 * nickname edit, and jumps to the phone, email and password editors. Code 6 asks about account
 * deletion, and any other code asks for log-out confirmation. Dialogs are the activity's reused
 * fragments and are shown only when not already added.
 */
package app.auth;

import android.view.View;

import com.dallavio.audio.R;
import com.dallavio.audio.ui.EditEmailActivity;
import com.dallavio.audio.ui.EditPasswordActivity;
import com.dallavio.audio.ui.EditPhoneActivity;
import com.dallavio.audio.ui.UserInfoActivity;
import app.dialog.EditDialogFragment;
import app.dialog.MessageDialogFragment;
import app.dialog.PhotoChooseDialog;
import com.selviro.lib.util.ActivityUtil;

public final class UserInfoClickListener implements View.OnClickListener {
  public final int action;
  public final UserInfoActivity activity;

  public UserInfoClickListener(UserInfoActivity activity, int action) {
    this.action = action;
    this.activity = activity;
  }

  @Override public final void onClick(View v) {
    switch (action) {
      case 0:
		  int i=UserInfoActivity.defaultValue;
		  activity.finish();
	    break;
      case 1:  
	    PhotoChooseDialog photoChooseDialog = activity.imagePicker;
        if (!photoChooseDialog.isAdded()) {
            photoChooseDialog.show(activity.getSupportFragmentManager(), activity.className);
            // The host is set after show is called. Because show commits the fragment
            // asynchronously, the field is in place before the dialog is created.
            photoChooseDialog.userInfoHost = new UserInfoUploadCallback(activity);
        }
        break;
			  case 2:
        EditDialogFragment editDialogFragment=activity.progressDialog;
        if (!editDialogFragment.isAdded()) {
            editDialogFragment.title = activity.getString(R.string.nickname);
            editDialogFragment.hint = activity.getString(R.string.please_input_nickname);
            // Code 0 marks this as the nickname dialog, so its cancel stays silent.
            editDialogFragment.callback = new UserInfoCallbacks(activity, 0);
            editDialogFragment.show(activity.getSupportFragmentManager(), activity.className);
        }
         break;
			  case 3:
		    i=UserInfoActivity.defaultValue;
        activity.getClass();
        ActivityUtil.jump(activity, EditPhoneActivity.class);
	     break;
		 case 4:
		    i=UserInfoActivity.defaultValue;
        activity.getClass();
        ActivityUtil.jump(activity, EditEmailActivity.class);
	     break;
	 		 case 5:
		     i=UserInfoActivity.defaultValue;
        activity.getClass();
        ActivityUtil.jump(activity, EditPasswordActivity.class);
	     break;
			  case 6: 
		  i=UserInfoActivity.defaultValue;
        // Deletion goes through showProgress with the question text and a UserInfoMediaCallback of
        // code 0. Its confirm sends the delete request, and its cancel shows nothing.
        activity.showProgress(activity.getString(R.string.ask_delete_account), new UserInfoMediaCallback(activity, 0));
        break;
	 		 default: 
		    i=UserInfoActivity.defaultValue;
        String string=activity.getString(R.string.ask_log_out);
        // Code 1 gives a silent cancel and a confirm that logs out and closes the screen.
        UserInfoCallbacks userInfoCallbacks=new UserInfoCallbacks(activity, 1);
        MessageDialogFragment messageDialogFragment=activity.resultDialog;
        if (!messageDialogFragment.isAdded()) {
            messageDialogFragment.title=activity.getString(R.string.tips);
            messageDialogFragment.message=string;
            messageDialogFragment.listener=userInfoCallbacks;
            messageDialogFragment.show(activity.getSupportFragmentManager(), activity.className);
        }
	     break;
	}
  }
}
