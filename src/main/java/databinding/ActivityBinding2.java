/*
 * Holds the views of the phone-binding screen as typed fields, set once in the constructor.
 * getRoot returns the layout that contains them.
 */
package databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import app.binding.BaseBinding;

/**
 * View binding of layout ai_activity_bind_phone: the root and the views with ids iv_back,
 * ll_phone_code, tv_change, tv_get_vcode, tv_not_bind, tv_phone_code, tv_user_id, tv_vcode.
 */
public final class ActivityBinding2 implements BaseBinding {
    public final ConstraintLayout root;
    public final ImageView ivBack;
    public final LinearLayout llPhoneCode;
    public final TextView tvChange;
    public final TextView tvGetVcode;
    public final TextView tvNotBind;
    public final TextView tvPhoneCode;
    /**
     * tvUserId and tvVcode are EditText, so the user can type into them and callers read the text
     * back with getText.
     */
    public final EditText tvUserId;
    public final EditText tvVcode;

    /**
     * Stores each argument unchanged, with no null checks, in the order of the ids in the class
     * comment.
     */
    public ActivityBinding2(final ConstraintLayout root, final ImageView ivBack,
            final LinearLayout llPhoneCode, final TextView tvChange, final TextView tvGetVcode,
            final TextView tvNotBind, final TextView tvPhoneCode, final EditText tvUserId,
            final EditText tvVcode) {
        this.root = root;
        this.ivBack = ivBack;
        this.llPhoneCode = llPhoneCode;
        this.tvChange = tvChange;
        this.tvGetVcode = tvGetVcode;
        this.tvNotBind = tvNotBind;
        this.tvPhoneCode = tvPhoneCode;
        this.tvUserId = tvUserId;
        this.tvVcode = tvVcode;
    }

    /**
     * Returns the root given to the constructor.
     */
    @Override
    public final View getRoot() {
        return root;
    }
}
