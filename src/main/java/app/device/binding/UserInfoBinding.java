/*
 * Holds the views of a profile screen in final fields the constructor stores once: two images, six
 * row layouts and three labels beside the root. getRoot returns the root layout.
 */
package app.device.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.binding.BaseBinding;

/**
 * Views of the profile screen (activity_user_info).
 */
public final class UserInfoBinding implements BaseBinding {
    public final LinearLayout rootView;
    public final ImageView ivArrow;
    public final ImageView ivUserAvatar;
    /**
     * There are six rows but only three labels; only the email and nickname rows have a matching
     * TextView in this binding.
     */
    public final LinearLayout llDelAccount;
    public final LinearLayout llEmail;
    public final LinearLayout llNickname;
    public final LinearLayout llPassword;
    public final LinearLayout llPhoneNumber;
    public final LinearLayout llUserAvatar;
    public final TextView tvEmail;
    public final TextView tvLogout;
    public final TextView tvNickname;

    /**
     * Arguments bind by position. The seven LinearLayout parameters, root first, share a type, so
     * their order must match the fields.
     */
    public UserInfoBinding(LinearLayout view, ImageView ivArrow, ImageView ivUserAvatar, LinearLayout llDelAccount, LinearLayout llEmail, LinearLayout llNickname, LinearLayout llPassword, LinearLayout llPhoneNumber, LinearLayout llUserAvatar, TextView tvEmail, TextView tvLogout, TextView tvNickname) {
        this.rootView = view;
        this.ivArrow = ivArrow;
        this.ivUserAvatar = ivUserAvatar;
        this.llDelAccount = llDelAccount;
        this.llEmail = llEmail;
        this.llNickname = llNickname;
        this.llPassword = llPassword;
        this.llPhoneNumber = llPhoneNumber;
        this.llUserAvatar = llUserAvatar;
        this.tvEmail = tvEmail;
        this.tvLogout = tvLogout;
        this.tvNickname = tvNickname;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
