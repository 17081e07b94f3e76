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
    public boolean flagA = false;
    public boolean flagD = true;
    public boolean useLocaleServer;
    public boolean useDomesticServer;
    public int serverType;    //服务器类型
    public int ttsMode;
    public String userId;
    public boolean flagG = true;
    public List historyList = new ArrayList<>();
    public String taskLanguage;
    public boolean serverSelectable; //服务器是否可切换
    public boolean flagX = false;
    public boolean flagY = false;
    public boolean flagZ = false;
    /**
     * The four %s slots are filled in order: userId, time, sign, lang.
     */
    public String webUrlTemplate = "https://app.vendor.example/h6/#/?channel=original&userId=%s&time=%s&sign=%s&lang=%s";
    public boolean useDefaultLocale;
    public int serverTypeMode;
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
    public final SimpleLocation location = new SimpleLocation();
    public boolean enableSync    = true;
    public final HashMap cacheMapA = new HashMap();
    public final HashMap cacheMapB = new HashMap();
    public final HashMap cacheMapC = new HashMap();

    public final String getToken() {
        return sessionToken;
    }

    /**
     * Synchronized so that serverType and useDomesticServer change together. When switching is
     * disabled, nothing changes and nothing is saved.
     */
    public final synchronized void setServerType(int serverType) {
        if (!serverSelectable) {
            return;
        }
        // Without a cached license, the requested type is stored as given and useDomesticServer is
        // left unchanged.
        if (!AuthManagerHolder.instance.loadCachedLicense()) {
            this.serverType = serverType;
            ActionHandler.getInstance().putIntPref("server_type", this.serverType);
            return;
        }
        int type = AuthManagerHolder.instance.licenseType;
        // License type 0 and the domestic license ignore the argument and force a fixed server.
        if (type == 0) {
            useDomesticServer = false;
            this.serverType = Constants.SERVER_TYPE_DEFAULT;
        } else if (type == Constants.LICENSE_TYPE_DOMESTIC) {
            this.serverType = Constants.SERVER_TYPE_DOMESTIC;
            useDomesticServer = true;
        } else if (type == Constants.LICENSE_TYPE_CUSTOM) {
            this.serverType = serverType;
            // Type 0 follows the device locale. Any Chinese language, simplified or not, clears
            // useDomesticServer; other languages set it.
            if (serverType == 0) {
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
        // An unknown license type keeps the old serverType but still saves it.
        ActionHandler.getInstance().putIntPref("server_type", this.serverType);
    }

    public static AppConfig getInstance() {
        return AppConfigHolder.config;
    }
}
