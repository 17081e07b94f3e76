/*
 * Builds the profile screen: it binds its views, shows the chosen language and the app version,
 * refreshes the name and avatar on every resume, and routes each tap through a MineClickListener.
 * initData fills languageOptions, which the language picker reads when it opens. The picker is a
 * single dialog instance held for the fragment's lifetime. initView's label and
 * MineClickListener's preselected row both come from the same stored language setting, so they
 * agree.
 */
package home;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.manager.r_2;
import com.dallavio.audio.R;
import com.selviro.ai.data.response.UserInfo;
import com.selviro.lib.util.MultiLanguageUtils;
import com.selviro.lib.util.StringUtil;
import com.selviro.lib.util.VersionUtil;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import app.device.binding.MineBinding;

import app.dialog.WheelPickerDialogFragment;

import base.BaseFragment;

public class MineFragment extends BaseFragment<MineBinding> {
    /**
     * Three labels in fixed order, follow system, Chinese, English, matching the indexes
     * MineClickListener sets as the selected row; null until initData runs.
     */
    public List languageOptions;
    /**
     * Created with the fragment and reused for every opening of the language picker.
     */
    public final WheelPickerDialogFragment settings = new WheelPickerDialogFragment();
    /**
     * Set to 0 in the static initializer below.
     */
    public static final int DEFAULT_POSITION;

    static {
        DEFAULT_POSITION = 0;
    }

    @Override
    public final app.binding.BaseBinding inflateBinding(LayoutInflater inflater, ViewGroup container) {
        // attachToRoot is false; the caller attaches the returned view.
        View view = inflater.inflate(R.layout.fragment_mine, container, false);
        // i tracks the id being looked up, so the exception below can name the first missing view.
        int i = R.id.iv_user;
        ImageView ivUser = (ImageView) com.bumptech.glide.c_2.t(view, R.id.iv_user);
        if (ivUser != null) {
            i = R.id.ll_about_us;
            LinearLayout llAboutUs = (LinearLayout) com.bumptech.glide.c_2.t(view, R.id.ll_about_us);
            if (llAboutUs != null) {
                i = R.id.ll_app_version;
                // ll_app_version has to exist but is not kept; the binding receives only the views
                // it stores.
                if ((LinearLayout) com.bumptech.glide.c_2.t(view, R.id.ll_app_version) != null) {
                    i = R.id.ll_contact_service;
                    LinearLayout llContactService = (LinearLayout) com.bumptech.glide.c_2.t(view,
                            R.id.ll_contact_service);
                    if (llContactService != null) {
                        i = R.id.ll_language;
                        LinearLayout llLanguage = (LinearLayout) com.bumptech.glide.c_2.t(view, R.id.ll_language);
                        if (llLanguage != null) {
                            i = R.id.ll_privacy_policy;
                            LinearLayout llPrivacyPolicy = (LinearLayout) com.bumptech.glide.c_2.t(view,
                                    R.id.ll_privacy_policy);
                            if (llPrivacyPolicy != null) {
                                i = R.id.ll_user_agreement;
                                LinearLayout llUserAgreement = (LinearLayout) com.bumptech.glide.c_2.t(view,
                                        R.id.ll_user_agreement);
                                if (llUserAgreement != null) {
                                    i = R.id.tv_app_version;
                                    TextView tvAppVersion = (TextView) com.bumptech.glide.c_2.t(view,
                                            R.id.tv_app_version);
                                    if (tvAppVersion != null) {
                                        i = R.id.tv_language;
                                        TextView tvLanguage = (TextView) com.bumptech.glide.c_2.t(view,
                                                R.id.tv_language);
                                        if (tvLanguage != null) {
                                            i = R.id.tv_username;
                                            TextView tvUsername = (TextView) com.bumptech.glide.c_2.t(view,
                                                    R.id.tv_username);
                                            if (tvUsername != null) {
                                                // The root is cast to LinearLayout, so the layout's
                                                // root element must be one or the cast throws.
                                                return new MineBinding((LinearLayout) view, ivUser, llAboutUs,
                                                        llContactService, llLanguage, llPrivacyPolicy,
                                                        llUserAgreement, tvAppVersion, tvLanguage, tvUsername);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the package:type/entry form, for example ending in id/tv_username
        // when that view is absent.
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initData() {
        // getString resolves against the current configuration, so the labels are in the app's
        // language at the time initData runs.
        Object[] labels = {getString(R.string.follow_system), getString(R.string.language_chinese),
                getString(R.string.language_english)};
        ArrayList list = new ArrayList<>(3);
        for (int i = 0; i < 3; i++) {
            Object label = labels[i];
            // A null label stops here with NullPointerException instead of entering the list.
            Objects.requireNonNull(label);
            list.add(label);
        }
        // Wrapped unmodifiable, so writes through this reference, including the picker's copy of
        // it, throw.
        languageOptions = Collections.unmodifiableList(list);
    }

    /**
     * Kinds 0 to 5 map onto the branches of MineClickListener.onClick, with 5 reaching its default
     * branch.
     */
    @Override
    public final void initListeners() {
        ((MineBinding) this.binding).ivUser.setOnClickListener(new MineClickListener(this, 0));
        ((MineBinding) this.binding).llLanguage.setOnClickListener(new MineClickListener(this, 1));
        ((MineBinding) this.binding).llContactService.setOnClickListener(new MineClickListener(this, 2));
        ((MineBinding) this.binding).llAboutUs.setOnClickListener(new MineClickListener(this, 3));
        ((MineBinding) this.binding).llPrivacyPolicy.setOnClickListener(new MineClickListener(this, 4));
        ((MineBinding) this.binding).llUserAgreement.setOnClickListener(new MineClickListener(this, 5));
    }

    @Override
    public final void initView() {
        Locale languageSetting = MultiLanguageUtils.getLanguageSetting();
        // English is tested before Chinese; any other setting, such as following the system, shows
        // the follow-system label.
        if (languageSetting.getLanguage().equals(Locale.ENGLISH.getLanguage())) {
            ((MineBinding) this.binding).tvLanguage.setText(R.string.language_english);
        } else if (languageSetting.getLanguage().equals(Locale.CHINESE.getLanguage())) {
            ((MineBinding) this.binding).tvLanguage.setText(R.string.language_chinese);
        } else {
            ((MineBinding) this.binding).tvLanguage.setText(R.string.follow_system);
        }
        ((MineBinding) this.binding).tvAppVersion.setText(VersionUtil.getVersionName(getContext()));
    }

    @Override
    public void onResume() {
        super.onResume();
        // z() chooses between the filled-in branch and the fallback; when it is true but t()
        // returns null, name and avatar keep what they showed before.
        r_2 userState = com.bumptech.glide.e_2.k;
        if (userState.z()) {
            UserInfo userInfo = userState.t();
            if (userInfo != null) {
                ((MineBinding) this.binding).tvUsername.setText(userInfo.getNickName());
                // A null or empty icon URL falls back to the default user drawable; otherwise
                // Glide loads the URL and crops it to a circle.
                if (!StringUtil.isNullOrEmpty(userInfo.getIconUrl())) {
                    com.bumptech.glide.Glide.with(this)
                            .load(userInfo.getIconUrl())
                            .transform(new CircleCrop())
                            .into(((MineBinding) this.binding).ivUser);
                } else {
                    ((MineBinding) this.binding).ivUser.setImageResource(R.drawable.ic_user);
                }
            }
        } else {
            ((MineBinding) this.binding).tvUsername.setText(R.string.not_login);
            ((MineBinding) this.binding).ivUser.setImageResource(R.drawable.ic_user);
        }
    }
}
