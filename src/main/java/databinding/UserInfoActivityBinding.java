/*
 * Holds final references to the root and fourteen child views of one inflated layout, each set
 * once by the constructor; getRoot returns the root to code working through BaseBinding.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import com.google.android.material.imageview.ShapeableImageView;
import com.hjq.shape.layout.ShapeLinearLayout;
import app.binding.BaseBinding;

/**
 * View binding of layout ai_activity_user_info: the root and the views with ids cl_device_activation,
 * iv_avatar, iv_back, ll_avatar, ll_delete_account, ll_email, ll_nickname, ll_password, ll_phone,
 * tv_email, tv_logout, tv_nickname, tv_nickname_title, tv_phone.
 */
public final class UserInfoActivityBinding implements BaseBinding {
    public final ConstraintLayout root;
    /**
     * clDeviceActivation is a second ConstraintLayout, separate from root, so the two must not be
     * confused when passed to the constructor.
     */
    public final ConstraintLayout clDeviceActivation;
    /**
     * ivAvatar is a Material ShapeableImageView, an image view whose outline can be shaped through
     * a ShapeAppearanceModel.
     */
    public final ShapeableImageView ivAvatar;
    public final ImageView ivBack;
    /**
     * llAvatar is a plain LinearLayout, while the five other ll fields are ShapeLinearLayout.
     */
    public final LinearLayout llAvatar;
    public final ShapeLinearLayout llDeleteAccount;
    public final ShapeLinearLayout llEmail;
    public final ShapeLinearLayout llNickname;
    public final ShapeLinearLayout llPassword;
    public final ShapeLinearLayout llPhone;
    /**
     * The five TextView fields from tvEmail to tvPhone are plain text views with no input.
     */
    public final TextView tvEmail;
    public final TextView tvLogout;
    public final TextView tvNickname;
    public final TextView tvNicknameTitle;
    public final TextView tvPhone;

    /**
     * Takes fifteen views in declaration order and stores them unchanged; swapping the two
     * ConstraintLayout, five ShapeLinearLayout or five TextView arguments compiles but crosses the
     * matching fields.
     */
    public UserInfoActivityBinding(final ConstraintLayout root, final ConstraintLayout clDeviceActivation,
            final ShapeableImageView ivAvatar, final ImageView ivBack, final LinearLayout llAvatar,
            final ShapeLinearLayout llDeleteAccount, final ShapeLinearLayout llEmail,
            final ShapeLinearLayout llNickname, final ShapeLinearLayout llPassword,
            final ShapeLinearLayout llPhone, final TextView tvEmail, final TextView tvLogout,
            final TextView tvNickname, final TextView tvNicknameTitle, final TextView tvPhone) {
        this.root = root;
        this.clDeviceActivation = clDeviceActivation;
        this.ivAvatar = ivAvatar;
        this.ivBack = ivBack;
        this.llAvatar = llAvatar;
        this.llDeleteAccount = llDeleteAccount;
        this.llEmail = llEmail;
        this.llNickname = llNickname;
        this.llPassword = llPassword;
        this.llPhone = llPhone;
        this.tvEmail = tvEmail;
        this.tvLogout = tvLogout;
        this.tvNickname = tvNickname;
        this.tvNicknameTitle = tvNicknameTitle;
        this.tvPhone = tvPhone;
    }

    @Override
    public final View getRoot() {
        // Returns the root ConstraintLayout, not clDeviceActivation, widened to View.
        return root;
    }
}
