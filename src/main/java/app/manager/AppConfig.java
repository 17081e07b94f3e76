/*
 * Keeps the app's settings as public mutable fields on one shared object, which getInstance
 * returns from AppConfigHolder.config. Other code reads and writes most fields directly. Only
 * setServerType has logic: it decides serverType and useDomesticServer from the requested type and
 * the cached license. It then stores serverType under the int pref server_type through
 * ActionHandler.
 */
package app.manager;

import android.os.LocaleList;

import app.common.Constants;
import app.interp.binding.ActionHandler;
import com.selviro.ai.data.SimpleLocation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * 全局配置类
 */
public final class AppConfig {
    // Azure GPT instead of the Spark engines for chat, call and summary
    public boolean aiMode = false;
    public boolean enableVoiceAssistant = true;
    public boolean useLocaleServer;
    public boolean useDomesticServer;
    public int serverType;    //服务器类型
    public String userId;
    public boolean flagG = true;
    public List historyList = new ArrayList<>();
    public int keyType;
    public String deviceId;
    public boolean autoUpdateDeviceInfo;
    public boolean enableMacToLicense;
    public boolean showDeepSeek;
    public boolean showFreeTalk;
    public boolean showRecordSummary;
    public boolean showLanguageSelect;
    public boolean showVersion;
    public boolean hideImport;
    public String taskLanguage;
    public boolean serverSelectable; //服务器是否可切换
    public boolean flagX = false;
    public boolean flagY = false;
    public boolean flagZ = false;
    /**
     * Four %s slots, filled in order with userId, time, sign and lang.
     */
    public String webUrlTemplate = "https://app.vendor.example/h6/#/?channel=original&userId=%s&time=%s&sign=%s&lang=%s";
    public boolean useDefaultLocale;
    public int serverTypeMode;
    // TTS speed (30, 50 or 70), pref tts_voice_speed
    public int serverTypeCache = 50;
    public boolean flagI = false;
    public boolean flagW = false;
    public String defaultNameA = "小象小象";
    public String defaultNameB = "小象小象";
    public boolean autoPlay     = true;
    public boolean autoSave     = true;
    public String sessionToken;
    public String appVersion;
    public boolean enableLogging = false;
    public boolean enableDebug   = false;
    public boolean showTips      = true;
    public boolean showGuide     = true;
    public boolean offlineMode   = false;
    public final SimpleLocation address = new SimpleLocation();
    public boolean enableSync    = true;
    public final HashMap activeAgreementUrlMap = new HashMap();
    public final HashMap agreementUrlMap = new HashMap();
    public final HashMap policyUrlMap = new HashMap();
    // Base URLs of the servers; a system property of the same name points a run at another server
    public String gptBaseUrl = System.getProperty("gpt_base_url", "https://gpt-service.example");
    public String iflyAiSolBaseUrl = System.getProperty("ifly_ai_sol_base_url", "http://ckm-dx.iflyaisol.com");
    public String licenseBaseUrl = System.getProperty("license_base_url", "https://license-api.example");
    public String accountBaseUrl = System.getProperty("account_base_url", "https://account-api.example");

    public final String getToken() {
        return sessionToken;
    }

    /**
     * While serverSelectable is false, the call does nothing: no field changes and no pref write.
     * Without a loadable cached license, the requested type is stored as given and
     * useDomesticServer keeps its old value.
     */
    public final synchronized void setServerType(int serverType) {
        if (!serverSelectable) {
            return;
        }
        if (!AuthManagerHolder.instance.loadCachedLicense()) {
            this.serverType = serverType;
            ActionHandler.getInstance().putIntPref("server_type", this.serverType);
            return;
        }
        // With a license, licenseType overrides the request: 0 forces the default server, the
        // domestic license forces the domestic server, and only the custom license keeps the
        // caller's type. Any other license value leaves serverType unchanged but still persists
        // it.
        int type = AuthManagerHolder.instance.licenseType;
        if (type == 0) {
            useDomesticServer = false;
            this.serverType = Constants.SERVER_TYPE_DEFAULT;
        } else if (type == Constants.LICENSE_TYPE_DOMESTIC) {
            this.serverType = Constants.SERVER_TYPE_DOMESTIC;
            useDomesticServer = true;
        } else if (type == Constants.LICENSE_TYPE_CUSTOM) {
            this.serverType = serverType;
            if (serverType == 0) {
                // Request 0 under a custom license follows the first system locale: language zh
                // gives useDomesticServer false, any other language gives true, and serverType
                // stays 0.
                Locale locale = LocaleList.getDefault().get(0);
                if (Locale.SIMPLIFIED_CHINESE.getLanguage().equals(locale.getLanguage())) {
                    useDomesticServer = false;
                } else {
                    useDomesticServer = true;
                }
            } else if (serverType == Constants.SERVER_TYPE_DEFAULT) {
                useDomesticServer = false;
            } else if (serverType == Constants.SERVER_TYPE_DOMESTIC) {
                useDomesticServer = true;
            }
        }
        // Reached by every licensed path.
        ActionHandler.getInstance().putIntPref("server_type", this.serverType);
    }

    /**
     * Every caller shares the one instance created when AppConfigHolder initializes.
     */
    public static AppConfig getInstance() {
        return AppConfigHolder.config;
    }
}
