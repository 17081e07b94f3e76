/*
 * Callback for a direct overseas ITS translation. On a result it logs the raw fields and builds a
 * TranslateData from the tag, the requested language pair, the source and the output. It hands
 * that to the model's primaryCallback, then to the per-call callback, and clears busy last. An
 * error clears busy and reaches only the model's errorCallback, with the "error:" prefix.
 */
package ai;

import com.iflytek.sparkchain.core.its.ITS;
import com.iflytek.sparkchain.core.its.ITSCallbacks;
import com.selviro.ai.data.ErrorMsg;
import com.selviro.ai.data.TranslateData;

import app.audio.FeatureLog;
import app.util.StringUtils;

public final class OverseaTranslateResultCallback implements ITSCallbacks {
    public final TranslateModel translator;
    public final String srcLang;
    public final String outLang;
    public final TranslationCallback callback;

    public OverseaTranslateResultCallback(TranslateModel translateModel,
                                          String srcLanguage, String outLanguage,
                                          TranslationCallback cb) {
        this.translator = translateModel;
        this.srcLang = srcLanguage;
        this.outLang = outLanguage;
        this.callback = cb;
    }

    @Override
    public void onError(ITS.ITSError err, Object usrContext) {
        FeatureLog.logError("MTModelImplIfOversea", "error sid:" + err.getSid());
        FeatureLog.logError("MTModelImplIfOversea", "error code:" + err.getCode());
        FeatureLog.logError("MTModelImplIfOversea", "error tag:" + (String) usrContext);
        // Busy is cleared before the error is reported, so an error handler can issue a new
        // request.
        translator.busy = false;
        ErrorMsg error = new ErrorMsg("MTModelImplIfOversea", 0, "error:" + err.getCode());
        translator.notifyError(error);
    }

    @Override
    public void onResult(ITS.ITSResult resultInfo, Object usrContext) {
        String src = resultInfo.getTransResult().getSrc();
        String dst = resultInfo.getTransResult().getDst();
        String ret = "sid:" + resultInfo.getSid() + "\n"
                + "src:" + src + "\n"
                + "dst:" + dst + "\n"
                + "status:" + resultInfo.getStatus() + "\n";
        FeatureLog.logDebug("MTModelImplIfOversea", "Translation result " + ret);

        String outText = dst;
        // A fixed substring in the output is replaced by a shorter one; null or empty output
        // passes through unchanged.
        if (!StringUtils.isEmpty(outText)) {
            outText = outText.replace("习近平", "习");
        }

        // No empty check follows, so an empty translation is still delivered as a result.
        TranslateData data = new TranslateData();
        data.setTag((String) usrContext);
        data.setSrcLang(srcLang);
        data.setOutLang(outLang);
        data.setSrcText(src);
        data.setOutText(outText);
        translator.notifyResult(data);

        // The per-call callback is optional and runs after the model-wide one.
        if (callback != null) {
            callback.onResult(data);
        }

        // Busy is cleared only after both callbacks return. A translate() issued from inside them
        // within ten seconds of the last request is therefore dropped.
        translator.busy = false;
    }
}
