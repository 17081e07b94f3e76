/*
 * Holds the views of a password reset screen in final fields filled once by the constructor, with
 * getRoot returning the root layout. It has no phone/email selector or agreement box, but keeps
 * the area code label, two password fields with preview boxes and a code field.
 */
package app.device.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.binding.BaseBinding;

/**
 * Views of the password reset screen (activity_retrieve_password).
 */
public final class RetrievePasswordBinding implements BaseBinding {
    public final LinearLayout rootView;
    public final CheckBox cbPasswordPreview;
    public final CheckBox cbPasswordPreviewAgain;
    public final EditText etPassword;
    public final EditText etPasswordAgain;
    public final EditText etPhoneEmail;
    public final EditText etVcode;
    /**
     * This screen's images are ivBack and ivDown, where several other bindings in this package
     * hold an ivArrow.
     */
    public final ImageView ivBack;
    public final ImageView ivDown;
    public final TextView tvAreaCode;
    public final TextView tvConfirm;
    public final TextView tvGetVcode;

    /**
     * Twelve arguments bind by position in field order. Both CheckBox and all four EditText
     * parameters share types, so an ordering mistake still compiles.
     */
    public RetrievePasswordBinding(LinearLayout root, CheckBox cbPasswordPreview, CheckBox cbPasswordPreviewAgain, EditText etPassword, EditText etPasswordAgain, EditText etPhoneEmail, EditText etVcode, ImageView ivBack, ImageView ivDown, TextView tvAreaCode, TextView tvConfirm, TextView tvGetVcode) {
        this.rootView = root;
        this.cbPasswordPreview = cbPasswordPreview;
        this.cbPasswordPreviewAgain = cbPasswordPreviewAgain;
        this.etPassword = etPassword;
        this.etPasswordAgain = etPasswordAgain;
        this.etPhoneEmail = etPhoneEmail;
        this.etVcode = etVcode;
        this.ivBack = ivBack;
        this.ivDown = ivDown;
        this.tvAreaCode = tvAreaCode;
        this.tvConfirm = tvConfirm;
        this.tvGetVcode = tvGetVcode;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
