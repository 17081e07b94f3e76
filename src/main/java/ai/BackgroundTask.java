/*
 * Runs one of four jobs chosen by kind, casting its three Object slots to the types that job
 * needs. Kind 0 copies an audio Uri into the app's audio directory and, if the RaAsrClient is not
 * already running, starts a RAASR upload on the channel that matches the language. Kind 1 starts a
 * download. Kind 2 passes a response to a callback, or a "Canceled" IOException when the call's
 * check says so. Any other kind passes the stored Throwable as a failure. Slots that do not match
 * their kind throw ClassCastException in run.
 */
package ai;

import android.net.Uri;

import com.iflytek.sparkchain.core.raasr.RAASR;
import com.selviro.ai.constant.Key;
import com.selviro.ai.data.ErrorMsg;
import com.selviro.ai.data.LanguageListItem;
import com.selviro.lib.util.DownloadUtil;

import app.audio.FeatureLog;
import app.manager.AppConfigHolder;
import app.tasks.AsrLog;

import files.FileUtil;

import app.common.Constants;
import app.language.LanguageUtils;

import app.util.StringUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class BackgroundTask implements Runnable {

    public final Object payload;
    public final Object argument;
    public final Object target;
    public final int kind;

    public BackgroundTask(Object target, Object argument, Object payload, int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
        this.payload = payload;
    }

    /**
     * Fixes kind 1 and places the url, listener and response in the slots that case 1 casts them
     * from.
     */
    public BackgroundTask(String str, DownloadUtil.DownloadListener downloadListener, af.s0_2 apiResponse) {
        this.kind = 1;
        this.payload = str;
        this.target = downloadListener;
        this.argument = apiResponse;
    }

    @Override
    public void run() {
        switch (this.kind) {
            case 0:
                RaAsrClient owner = (RaAsrClient) this.target;

                Uri uri = (Uri) this.argument;
                String language = (String) this.payload;

                File file = FileUtil.copyToFile(StringUtils.appContext, uri, StringUtils.appContext.getFilesDir() + Constants.AUDIO_DIR);
                // A failed copy only logs and returns, leaving running and fetchCount untouched.
                if (file == null || !file.exists()) {
                    FeatureLog.logError("RAASRModelImplIf", "file is null");
                    return;
                }
                String filePath = file.getAbsolutePath();
                // While an upload is in progress, the copied file is kept but no new job starts; a
                // new job resets fetchCount to 0.
                if (!owner.running) {
                    owner.running = true;
                    owner.fetchCount = 0;
                    int appType = Key.APP_TYPE;
                    String ifyRaasrKey = Key.getIflyRaasrKey(AppConfigHolder.config.useDomesticServer);
                    owner.raasr = new RAASR(ifyRaasrKey);
                    owner.raasr.registerCallbacks(new RaAsrResultCallbacks(owner, filePath));
                    ArrayList languageList = LanguageUtils.LANGUAGE_LIST;

                    // Used whenever the language matches no entry in the chosen list.
                    String channel = "iflyrec_voice_cn_10m_ed";// default

                    int serverType = AppConfigHolder.config.serverType;
                    // The server type picks the secondary, the tertiary or the default language
                    // list, and the loop takes the channel of the first entry whose language
                    // equals the payload. A null payload throws NullPointerException in equals.
                    List<LanguageListItem> list = Constants.SECONDARY_SERVER_TYPE == serverType ? LanguageUtils.SECONDARY_LANGUAGES : Constants.TERTIARY_SERVER_TYPE == serverType ? LanguageUtils.TERTIARY_LANGUAGES : LanguageUtils.DEFAULT_LANGUAGES;
                    for (LanguageListItem item : list) {
                        if (language.equals(item.getLanguage())) {
                            channel = item.getRaasrChannel();
                            break;
                        }
                    }
                    owner.raasr.OstTaskType(channel);
                    owner.raasr.OstNunum(1);

                    // The "UPLOAD" tag is the string the result callbacks compare against, and the
                    // timestamp makes each task id distinct.
                    int iRun = owner.raasr.uploadAsync(filePath, "transfer_" + System.currentTimeMillis(), "UPLOAD");
                    AsrLog.logCode("raasr.aRun ret:", iRun, "RAASRModelImplIf");
                    // A nonzero return clears running so a later task can try again, and the
                    // callback receives a failure text instead of onStart.
                    if (iRun != 0) {
                        owner.running = false;
                        if (owner.callback != null) {
                            owner.callback.onText("转写服务启动失败");
                        }
                        String str = android.support.v4.media.c_2.h("run error:", iRun);
                        ErrorMsg errorMsg = new ErrorMsg("RAASRModelImplIf", 0, str);
                    } else if (owner.callback != null) {
                        owner.callback.onStart();
                    }
                    return;
                }
                return;
            case 1:
                DownloadUtil.download((String) this.payload, (DownloadUtil.DownloadListener) this.target, (af.s0_2) this.argument);
                return;
            case 2:
                sc.e_2 owner2 = (sc.e_2) this.target;

                af.i_2 callback = (af.i_2) this.argument;
                af.s0_2 response = (af.s0_2) this.payload;
                af.n_2 call = (af.n_2) owner2.c;
                // When call.b.k0() returns true, f receives an IOException("Canceled") in place of
                // the response; otherwise g receives the response.
                if (call.b.k0()) {
                    callback.f(call, new IOException("Canceled"));
                } else {
                    callback.g(call, response);
                }
                return;

            // Catches every kind other than 0 to 2, including negative values.
            default:
                sc.e_2 owner3 = (sc.e_2) this.target;

                af.i_2 callback2 = (af.i_2) this.argument;
                Throwable throwable = (Throwable) this.payload;
                callback2.f((af.n_2) owner3.c, throwable);
                return;
        }
    }
}
