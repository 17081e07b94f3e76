/*
 * Sets up and launches the AI features through one shared instance. Chained setters write options
 * into the global AppConfig, AuthManager and analytics state. init wires a Context to preferences,
 * Bluetooth and audio receivers and the voice command table, and initSDK brings up the two iFlytek
 * engines for a user id. Setters are meant to run before init and startAIHome, since init reads
 * enableVoiceAssistant and enableLogging and startAIHome gates on deviceId, showGuide,
 * autoUpdateDeviceInfo, enableLogging and showTips. unInitSDK tears both engines down and forgets
 * the last user id.
 */
package com.selviro.ai;

import static app.audio.FeatureLog.logDebug;
import static app.audio.FeatureLog.logError;

import android.app.Activity;
import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.text.TextUtils;
import android.util.Log;

import com.bumptech.glide.c_2;
import com.bumptech.glide.manager.r_2;
import com.iflytek.aikit.core.AiHelper;
import com.iflytek.aikit.core.BaseLibrary;
import com.iflytek.aikit.core.CoreListener;
import com.iflytek.aikit.core.ErrType;
import com.iflytek.sparkchain.core.SparkChain;
import com.iflytek.sparkchain.core.SparkChainConfig;
import com.iflytek.sparkchain.core.common.ApiType;
import com.dallavio.audio.R;
import com.umeng.commonsdk.UMConfigure;
import com.selviro.ai.constant.Key;
import com.selviro.ai.data.AuthCodeLimit;
import com.selviro.ai.data.VoiceAssistantTask;
import com.selviro.ai.ui.AIHomeActivity;
import com.selviro.ai.ui.ConvTranslationActivity;
import com.selviro.ai.ui.LoginActivity;
import com.selviro.ai.ui.MachineTranslationActivity;
import com.selviro.ai.ui.SimulInterpActivity;
import com.selviro.ai.ui.VoiceTranslationActivity;

import app.tasks.AsrLog;
import audio2.AudioSourceManager;
import app.action.CallbackAction;
import app.codec.DispatchRunnable;
import app.global.AppGlobals;
import app.sdk.errors.FeatureAiHolder;
import app.audio.FeatureLog;
import app.manager.AppConfig;
import app.manager.AppConfigHolder;
import app.manager.AuthManager;
import app.manager.AuthManagerHolder;
import app.manager.BluetoothManager;
import app.manager.BluetoothManagerHolder;
import app.manager.DaoHolder;
import app.manager.LocalDataRepository;
import app.manager.ExecutorHolder;
import app.manager.ServiceHolder;
import app.manager.SimulInterpDaoHolder;
import app.manager.SpeechHolder;
import app.manager.TbHolder;
import app.interp.binding.ActionHandler;
import app.callback.MultiCallbackHandler;
import app.database.dao.DeviceSessionHolder;
import app.util.StringUtils;
import voice.VoiceTaskType;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class FeatureAi {

    public static final String TAG = "FeatureAi";
    /**
     * Set only by init; a null value is how startAIHome and initKDXFSDK detect that init has not
     * run.
     */
    private Context mContext;
    /**
     * Becomes true at the very end of init; setDeviceAuthInfo starts device activation only once
     * it is set.
     */
    private boolean isInit;
    /**
     * Changed only through setDeviceId, which ignores empty or repeated values.
     */
    private String deviceId;
    /**
     * User id of the last successful SparkChain init; initKDXFSDK skips re-initialising for the
     * same id, and unInitSDK clears it.
     */
    private String lastUid;
    /**
     * Routes iFlytek core events from AiHelper to the static dispatchCoreEvent; it is registered
     * in initAEESDK.
     */
    private final CoreListener coreListener = (type, code) -> dispatchCoreEvent(type, code);

    private FeatureAi() {
    }

    // Delegates to the private constructor.
    public FeatureAi(int marker) {
        this();
    }

    /**
     * Returns the instance held in FeatureAiHolder, so every caller shares the same fields on top
     * of the global config.
     */
    public static FeatureAi getInstance() {
        return FeatureAiHolder.INSTANCE;
    }

    /**
     * 启动AI首页（不自动弹出语音助理
     */
    public void startAIHome() {
        startAIHome(false);
    }

    /**
     * 启动AI首页（支持语音触发自动弹出语音助理
     */
    public void startAIHome(boolean isAutoWake) {
        if (mContext == null) {
            logError(TAG, "Not init");
            return;
        }
        AppConfig appConfig = AppConfigHolder.config;
        // An empty deviceId blocks the launch unless both showGuide (set by setForceUseEarphone)
        // and autoUpdateDeviceInfo are true; with showGuide true but autoUpdateDeviceInfo false, a
        // missing id still aborts.
        if (StringUtils.isEmpty(deviceId) && !(appConfig.showGuide && appConfig.autoUpdateDeviceInfo)) {
            logError(TAG, "deviceId is null");
            return;
        }
        // When c_2.j.z() is false and both enableLogging (enableUserModule) and showTips
        // (setForceLogin) are true, the login screen opens instead of the AI home.
        if (!c_2.j.z() && appConfig.enableLogging && appConfig.showTips) {
            Intent intent = new Intent(mContext, LoginActivity.class);
            // FLAG_ACTIVITY_NEW_TASK is needed because mContext may be a non-Activity context such
            // as the application context.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
            return;
        }
        Intent intent = new Intent(mContext, AIHomeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (isAutoWake) {
            // The extra is added only when true, so a normal launch carries no extra at all rather
            // than false.
            intent.putExtra("is_auto_wake_up", true);
        }
        mContext.startActivity(intent);
    }

    // 递归赋值文件夹到手机
    private void copyAssetsRes2Phone(Context context, String str) {
        // Mirrors the asset tree under str into the same relative path in the app's files
        // directory, recursing into folders. A name that lists no children is handled as a single
        // file, and an IOException is printed and ends only this branch.
        try {
            // 获取 assets 目录下的所有文件及目录名
            String[] list = context.getAssets().list(str);
            // 如果是文件夹就需要创建目录
            if (list.length > 0) {
                // 创建文件夹
                File file = new File(context.getFilesDir().getAbsolutePath() + File.separator + str);
                file.mkdirs();
                // 递归文件夹
                for (String child : list) {
                    // Cutting str + separator + child at its last separator gives back str when
                    // child has no separator, so every child is joined to the same parent.
                    copyAssetsRes2Phone(context, str + File.separator + child);
                    child = str + File.separator + child;
                    child = child.substring(0, child.lastIndexOf(File.separator));
                    str = child;
                }
            } else {
                // 如果是文件就直接复制过去
                // 输入流
                try (InputStream open = context.getAssets().open(str)) {
                // 输出流
                File outFile = new File(context.getFilesDir().getAbsolutePath() + File.separator + str);
                Log.i("copyAssets2Phone", "file:" + outFile);
                // A file may be listed with its subfolder (Robolectric's asset list does so), so its
                // folder is made first.
                outFile.getParentFile().mkdirs();
                // 只有文件不存在或者文件大小为 0 的时候才会复制
                if (!outFile.exists() || outFile.length() == 0) {
                    // Because only missing or empty files are written, an updated asset never
                    // replaces an older non-empty copy already on the device.
                    try (FileOutputStream fo = new FileOutputStream(outFile)) {
                    // 设置缓冲区大小
                    byte[] bytes = new byte[1024];
                    int len;
                    // -1 代表 buffer 内容读完了
                    while ((len = open.read(bytes)) != -1) {
                        fo.write(bytes, 0, len);
                    }
                    // flush
                    fo.flush();
                    // 关闭输入流
                    open.close();
                    // 关闭输出流
                    fo.close();
                    }
                    logDebug(TAG, "文件复制完毕 " + outFile.getName());
                } else {
                    // 关闭输入流
                    open.close();
                    logDebug(TAG, "文件已存在，无需复制 " + outFile.getName());
                }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies the bundled iflytek assets into files/iflytek/, the same folder passed as workDir,
     * before initEntry runs. App id, key, secret and host are all chosen by useDomesticServer, the
     * flag written by setOversea.
     */
    private void initAEESDK(String uid) {
        // 获取应用程序的内部存储目录
        String workDir = this.mContext.getFilesDir() + File.separator + "iflytek" + File.separator;
        copyAssetsRes2Phone(this.mContext, "iflytek");
        // 初始化参数builder
        BaseLibrary.Params.Builder paramBuilder = BaseLibrary.Params.builder();
        // 从开放平台控制台获取应用信息参数进行上报

        AppConfig appConfig = AppConfigHolder.config;
        BaseLibrary.Params params = paramBuilder.appId(Key.getIflyAppId(appConfig.useDomesticServer))
                .apiKey(Key.getIflyApiKey(appConfig.useDomesticServer))
                .apiSecret(Key.getIflyApiSecret(appConfig.useDomesticServer))
                .workDir(workDir) // 设置工作路径
                .customDeviceId(uid) // 设置设备唯一id标识
                .authInterval(1 * 24 * 3600) // 设置鉴权间隔
                .build();

        if (appConfig.useDomesticServer) {
            AiHelper.getInst().setConfig("host", "aee-api-gp.xf-yun.com");
        } else {
            AiHelper.getInst().setConfig("host", "aee.xf-yun.com");
        }
        // Registered before initEntry so events raised while the entry initialises can reach
        // dispatchCoreEvent.
        AiHelper.getInst().registerListener(this.coreListener);
        AiHelper.getInst().initEntry(this.mContext, params);

    }

    /**
     * Initialises SparkChain for uid and returns whether it is ready; uid must be non-null, since
     * it is compared with equals. A successful earlier init (code 0) for the same uid as lastUid
     * is reused; otherwise the engine is un-initialised and rebuilt with a fresh config.
     */
    private boolean initKDXFSDK(String uid) {
        if (mContext == null) {
            logError(TAG, "Not init");
            return false;
        }
        logDebug(TAG, "initKDXFSDK");
        if (SparkChain.getInst().getInitCode() == 0 && uid.equals(this.lastUid)) {
            logDebug(TAG, "initKDXFSDK already init");
            return true;
        }
        // Calling unInit first lets a changed uid or a failed earlier init start from a clean
        // engine; its return code is only logged.
        int ret = SparkChain.getInst().unInit();
        logDebug(TAG, "unInit ret = " + ret);
        // 日志路径请自行设置，确保有读写权限
        AppConfig appConfig = AppConfigHolder.config;
        SparkChainConfig c = SparkChainConfig.builder()
                .appID(Key.getIflyAppId(appConfig.useDomesticServer))
                .apiKey(Key.getIflyApiKey(appConfig.useDomesticServer))
                .apiSecret(Key.getIflyApiSecret(appConfig.useDomesticServer))
                .uid(uid)
                .apiType(appConfig.useDomesticServer ? ApiType.TYPE_SG : ApiType.TYPE_CH)
                .logPath(FeatureLog.logFilePrefix(new Date()) + "sparkchain.log")
                // 日志级别
                .logLevel(0);
        // 初始化
        int result = SparkChain.getInst().init(mContext, c);

        AsrLog.logCode("initKDXFSDK result ", result, TAG);

        // lastUid is recorded only on success, so a failed init is retried on the next call even
        // for the same uid; initSDK ignores this return value.
        if (result == 0) {
            this.lastUid = uid;
            return true;
        } else {
            return false;
        }
    }

    /**
     * Handles events from coreListener: AUTH treats only code 0 as success, while HTTP and every
     * other type just log the code through AsrLog.
     */
    private static void dispatchCoreEvent(ErrType errType, int errCode) {
        Log.i(TAG, "core listener code:" + errCode);
        switch (errType) {
            case AUTH:
                if (errCode == 0) {
                    logDebug(TAG, "SDK授权成功");
                } else {
                    logError(TAG, "SDK授权失败，授权码为:" + errCode);
                }
                break;
            case HTTP:
                AsrLog.logCode("SDK状态：HTTP认证结果", errCode, TAG);
                break;
            default:
                AsrLog.logCode("SDK状态：其他错误", errCode, TAG);
                break;
        }
    }

    /**
     * This and the next two URL setters store into maps on the shared config; a repeated key
     * replaces the earlier URL.
     */
    public FeatureAi addActiveAgreementUrl(String key, String url) {
        AppConfigHolder.config.activeAgreementUrlMap.put(key, url);
        return this;
    }

    public FeatureAi addAgreementUrl(String key, String url) {
        AppConfigHolder.config.agreementUrlMap.put(key, url);
        return this;
    }

    public FeatureAi addPolicyUrl(String key, String url) {
        AppConfigHolder.config.policyUrlMap.put(key, url);
        return this;
    }

    /**
     * enableLogging is read by startAIHome for the login check and by init to decide whether
     * c_2.j.y() runs, so it must be set before init to affect the latter.
     */
    public FeatureAi enableUserModule(boolean enable) {
        AppConfigHolder.config.enableLogging = enable;
        return this;
    }

    public void finishAll() {
        for (Activity activity : TbHolder.instance.activities) {
            activity.finish();
        }
    }

    public String getDeviceId() {
        return deviceId;
    }

    /**
     * Must run before startAIHome, and before setDeviceAuthInfo can start activation; a null
     * context returns early and leaves isInit false.
     */
    public void init(Context context) {
        if (context == null) {
            logError(TAG, "Context is null");
            return;
        }
        mContext = context;
        StringUtils.appContext = context;
        ActionHandler actionHandler = ActionHandler.getInstance();
        SharedPreferences sharedPreferences = mContext.getApplicationContext()
                .getSharedPreferences("shared_preferences_ai", Context.MODE_PRIVATE);
        // ActionHandler keeps the preferences in target and their editor in context; the
        // getIntPref and getBooleanPref reads below depend on this being done first.
        actionHandler.target = sharedPreferences;
        actionHandler.context = sharedPreferences.edit();

        LocalDataRepository.executor.execute(new DispatchRunnable(26, ExecutorHolder.repository));
        AppConfig appConfig = AppConfigHolder.config;
        // Stored preferences override the config, with defaults when a key is absent:
        // tts_voice_speed 50, broadcast_preference 0, auto_broadcast true, server_type 0.
        appConfig.serverTypeCache = ActionHandler.getInstance().getIntPref("tts_voice_speed", 50);
        appConfig.serverTypeMode = ActionHandler.getInstance().getIntPref("broadcast_preference", 0);
        appConfig.useDefaultLocale = ActionHandler.getInstance().getBooleanPref("auto_broadcast", true);
        // useLocaleServer ends up true only when enableVoiceAssistant was set before init and
        // voice_wake_up is true or absent; with enableVoiceAssistant false it is false whatever
        // the preference holds.
        appConfig.useLocaleServer = appConfig.enableVoiceAssistant && ActionHandler.getInstance().getBooleanPref("voice_wake_up", true);
        appConfig.setServerType(ActionHandler.getInstance().getIntPref("server_type", 0));

        DeviceSessionHolder connectionManager = SimulInterpDaoHolder.dao;
        BluetoothManager bluetoothManager = BluetoothManagerHolder.instance;
        IntentFilter bluetoothFilter = new IntentFilter();
        bluetoothFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        bluetoothFilter.addAction(BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED);
        bluetoothFilter.addAction(BluetoothDevice.ACTION_ACL_CONNECTED);
        bluetoothFilter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
        bluetoothFilter.addAction(BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED);
        bluetoothFilter.addAction(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED);
        bluetoothFilter.addAction(BluetoothDevice.ACTION_FOUND);
        mContext.registerReceiver(bluetoothManager.scanCallback, bluetoothFilter);
        // 2: A2DP, 1: HEADSET
        BluetoothAdapter.getDefaultAdapter().getProfileProxy(mContext, bluetoothManager.a2dpListener, 2);
        BluetoothAdapter.getDefaultAdapter().getProfileProxy(mContext, bluetoothManager.headsetListener, 1);
        // tertiary is cast to DaoHolder and, when non-null, added to the static
        // BluetoothManager.deviceListeners list.
        DaoHolder daoHolder = (DaoHolder) connectionManager.tertiary;
        if (daoHolder != null) {
            BluetoothManager.deviceListeners.add(daoHolder);
        }

        // The audio source manager gets the context and the system AudioManager before its
        // receiver is registered for SCO audio and A2DP or headset connection changes.
        AudioSourceManager audioSourceManager = SpeechHolder.instance;
        audioSourceManager.context = mContext;
        audioSourceManager.target = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED);
        intentFilter.addAction(BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED);
        intentFilter.addAction(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED);
        mContext.registerReceiver(audioSourceManager.audioCallback, intentFilter);

        // Voice assistant commands and the tasks they trigger
        MultiCallbackHandler audioRecordingModule = ServiceHolder.instance;
        Context context2 = mContext;
        // Command table from spoken phrase to task; keys are localized strings resolved at init,
        // so they follow the locale active then, and a phrase resolving to the same text as an
        // earlier one replaces its task.
        Map<String, VoiceAssistantTask> map = (Map) audioRecordingModule.target;
        map.put(context2.getString(R.string.good_bye), new VoiceAssistantTask(VoiceTaskType.COMMON, 5, 1));
        map.put(context2.getString(R.string.text_translation), new VoiceAssistantTask(VoiceTaskType.JUMP_ACTIVITY, MachineTranslationActivity.class));
        map.put(context2.getString(R.string.conversation_translation), new VoiceAssistantTask(VoiceTaskType.JUMP_ACTIVITY, ConvTranslationActivity.class));
        map.put(context2.getString(R.string.voice_translation), new VoiceAssistantTask(VoiceTaskType.JUMP_ACTIVITY, VoiceTranslationActivity.class));
        map.put(context2.getString(R.string.simultaneous_interpretation), new VoiceAssistantTask(VoiceTaskType.JUMP_ACTIVITY, SimulInterpActivity.class));
        map.put(context2.getString(R.string.ai_chat), new VoiceAssistantTask(VoiceTaskType.COMMON, 1));
        map.put(context2.getString(R.string.ai_paint), new VoiceAssistantTask(VoiceTaskType.COMMON, 3));
        map.put(context2.getString(R.string.text_to_image), new VoiceAssistantTask(VoiceTaskType.COMMON, 4));
        map.put(context2.getString(R.string.previous_song), new VoiceAssistantTask(VoiceTaskType.COMMON, 21));
        map.put(context2.getString(R.string.next_song), new VoiceAssistantTask(VoiceTaskType.COMMON, 22));
        map.put(context2.getString(R.string.play), new VoiceAssistantTask(VoiceTaskType.COMMON, 23));
        map.put(context2.getString(R.string.pause), new VoiceAssistantTask(VoiceTaskType.COMMON, 24));
        map.put(context2.getString(R.string.increase_volume), new VoiceAssistantTask(VoiceTaskType.COMMON, 25));
        map.put(context2.getString(R.string.decrease_volume), new VoiceAssistantTask(VoiceTaskType.COMMON, 26));
        map.put("打电话给", new VoiceAssistantTask(VoiceTaskType.COMMON, 27, 1));
        if (appConfig.enableLogging) {
            c_2.j.y();
        }
        // Set last, so setDeviceAuthInfo calls made before init completes only store the
        // activation data.
        isInit = true;
    }

    /**
     * Always stores the context in d, but starts UMConfigure only when b (set by setUseUmReport)
     * is true and c (set by setUmAppKey) is non-empty, passing c as the app key and "Umeng" as the
     * channel; both setters must run before this method.
     */
    public void initDataReportManager(Context context) {
        r_2 analyticsState = AppGlobals.analytics;
        analyticsState.d = context;
        if (analyticsState.b && !StringUtils.isEmpty((String) analyticsState.c)) {
            // 友盟统计sdk初始化
            UMConfigure.preInit(context, (String) analyticsState.c, "Umeng");
            UMConfigure.init(context, (String) analyticsState.c, "Umeng",
                    1, "");
        }
    }

    /**
     * Brings up SparkChain, then the AEE entry, for the same uid; SparkChain's result is
     * discarded, so AEE init runs even if it failed.
     */
    public void initSDK(String uid) {
        logDebug(TAG, "initSDK uid = " + uid);
        logDebug(TAG, "isOversea = " + AppConfigHolder.config.useDomesticServer);
        initKDXFSDK(uid);
        initAEESDK(uid);
    }

    /**
     * A null list keeps the current historyList.
     */
    public FeatureAi setAuthCodeLimitList(List<AuthCodeLimit> localVoiceTranslationEvent) {
        AppConfig appConfig = AppConfigHolder.config;
        if (localVoiceTranslationEvent != null) {
            appConfig.historyList = localVoiceTranslationEvent;
        }
        return this;
    }

    /**
     * authMode decides whether setDeviceAuthInfo (mode 1) or setDevicePayInfo (mode 2) takes
     * effect, so it must be set before either.
     */
    public FeatureAi setAuthType(int authType) {
        AuthManagerHolder.instance.authMode = authType;
        return this;
    }

    public FeatureAi setAutoUpdateDeviceInfo(boolean autoUpdateDeviceInfo) {
        AppConfigHolder.config.autoUpdateDeviceInfo = autoUpdateDeviceInfo;
        return this;
    }

    public FeatureAi setConvTranAutoChangeOutput(boolean autoChangeOutput) {
        return this;
    }

    public FeatureAi setDeepSeekParam(String deepSeekBaseUrl, String channel) {
        AppConfig appConfig = AppConfigHolder.config;
        // Builds a format template with four %s slots for userId, time, sign and lang; base "B"
        // and channel "7" give "B/h6/#/?channel=7&userId=%s&time=%s&sign=%s&lang=%s".
        appConfig.webUrlTemplate = deepSeekBaseUrl + "/h6/#/?channel=" + channel + "&userId=%s&time=%s&sign=%s&lang=%s";
        return this;
    }

    /**
     * Acts only in auth mode 1: the three values go into AuthManager, and activation starts at
     * once when init has finished, otherwise they are only stored.
     */
    public FeatureAi setDeviceAuthInfo(String activationId, String activationSecret, String activationToken) {
        AuthManager authManager = AuthManagerHolder.instance;
        if (authManager.authMode != 1) {
            return this;
        }
        authManager.activationId = activationId;
        authManager.activationSecret = activationSecret;
        authManager.activationToken = activationToken;
        if (isInit) {
            authManager.activateDevice(new CallbackAction(23, this));
        }
        return this;
    }

    public FeatureAi setDeviceId(String deviceId) {
        // Empty ids and the current id are ignored, so AuthManager.setDeviceId runs only on a real
        // change.
        if (!StringUtils.isEmpty(deviceId) && !deviceId.equals(this.deviceId)) {
            this.deviceId = deviceId;
            AuthManagerHolder.instance.setDeviceId(deviceId);
        }
        return this;
    }

    /**
     * Acts only in auth mode 2; other modes leave userId, appVersion and deviceId in the config
     * untouched.
     */
    public FeatureAi setDevicePayInfo(String payUserId, String payAppVersion, String payDeviceId) {
        if (AuthManagerHolder.instance.authMode != 2) {
            return this;
        }
        AppConfig appConfig = AppConfigHolder.config;
        appConfig.userId = payUserId;
        appConfig.appVersion = payAppVersion;
        appConfig.deviceId = payDeviceId;
        return this;
    }

    public FeatureAi setEnableAudioOutputSettings(boolean enable) {
        AppConfigHolder.config.offlineMode = enable;
        return this;
    }

    public FeatureAi setEnableMacToLicense(boolean enable) {
        AppConfigHolder.config.enableMacToLicense = enable;
        return this;
    }

    public FeatureAi setEnableOversea(boolean enableOverseaDiversion) {
        AppConfigHolder.config.serverSelectable = enableOverseaDiversion;
        return this;
    }

    /**
     * Also sets useLocaleServer; init recomputes it from this flag and the voice_wake_up
     * preference, so a call after init replaces the preference-based value.
     */
    public FeatureAi setEnableVoiceAssistant(boolean enable) {
        AppConfig appConfig = AppConfigHolder.config;
        appConfig.enableVoiceAssistant = enable;
        appConfig.useLocaleServer = enable;
        return this;
    }

    public FeatureAi setForceLogin(boolean forceLogin) {
        // showTips is, with enableLogging, a condition for startAIHome to open the login screen.
        AppConfigHolder.config.showTips = forceLogin;
        return this;
    }

    public FeatureAi setForceUseEarphone(boolean forceUseEarphone) {
        // showGuide together with autoUpdateDeviceInfo lets startAIHome run without a deviceId.
        AppConfigHolder.config.showGuide = forceUseEarphone;
        return this;
    }

    public FeatureAi setOversea(boolean isOversea) {
        // This flag selects iFlytek credentials, host and API type in initAEESDK and initKDXFSDK,
        // so it must be set before initSDK.
        AppConfigHolder.config.useDomesticServer = isOversea;
        return this;
    }

    public FeatureAi setShowContactUs(boolean showContactUs) {
        AppConfigHolder.config.enableSync = showContactUs;
        return this;
    }

    public FeatureAi setShowDeepSeek(boolean showDeepSeek) {
        AppConfigHolder.config.showDeepSeek = showDeepSeek;
        return this;
    }

    public FeatureAi setShowFreeTalk(boolean showFreeTalk) {
        AppConfigHolder.config.showFreeTalk = showFreeTalk;
        return this;
    }

    public FeatureAi setShowHomeBack(boolean showHomeBack) {
        AppConfigHolder.config.autoPlay = showHomeBack;
        return this;
    }

    public FeatureAi setShowLanguageSelect(boolean showLanguageSelect) {
        AppConfigHolder.config.showLanguageSelect = showLanguageSelect;
        return this;
    }

    public FeatureAi setShowPolicyAndAgreement(boolean showPolicyAndAgreement) {
        AppConfigHolder.config.enableDebug = showPolicyAndAgreement;
        return this;
    }

    public FeatureAi setShowRecordSummary(boolean showRecordSummary) {
        AppConfigHolder.config.showRecordSummary = showRecordSummary;
        return this;
    }

    public FeatureAi setShowVersion(boolean showVersion) {
        AppConfigHolder.config.showVersion = showVersion;
        return this;
    }

    public FeatureAi setUmAppKey(String appKey) {
        // Read by initDataReportManager as the Umeng app key.
        AppGlobals.analytics.c = appKey;
        return this;
    }

    public FeatureAi setUseUmReport(boolean useUmReport) {
        AppGlobals.analytics.b = useUmReport;
        return this;
    }

    public FeatureAi setWakeUpKeyWord(String wakeUpKeyWord) {
        AppConfig appConfig = AppConfigHolder.config;
        // A null or empty keyword keeps the current defaultNameB.
        if (!TextUtils.isEmpty(wakeUpKeyWord)) {
            appConfig.defaultNameB = wakeUpKeyWord;
        }
        return this;
    }

    public FeatureAi setWakeUpKeyWordLocal(String wakeUpKeyWordLocal) {
        AppConfig appConfig = AppConfigHolder.config;
        // A null or empty keyword keeps the current defaultNameA.
        if (!TextUtils.isEmpty(wakeUpKeyWordLocal)) {
            appConfig.defaultNameA = wakeUpKeyWordLocal;
        }
        return this;
    }

    public FeatureAi setWakeupByEarphoneMic(boolean wakeupByEarphoneMic) {
        AppConfigHolder.config.autoSave = wakeupByEarphoneMic;
        return this;
    }

    public FeatureAi setWeChatParam(String sessionToken, String extra) {
        AppConfig appConfig = AppConfigHolder.config;
        appConfig.sessionToken = sessionToken;
        return this;
    }

    /**
     * Clearing lastUid makes the next initKDXFSDK rebuild SparkChain even for the same uid.
     */
    public void unInitSDK(String uid) {
        this.lastUid = null;
        SparkChain.getInst().unInit();
        AiHelper.getInst().unInit();
    }

}
