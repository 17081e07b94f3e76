/*
 * Holds final references to the root and nineteen child views of one inflated layout: an
 * ImageView, nine ShapeLinearLayout rows, two Switch toggles and six TextView fields. The
 * constructor sets every field once, and getRoot exposes the root through BaseBinding.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import com.hjq.shape.layout.ShapeLinearLayout;
import app.binding.BaseBinding;

/**
 * View binding of layout ai_activity_settings: the root and the views with ids iv_back,
 * ll_broadcast_preference, ll_contact_us, ll_language_select, ll_privacy_policy, ll_server_type,
 * ll_user_agreement, ll_version, ll_voice_speed, ll_voice_wake_up, sw_automatic_broadcast,
 * sw_voice_wake_up, tv_broadcast_preference, tv_language, tv_server_type, tv_title, tv_tts_speed,
 * tv_version_name, tv_wake_up_tip.
 */
public final class SettingsBinding implements BaseBinding {
    public final ConstraintLayout root;
    public final ImageView ivBack;
    /**
     * The nine ll fields are ShapeLinearLayout from the com.hjq.shape package, not the platform
     * LinearLayout used in other bindings.
     */
    public final ShapeLinearLayout llBroadcastPreference;
    public final ShapeLinearLayout llContactUs;
    public final ShapeLinearLayout llLanguageSelect;
    public final ShapeLinearLayout llPrivacyPolicy;
    public final ShapeLinearLayout llServerType;
    public final ShapeLinearLayout llUserAgreement;
    public final ShapeLinearLayout llVersion;
    public final ShapeLinearLayout llVoiceSpeed;
    public final ShapeLinearLayout llVoiceWakeUp;
    /**
     * swAutomaticBroadcast and swVoiceWakeUp are platform Switch views, whose on or off state is
     * read with isChecked and set with setChecked.
     */
    public final Switch swAutomaticBroadcast;
    public final Switch swVoiceWakeUp;
    /**
     * The six TextView fields from tvBroadcastPreference to tvWakeUpTip are plain text views with
     * no input.
     */
    public final TextView tvBroadcastPreference;
    public final TextView tvLanguage;
    public final TextView tvServerType;
    public final TextView tvTitle;
    public final TextView tvTtsSpeed;
    public final TextView tvVersionName;
    public final TextView tvWakeUpTip;

    /**
     * Takes twenty views in declaration order; with nine ShapeLinearLayout parameters in a row, a
     * misordered call compiles and silently crosses fields, so callers must match the order
     * exactly. Each argument is stored unchanged with no null checks.
     */
    public SettingsBinding(final ConstraintLayout root, final ImageView ivBack,
            final ShapeLinearLayout llBroadcastPreference, final ShapeLinearLayout llContactUs,
            final ShapeLinearLayout llLanguageSelect, final ShapeLinearLayout llPrivacyPolicy,
            final ShapeLinearLayout llServerType, final ShapeLinearLayout llUserAgreement,
            final ShapeLinearLayout llVersion, final ShapeLinearLayout llVoiceSpeed,
            final ShapeLinearLayout llVoiceWakeUp, final Switch swAutomaticBroadcast,
            final Switch swVoiceWakeUp, final TextView tvBroadcastPreference, final TextView tvLanguage,
            final TextView tvServerType, final TextView tvTitle, final TextView tvTtsSpeed,
            final TextView tvVersionName, final TextView tvWakeUpTip) {
        this.root = root;
        this.ivBack = ivBack;
        this.llBroadcastPreference = llBroadcastPreference;
        this.llContactUs = llContactUs;
        this.llLanguageSelect = llLanguageSelect;
        this.llPrivacyPolicy = llPrivacyPolicy;
        this.llServerType = llServerType;
        this.llUserAgreement = llUserAgreement;
        this.llVersion = llVersion;
        this.llVoiceSpeed = llVoiceSpeed;
        this.llVoiceWakeUp = llVoiceWakeUp;
        this.swAutomaticBroadcast = swAutomaticBroadcast;
        this.swVoiceWakeUp = swVoiceWakeUp;
        this.tvBroadcastPreference = tvBroadcastPreference;
        this.tvLanguage = tvLanguage;
        this.tvServerType = tvServerType;
        this.tvTitle = tvTitle;
        this.tvTtsSpeed = tvTtsSpeed;
        this.tvVersionName = tvVersionName;
        this.tvWakeUpTip = tvWakeUpTip;
    }

    @Override
    public final View getRoot() {
        // Returns the ConstraintLayout passed as the first constructor argument.
        return root;
    }
}
