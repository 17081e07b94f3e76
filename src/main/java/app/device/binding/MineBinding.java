/*
 * Holds the views of a personal tab in final fields set once by the constructor: a user image,
 * five row layouts, three labels and the root. getRoot returns that root layout.
 */
package app.device.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.binding.BaseBinding;

/**
 * Views of the "mine" tab (fragment_mine).
 */
public final class MineBinding implements BaseBinding {
    public final LinearLayout rootView;
    public final ImageView ivUser;
    /**
     * The five row layouts are in alphabetical order here and in the constructor, and the
     * arguments must match that order by position.
     */
    public final LinearLayout llAboutUs;
    public final LinearLayout llContactService;
    public final LinearLayout llLanguage;
    public final LinearLayout llPrivacyPolicy;
    public final LinearLayout llUserAgreement;
    public final TextView tvAppVersion;
    public final TextView tvLanguage;
    public final TextView tvUsername;

    /**
     * Nothing is checked or copied, so each field keeps the exact object passed in.
     */
    public MineBinding(LinearLayout view, ImageView ivUser, LinearLayout llAboutUs, LinearLayout llContactService, LinearLayout llLanguage, LinearLayout llPrivacyPolicy, LinearLayout llUserAgreement, TextView tvAppVersion, TextView tvLanguage, TextView tvUsername) {
        this.rootView = view;
        this.ivUser = ivUser;
        this.llAboutUs = llAboutUs;
        this.llContactService = llContactService;
        this.llLanguage = llLanguage;
        this.llPrivacyPolicy = llPrivacyPolicy;
        this.llUserAgreement = llUserAgreement;
        this.tvAppVersion = tvAppVersion;
        this.tvLanguage = tvLanguage;
        this.tvUsername = tvUsername;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
