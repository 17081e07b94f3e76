/*
 * Stores the seven views of the password change screen in final fields and returns the
 * LinearLayout root from getRoot. The password fields and their show-password check boxes come in
 * two matching pairs, one for the entry and one for the repeat.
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
 * Views of the change password screen (activity_edit_password).
 */
public final class EditPasswordBinding implements BaseBinding {
    public final LinearLayout rootView;
    /**
     * The first check box pairs with etPassword and the second, "Again", with etPasswordAgain.
     */
    public final CheckBox cbPasswordPreview;
    public final CheckBox cbPasswordPreviewAgain;
    public final EditText etPassword;
    public final EditText etPasswordAgain;
    public final ImageView ivArrow;
    public final TextView tvConfirm;

    /**
     * Both check boxes come before both EditTexts in the argument list, so a call site must keep
     * that grouping and not interleave them as pairs.
     */
    public EditPasswordBinding(LinearLayout view, CheckBox cbPasswordPreview, CheckBox cbPasswordPreviewAgain, EditText etPassword, EditText etPasswordAgain, ImageView ivArrow, TextView tvConfirm) {
        this.rootView = view;
        this.cbPasswordPreview = cbPasswordPreview;
        this.cbPasswordPreviewAgain = cbPasswordPreviewAgain;
        this.etPassword = etPassword;
        this.etPasswordAgain = etPasswordAgain;
        this.ivArrow = ivArrow;
        this.tvConfirm = tvConfirm;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
