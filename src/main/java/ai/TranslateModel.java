/*
 * Translation front end over SparkChain ITS engines. Region 0 uses ITRANS engines and routes any
 * pair without Chinese through Chinese in two legs, chained by FirstLegTranslateCallback and
 * SecondLegTranslateCallback. Every other region uses GOOGLE_TRANS for one direct call. Engines
 * are created lazily and cached per language pair, and the busy flag with lastRequestTime gates
 * translate() calls. Results reach primaryCallback and the per-call callback; errors reach only
 * errorCallback.
 */
package ai;

import android.text.TextUtils;

import com.iflytek.sparkchain.core.its.ITS;
import com.iflytek.sparkchain.core.its.TransType;
import com.selviro.ai.data.ErrorMsg;
import com.selviro.ai.data.LanguageListItem;
import com.selviro.ai.data.TranslateData;

import java.util.HashMap;

import app.audio.FeatureLog;
import app.tasks.AsrLog;
import app.language.LanguageUtils;

public final class TranslateModel {
    /**
     * 0 selects the domestic path and any other value selects the overseas path, in every switch
     * below.
     */
    public final int region;
    /**
     * Keyed by "src_dst". Entries are never removed, so each pair keeps one engine for the life of
     * this object.
     */
    public final HashMap<String, ITS> engines;
    /**
     * Set when a request is dispatched, and cleared by the result callbacks or by a failed start.
     * While it is set, translate() drops new calls for up to ten seconds.
     */
    public boolean busy;

    /**
     * Receives every delivered result, in addition to the per-call callback.
     */
    public TranslationCallback primaryCallback;
    /**
     * Receives ErrorMsg values from failed starts and engine errors; the per-call callback is
     * never told of errors.
     */
    public TranslationCallback errorCallback;

    /**
     * Time in ms of the last call that passed the gate; only the busy check reads it.
     */
    public long lastRequestTime;

    public TranslateModel(int region) {
        this.region = region;
        // Both branches do the same thing, so region only matters in the methods below.
        switch (region) {
            case 1:
                this.busy = false;
                this.engines = new HashMap<>();
                break;
            default:
                this.busy = false;
                this.engines = new HashMap<>();
                break;
        }
    }

    public void translate(String tag, String srcLanguage, String outLanguage,
                          String srcText, TranslationCallback callback) {
        switch (region) {
            case 0: // Domestic
                // Null or empty text is logged and dropped with no callback.
                if (TextUtils.isEmpty(srcText)) {
                    FeatureLog.logError("MTModelImplIf", "srcText is null");
                    return;
                }

                // Example: busy with the last request at t=0, a call at t=4000 is dropped and one
                // at t=12000 goes through. A busy flag that is never cleared therefore blocks for
                // at most ten seconds. The timestamp is taken before dispatch, so a failed start
                // still restarts the window.
                if (busy && System.currentTimeMillis() - lastRequestTime < 10000L) {
                    FeatureLog.logError("MTModelImplIf", "isTranslate");
                    return;
                }

                // -------- 3. 更新状态 --------
                lastRequestTime = System.currentTimeMillis();

                // If either side is Chinese, one engine for the pair does the whole translation.
                if ("cn".equals(srcLanguage) || "cn".equals(outLanguage)) {
                    translateDirect(tag, srcLanguage, outLanguage, srcText, callback);
                    return;
                }

                // neither side is Chinese: translate via Chinese in two legs
                busy = true;
                FeatureLog.logDebug("MTModelImplIf", "srcLanguage " + srcLanguage + " outLanguage " + outLanguage);
                FeatureLog.logDebug("MTModelImplIf", "srcText " + srcText);


                // Example: "en" to "ja" uses engines "en_cn" and "cn_ja". Only leg 1 is started
                // here; its callback starts leg 2 with leg 1's output.
                ITS leg1 = getEngine(srcLanguage, "cn");
                ITS leg2 = getEngine("cn", outLanguage);
                // A new callback is registered on the cached engines for every request, and leg
                // 1's callback holds the leg 2 engine it must run.
                leg1.registerCallbacks(new FirstLegTranslateCallback(this, leg2));
                leg2.registerCallbacks(new SecondLegTranslateCallback(this, srcLanguage, outLanguage, callback));

                int code = leg1.arun(srcText, tag);
                AsrLog.logCode("its.arun ret1:", code, "MTModelImplIf");

                // Only leg 1's start is checked here; a failed leg 2 start is reported by
                // FirstLegTranslateCallback.
                if (code != 0) {
                    busy = false;
                    ErrorMsg error = new ErrorMsg("MTModelImplIf", 0, android.support.v4.media.c_2.h("run error1:", code));
                    notifyError(error);
                }
                break;

            default: // Overseas
                if (TextUtils.isEmpty(srcText)) {
                    FeatureLog.logError("MTModelImplIfOversea", "srcText is null");
                    return;
                }
                if (busy && System.currentTimeMillis() - lastRequestTime < 10000L) {
                    FeatureLog.logError("MTModelImplIfOversea", "isTranslate");
                    return;
                }
                lastRequestTime = System.currentTimeMillis();
                // Overseas pairs are always translated directly, with no pivot language.
                translateDirect(tag, srcLanguage, outLanguage, srcText, callback);
                break;
        }
    }

    /**
     * Both regions build the same key, e.g. "en" and "cn" give "en_cn". Direction matters, so
     * "cn_en" is a separate engine.
     */
    public String engineKey(String srcLanguage, String dstLanguage) {
        switch (region) {
            case 0:
                return srcLanguage + "_" + dstLanguage;
            default:
                return srcLanguage + "_" + dstLanguage;
        }
    }

    /**
     * Returns the cached engine for the pair, or creates and caches one: ITRANS for region 0,
     * GOOGLE_TRANS otherwise.
     */
    public ITS getEngine(String srcLanguage, String dstLanguage) {
        HashMap<String, ITS> engines = this.engines;
        switch (region) {
            case 0: {
                String key = engineKey(srcLanguage, dstLanguage);
                ITS engine = engines.get(key);
                if (engine == null) {
                    engine = new ITS(srcLanguage, dstLanguage, TransType.ITRANS);
                    engines.put(key, engine);
                    FeatureLog.logDebug("MTModelImplIf", "Created new ITS for: " + key);
                }
                return engine;
            }
            default: {
                String key = engineKey(srcLanguage, dstLanguage);
                ITS engine = engines.get(key);
                if (engine == null) {
                    engine = new ITS(srcLanguage, dstLanguage, TransType.GOOGLE_TRANS);
                    engines.put(key, engine);
                    FeatureLog.logDebug("MTModelImplIfOversea", "Created new ITS for: " + key);
                }
                return engine;
            }
        }
    }

    /**
     * Sets busy itself and skips the empty-text and busy checks, so a call from outside
     * translate() is not gated.
     */
    public void translateDirect(String tag, String srcLanguage, String dstLanguage,
                                String text, TranslationCallback callback) {
        switch (region) {
            case 0: {
                busy = true;
                FeatureLog.logDebug("MTModelImplIf", "srcLanguage " + srcLanguage + " outLanguage " + dstLanguage);
                FeatureLog.logDebug("MTModelImplIf", "srcText " + text);

                ITS its = getEngine(srcLanguage, dstLanguage);
                // TranslateResultCallback2 delivers this direct result and then clears busy.
                its.registerCallbacks(new TranslateResultCallback2(this, srcLanguage, dstLanguage, callback));

                int code = its.arun(text, tag);
                AsrLog.logCode("its.arun ret:", code, "MTModelImplIf");

                // A non-zero start code clears busy and reports the code through errorCallback; no
                // result callback fires.
                if (code != 0) {
                    busy = false;
                    ErrorMsg error = new ErrorMsg("MTModelImplIf", 0, android.support.v4.media.c_2.h("run error:", code));
                    notifyError(error);
                }
                break;
            }
            default: {
                busy = true;
                FeatureLog.logDebug("MTModelImplIfOversea", "srcLanguage " + srcLanguage + " outLanguage " + dstLanguage);
                FeatureLog.logDebug("MTModelImplIfOversea", "srcText " + text);

                ITS its = getEngine(srcLanguage, dstLanguage);
                its.registerCallbacks(new OverseaTranslateResultCallback(this, srcLanguage, dstLanguage, callback));

                int code = its.arun(text, tag);
                AsrLog.logCode("its.arun ret:", code, "MTModelImplIfOversea");

                if (code != 0) {
                    busy = false;
                    ErrorMsg error = new ErrorMsg("MTModelImplIfOversea", 0, android.support.v4.media.c_2.h("run error:", code));
                    notifyError(error);
                }
                break;
            }
        }
    }

    /**
     * Maps display names to ITS codes through LanguageUtils' language list, then calls
     * translate(); both regions do the same.
     */
    public void translateByLanguageName(String tag, String srcLanguageName,
                                        String outLanguageName, String srcText,
                                        TranslationCallback callback) {
        switch (region) {
            case 0: {
                LanguageListItem srcItem = LanguageUtils.findLanguage(srcLanguageName, LanguageUtils.getLanguageList());
                LanguageListItem outItem = LanguageUtils.findLanguage(outLanguageName, LanguageUtils.getLanguageList());

                // An unknown name on either side drops the request without any callback.
                if (srcItem == null || outItem == null) {
                    return;
                }
                translate(tag, srcItem.getItsLang(), outItem.getItsLang(), srcText, callback);
                break;
            }
            default: {
                LanguageListItem srcItem = LanguageUtils.findLanguage(srcLanguageName, LanguageUtils.getLanguageList());
                LanguageListItem outItem = LanguageUtils.findLanguage(outLanguageName, LanguageUtils.getLanguageList());

                if (srcItem == null || outItem == null) {
                    return;
                }
                translate(tag, srcItem.getItsLang(), outItem.getItsLang(), srcText, callback);
                break;
            }
        }
    }

    /**
     * Both branches call primaryCallback when it is set and skip it when it is null.
     */
    public void notifyResult(TranslateData data) {
        switch (region) {
            case 0:
                if (primaryCallback != null) {
                    primaryCallback.onResult(data);
                }
                break;
            default:
                if (primaryCallback != null) {
                    primaryCallback.onResult(data);
                }
                break;
        }
    }

    /**
     * Both branches call errorCallback when it is set, so errors are lost while it is null.
     */
    public void notifyError(ErrorMsg error) {
        switch (region) {
            case 0:
                if (errorCallback != null) {
                    errorCallback.onResult(error);
                }
                break;
            default:
                if (errorCallback != null) {
                    errorCallback.onResult(error);
                }
                break;
        }
    }
}
