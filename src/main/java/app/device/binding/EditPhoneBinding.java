/*
 * Stores the six views of the phone change screen in final fields and returns the LinearLayout
 * root from getRoot. It has the same field set and order as EditEmailBinding.
 */
package app.device.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.binding.BaseBinding;

/**
 * Views of the change phone screen (activity_edit_phone).
 */
public final class EditPhoneBinding implements BaseBinding {
    public final LinearLayout rootView;
    /**
     * This field is named etPhoneEmail like its e-mail counterpart, so code shared between the two
     * screens can use the same name.
     */
    public final EditText etPhoneEmail;
    public final EditText etVcode;
    public final ImageView ivArrow;
    public final TextView tvConfirm;
    public final TextView tvGetVcode;

    /**
     * The two EditTexts and the two TextViews are adjacent same-type pairs, so a swap between them
     * compiles.
     */
    public EditPhoneBinding(LinearLayout view, EditText etPhoneEmail, EditText etVcode, ImageView ivArrow, TextView tvConfirm, TextView tvGetVcode) {
        this.rootView = view;
        this.etPhoneEmail = etPhoneEmail;
        this.etVcode = etVcode;
        this.ivArrow = ivArrow;
        this.tvConfirm = tvConfirm;
        this.tvGetVcode = tvGetVcode;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
