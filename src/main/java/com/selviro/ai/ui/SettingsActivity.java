/*
 * Builds the settings screen from the app-wide AppConfigHolder.config. createBinding inflates the
 * layout and stops with an exception naming the first required view that is absent; initData fills
 * four option lists from string resources; initListeners attaches click, long-click and
 * check-change listeners; initView turns stored config values into labels, switch states and row
 * visibility. initView also consults AuthManagerHolder.instance to decide whether the server-type
 * row appears, reads the package's version name, and maps the current locale onto one of the
 * language labels. The option lists stay null until initData runs, and every view access relies on
 * binding having been set.
 */
package com.selviro.ai.ui;

import android.content.pm.PackageManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.listeners.SettingsCheckListener;
import app.listeners.SettingsClickListener;
import app.listeners.LongClickHandler;

import com.bumptech.glide.c_2;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.dallavio.audio.R;
import com.selviro.ai.ui.base.BaseActivity;

import app.assistant.ConfirmDialog;
import app.assistant.LoadingDialog;
import app.assistant.PickerDialogFragment;

import app.audio.FeatureLog;

import app.device.AppContext;

import app.binding.BaseBinding;

import app.common.Constants;

import app.util.StringUtils;

import databinding.SettingsBinding;

import app.manager.AppConfig;
import app.manager.AppConfigHolder;
import app.manager.AuthManager;
import app.manager.AuthManagerHolder;

import java.util.List;
import java.util.Locale;

public class SettingsActivity extends BaseActivity<SettingsBinding> {

    public static final int DEFAULT_FLAG = 0;

    /**
     * Holds slow, normal and fast in that order; null until initData runs.
     */
    public List speedOptions;
    /**
     * Holds auto, China and other in that order, matching the three serverType labels initView can
     * show.
     */
    public List serverTypeOptions;
    /**
     * Holds follow system, speaker and earphone in that order, the same order as the
     * serverTypeMode values 0, 1 and 2 that initView maps to labels.
     */
    public List audioOutputOptions;
    /**
     * Fifteen entries: follow system first, then English, simplified and traditional Chinese,
     * French, German, Russian, Vietnamese, Japanese, Italian, Spanish, Ukrainian, Thai, Korean and
     * Indonesian. This order differs from the order of the locale checks in initView.
     */
    public List languageOptions;
    /**
     * These three dialog objects are created once per activity instance, before createBinding
     * runs.
     */
    public final PickerDialogFragment settingsStore = new PickerDialogFragment();
    public final LoadingDialog dialogHelper = new LoadingDialog();
    public final ConfirmDialog tipDialog = new ConfirmDialog();

    /**
     * Inflates the layout with no parent and checks the required ids in a fixed order. It returns
     * a SettingsBinding with the root and nineteen views. cl_title_bar, ll_ai_model_info,
     * ll_automatic_broadcast, sv_content, tv_ai_model_code, tv_ai_model_name and tv_contact_us_tip
     * are only null-checked, so the layout must contain them although the binding does not keep
     * them; the automatic-broadcast switch is kept while its row is not.
     */
    @Override
    public final BaseBinding createBinding() {
        View view = getLayoutInflater().inflate(R.layout.ai_activity_settings, null, false);
        // Look up every required view; the id of the first missing one is reported
        int missingId = R.id.cl_title_bar;
        if ((ConstraintLayout) c_2.t(view, R.id.cl_title_bar) != null) {
            // missingId is overwritten just before each check, so on failure it holds the id of
            // the check that failed; if only iv_back is absent, the title-bar check passes and the
            // exception names iv_back.
            missingId = R.id.iv_back;
            ImageView ivBack = (ImageView) c_2.t(view, R.id.iv_back);
            if (ivBack != null) {
                missingId = R.id.ll_ai_model_info;
                if ((LinearLayout) c_2.t(view, R.id.ll_ai_model_info) != null) {
                    missingId = R.id.ll_automatic_broadcast;
                    if ((ShapeLinearLayout) c_2.t(view, R.id.ll_automatic_broadcast) != null) {
                        missingId = R.id.ll_broadcast_preference;
                        ShapeLinearLayout llBroadcastPreference = (ShapeLinearLayout) c_2.t(view, R.id.ll_broadcast_preference);
                        if (llBroadcastPreference != null) {
                            missingId = R.id.ll_contact_us;
                            ShapeLinearLayout llContactUs = (ShapeLinearLayout) c_2.t(view, R.id.ll_contact_us);
                            if (llContactUs != null) {
                                missingId = R.id.ll_language_select;
                                ShapeLinearLayout llLanguageSelect = (ShapeLinearLayout) c_2.t(view, R.id.ll_language_select);
                                if (llLanguageSelect != null) {
                                    missingId = R.id.ll_privacy_policy;
                                    ShapeLinearLayout llPrivacyPolicy = (ShapeLinearLayout) c_2.t(view,
                                            R.id.ll_privacy_policy);
                                    if (llPrivacyPolicy != null) {
                                        missingId = R.id.ll_server_type;
                                        ShapeLinearLayout llServerType = (ShapeLinearLayout) c_2.t(view,
                                                R.id.ll_server_type);
                                        if (llServerType != null) {
                                            missingId = R.id.ll_user_agreement;
                                            ShapeLinearLayout llUserAgreement = (ShapeLinearLayout) c_2.t(view,
                                                    R.id.ll_user_agreement);
                                            if (llUserAgreement != null) {
                                                missingId = R.id.ll_version;
                                                ShapeLinearLayout llVersion = (ShapeLinearLayout) c_2.t(view,
                                                        R.id.ll_version);
                                                if (llVersion != null) {
                                                    missingId = R.id.ll_voice_speed;
                                                    ShapeLinearLayout llVoiceSpeed = (ShapeLinearLayout) c_2.t(view,
                                                            R.id.ll_voice_speed);
                                                    if (llVoiceSpeed != null) {
                                                        missingId = R.id.ll_voice_wake_up;
                                                        ShapeLinearLayout llVoiceWakeUp = (ShapeLinearLayout) c_2.t(view,
                                                                R.id.ll_voice_wake_up);
                                                        if (llVoiceWakeUp != null) {
                                                            missingId = R.id.sv_content;
                                                            if ((ScrollView) c_2.t(view, R.id.sv_content) != null) {
                                                                missingId = R.id.sw_automatic_broadcast;
                                                                Switch swAutomaticBroadcast = (Switch) c_2.t(view,
                                                                        R.id.sw_automatic_broadcast);
                                                                if (swAutomaticBroadcast != null) {
                                                                    missingId = R.id.sw_voice_wake_up;
                                                                    Switch swVoiceWakeUp = (Switch) c_2.t(view,
                                                                            R.id.sw_voice_wake_up);
                                                                    if (swVoiceWakeUp != null) {
                                                                        missingId = R.id.tv_ai_model_code;
                                                                        if ((TextView) c_2.t(view,
                                                                                R.id.tv_ai_model_code) != null) {
                                                                            missingId = R.id.tv_ai_model_name;
                                                                            if ((TextView) c_2.t(view,
                                                                                    R.id.tv_ai_model_name) != null) {
                                                                                missingId = R.id.tv_broadcast_preference;
                                                                                TextView tvBroadcastPreference = (TextView) c_2.t(view,
                                                                                        R.id.tv_broadcast_preference);
                                                                                if (tvBroadcastPreference != null) {
                                                                                    missingId = R.id.tv_contact_us_tip;
                                                                                    if ((TextView) c_2.t(view,
                                                                                            R.id.tv_contact_us_tip) != null) {
                                                                                        missingId = R.id.tv_language;
                                                                                        TextView tvLanguage = (TextView) c_2.t(view,
                                                                                                R.id.tv_language);
                                                                                        if (tvLanguage != null) {
                                                                                            missingId = R.id.tv_server_type;
                                                                                            TextView tvServerType = (TextView) c_2.t(view,
                                                                                                    R.id.tv_server_type);
                                                                                            if (tvServerType != null) {
                                                                                                missingId = R.id.tv_title;
                                                                                                TextView tvTitle = (TextView) c_2.t(view,
                                                                                                        R.id.tv_title);
                                                                                                if (tvTitle != null) {
                                                                                                    missingId = R.id.tv_tts_speed;
                                                                                                    TextView tvTtsSpeed = (TextView) c_2.t(view,
                                                                                                            R.id.tv_tts_speed);
                                                                                                    if (tvTtsSpeed != null) {
                                                                                                        missingId = R.id.tv_version_name;
                                                                                                        TextView tvVersionName = (TextView) c_2.t(view,
                                                                                                                R.id.tv_version_name);
                                                                                                        if (tvVersionName != null) {
                                                                                                            missingId = R.id.tv_wake_up_tip;
                                                                                                            TextView tvWakeUpTip = (TextView) c_2.t(view,
                                                                                                                    R.id.tv_wake_up_tip);
                                                                                                            if (tvWakeUpTip != null) {
                                                                                                                // Reached only after every check passed; the root
                                                                                                                // view is cast to ConstraintLayout, so the layout's
                                                                                                                // root element must have that type.
                                                                                                                return new SettingsBinding((ConstraintLayout) view, ivBack,
                                                                                                                        llBroadcastPreference, llContactUs, llLanguageSelect,
                                                                                                                        llPrivacyPolicy, llServerType, llUserAgreement,
                                                                                                                        llVersion, llVoiceSpeed, llVoiceWakeUp,
                                                                                                                        swAutomaticBroadcast, swVoiceWakeUp,
                                                                                                                        tvBroadcastPreference, tvLanguage, tvServerType,
                                                                                                                        tvTitle, tvTtsSpeed, tvVersionName, tvWakeUpTip);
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
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a null check fails; getResourceName yields the full package:type/name
        // form so the message identifies the view.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initData() {
        // getString resolves each label once, in the configuration current at this moment, and
        // List.of makes the lists immutable, so later locale changes are not reflected until
        // initData runs again.
        speedOptions = List.of(getString(R.string.slow), getString(R.string.normal), getString(R.string.fast));
        audioOutputOptions = List.of(getString(R.string.follow_system), getString(R.string.speaker), getString(R.string.earphone));
        serverTypeOptions = List.of(getString(R.string.ai_auto), getString(R.string.server_type_china), getString(R.string.server_type_other));
        languageOptions = List.of(getString(R.string.follow_system),
                getString(R.string.language_select_english),
                getString(R.string.language_select_chinese_simplified),
                getString(R.string.language_select_chinese_traditional),
                getString(R.string.language_select_french),
                getString(R.string.language_select_german),
                getString(R.string.language_select_russian),
                getString(R.string.language_select_vietnamese),
                getString(R.string.language_select_japanese),
                getString(R.string.language_select_italian),
                getString(R.string.language_select_spanish),
                getString(R.string.language_select_ukrainian),
                getString(R.string.language_select_thai),
                getString(R.string.language_select_korean),
                getString(R.string.language_select_indonesian)
        );
    }

    @Override
    public final void initListeners() {
        // The title responds to a long press through LongClickHandler with this activity and 0.
        this.binding.tvTitle.setOnLongClickListener(new LongClickHandler(this, 0));

        // Every row and the back icon share SettingsClickListener, each with this activity and a
        // distinct int: 2 back, 3 speed, 4 broadcast preference, 5 privacy, 6 agreement, 7
        // contact, 8 version, 0 server type, 1 language.
        this.binding.ivBack.setOnClickListener(new SettingsClickListener(this, 2));
        this.binding.llVoiceSpeed.setOnClickListener(new SettingsClickListener(this, 3));
        this.binding.llBroadcastPreference.setOnClickListener(new SettingsClickListener(this, 4));
        // The two switches use SettingsCheckListener with 0 and 1 only; no activity reference is
        // passed.
        this.binding.swVoiceWakeUp.setOnCheckedChangeListener(new SettingsCheckListener(0));
        this.binding.swAutomaticBroadcast.setOnCheckedChangeListener(new SettingsCheckListener(1));
        this.binding.llPrivacyPolicy.setOnClickListener(new SettingsClickListener(this, 5));
        this.binding.llUserAgreement.setOnClickListener(new SettingsClickListener(this, 6));
        this.binding.llContactUs.setOnClickListener(new SettingsClickListener(this, 7));
        this.binding.llVersion.setOnClickListener(new SettingsClickListener(this, 8));
        this.binding.llServerType.setOnClickListener(new SettingsClickListener(this, 0));
        this.binding.llLanguageSelect.setOnClickListener(new SettingsClickListener(this, 1));
    }

    @Override
    public final void initView() {
        StringUtils.setupWindow(getWindow());
        // The second argument true is passed after the common window setup, so this screen's
        // status bar is set on top of what setupWindow did.
        StringUtils.setStatusBarLightMode(this.getWindow(), true);
        // Values are read from the config once here, so later config changes do not reach these
        // views until initView runs again.
        final AppConfig appConfig = AppConfigHolder.config;
        // The value of serverTypeCache picks the speed label: 30 shows slow, 50 normal, 70 fast,
        // and any other value, such as 40 or 0, falls back to normal.
        final int tvSpeed = appConfig.serverTypeCache;
        if (tvSpeed == 50) {
            this.binding.tvTtsSpeed.setText(getString(R.string.normal));
        } else if (tvSpeed == 30) {
            this.binding.tvTtsSpeed.setText(getString(R.string.slow));
        } else if (tvSpeed == 70) {
            this.binding.tvTtsSpeed.setText(getString(R.string.fast));
        } else {
            this.binding.tvTtsSpeed.setText(getString(R.string.normal));
        }

        // serverTypeMode 0, 1 and 2 map to follow system, speaker and earphone; any other value
        // leaves the label with whatever text the layout gave it.
        final int useSpeaker = appConfig.serverTypeMode;
        if (useSpeaker == 0) {
            this.binding.tvBroadcastPreference.setText(R.string.follow_system);
        } else if (useSpeaker == 1) {
            this.binding.tvBroadcastPreference.setText(R.string.speaker);
        } else if (useSpeaker == 2) {
            this.binding.tvBroadcastPreference.setText(R.string.earphone);
        }

        // serverType 0 shows auto, and the two Constants values show China or other; an unmatched
        // value leaves the layout's text in place.
        int serverType = appConfig.serverType;
        if (serverType == 0) {
            this.binding.tvServerType.setText(R.string.ai_auto);
        } else if (serverType == Constants.SERVER_TYPE_CHINA) {
            this.binding.tvServerType.setText(R.string.server_type_china);
        } else if (serverType == Constants.SERVER_TYPE_OTHER) {
            this.binding.tvServerType.setText(R.string.server_type_other);
        }

        // If the check-change listeners are already attached when this runs, setChecked with a
        // state different from the current one invokes them, as a user toggle would.
        this.binding.swAutomaticBroadcast.setChecked(appConfig.useDefaultLocale);
        this.binding.swVoiceWakeUp.setChecked(appConfig.useLocaleServer);
        // The name is chosen by AppContext.isChinese and passed as the format argument of
        // voice_wake_up_tip.
        String text = AppContext.isChinese(this) ? appConfig.defaultNameA : appConfig.defaultNameB;

        this.binding.tvWakeUpTip.setText(SettingsActivity.this.getString(R.string.voice_wake_up_tip, text));
        // enableDebug alone decides both the privacy-policy and user-agreement rows.
        this.binding.llPrivacyPolicy.setVisibility(appConfig.enableDebug ? View.VISIBLE : View.GONE);
        this.binding.llUserAgreement.setVisibility(appConfig.enableDebug ? View.VISIBLE : View.GONE);
        // Each of these rows is driven by exactly one config flag: offlineMode for broadcast
        // preference, enableSync for contact, showVersion for version, enableVoiceAssistant for
        // voice wake-up.
        this.binding.llBroadcastPreference.setVisibility(appConfig.offlineMode ? View.VISIBLE : View.GONE);
        this.binding.llContactUs.setVisibility(appConfig.enableSync ? View.VISIBLE : View.GONE);
        this.binding.llVersion.setVisibility(appConfig.showVersion ? View.VISIBLE : View.GONE);
        this.binding.llVoiceWakeUp.setVisibility(appConfig.enableVoiceAssistant ? View.VISIBLE : View.GONE);
        // When serverSelectable is false, the server-type row's visibility is not touched and
        // keeps the layout's value. When it is true, the row shows only if the cached license
        // loads and its licenseType equals SERVER_SELECT_LICENSE_TYPE; licenseType is read only
        // after loadCachedLicense returns true.
        if (appConfig.serverSelectable) {
            boolean showSyncLayout = false;
            AuthManager authManager = AuthManagerHolder.instance;
            if (authManager.loadCachedLicense()) {
                if (authManager.licenseType == Constants.SERVER_SELECT_LICENSE_TYPE) {
                    showSyncLayout = true;
                }
            }
            this.binding.llServerType.setVisibility(showSyncLayout ? View.VISIBLE : View.GONE);
        }
        this.binding.llLanguageSelect.setVisibility(appConfig.showLanguageSelect ? View.VISIBLE : View.GONE);
        String versionName;
        // The version label is "V" followed by versionName; when the package lookup throws, the
        // error is logged and the label reads just "V".
        try {
            versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            FeatureLog.logError("AppUtil", "Package name not found " + e.getMessage());
            versionName = "";
        }
        this.binding.tvVersionName.setText("V" + versionName);
        // The current locale is logged and then matched in order, so the first matching branch
        // wins.
        Locale locale = AppContext.getCurrentLocale();
        FeatureLog.logDebug("initLanguageView ", locale.getLanguage() + " " + locale.getCountry());
        // English matches on language alone, so en-US and en-GB both show English. The two Chinese
        // branches need both language and country: zh-CN gives simplified and zh-TW gives
        // traditional, while zh-HK matches neither, meets no later Chinese check and ends at
        // follow system.
        if (locale.getLanguage().equals(Locale.ENGLISH.getLanguage())) {
            this.binding.tvLanguage.setText(R.string.language_select_english);
        } else if (locale.getLanguage().equals(Locale.SIMPLIFIED_CHINESE.getLanguage()) && locale.getCountry().equals(Locale.SIMPLIFIED_CHINESE.getCountry())) {
            this.binding.tvLanguage.setText(R.string.language_select_chinese_simplified);
        } else if (locale.getLanguage().equals(Locale.TRADITIONAL_CHINESE.getLanguage()) && locale.getCountry().equals(Locale.TRADITIONAL_CHINESE.getCountry())) {
            this.binding.tvLanguage.setText(R.string.language_select_chinese_traditional);
        } else if (locale.getLanguage().equals(Locale.FRENCH.getLanguage())) {
            this.binding.tvLanguage.setText(R.string.language_select_french);
        } else if (locale.getLanguage().equals(Locale.GERMAN.getLanguage())) {
            this.binding.tvLanguage.setText(R.string.language_select_german);
        } else if (locale.getLanguage().equals(Locale.ITALIAN.getLanguage())) {
            this.binding.tvLanguage.setText(R.string.language_select_italian);
        } else if (locale.getLanguage().equals(Locale.JAPANESE.getLanguage())) {
            this.binding.tvLanguage.setText(R.string.language_select_japanese);
        } else if (locale.getLanguage().equals(Locale.KOREAN.getLanguage())) {
            this.binding.tvLanguage.setText(R.string.language_select_korean);
        } else if (locale.getLanguage().equals(Locale.forLanguageTag("es").getLanguage())) {
            this.binding.tvLanguage.setText(R.string.language_select_spanish);
        } else if (locale.getLanguage().equals(Locale.forLanguageTag("ru").getLanguage())) {
            this.binding.tvLanguage.setText(R.string.language_select_russian);
        } else if (locale.getLanguage().equals(Locale.forLanguageTag("vi").getLanguage())) {
            this.binding.tvLanguage.setText(R.string.language_select_vietnamese);
        } else if (locale.getLanguage().equals(Locale.forLanguageTag("uk").getLanguage())) {
            this.binding.tvLanguage.setText(R.string.language_select_ukrainian);
        } else if (locale.getLanguage().equals(Locale.forLanguageTag("th").getLanguage())) {
            this.binding.tvLanguage.setText(R.string.language_select_thai);
        } else if (locale.getLanguage().equals(Locale.forLanguageTag("id").getLanguage())) {
            this.binding.tvLanguage.setText(R.string.language_select_indonesian);
        } else {
            this.binding.tvLanguage.setText(R.string.follow_system);
        }
    }
}
