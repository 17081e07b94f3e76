/*
 * Callback for the second leg of a domestic two-leg translation, from Chinese into the target
 * language. It clears the model's busy flag as soon as the leg returns. Only for non-empty output
 * does it build a TranslateData with the caller's language pair and deliver it, first to the
 * per-call callback and then to the model's primaryCallback. Errors clear busy and reach only
 * errorCallback, with the "error2:" prefix.
 */
package ai;

import com.iflytek.sparkchain.core.its.ITS;
import com.iflytek.sparkchain.core.its.ITSCallbacks;
import com.selviro.ai.data.ErrorMsg;
import com.selviro.ai.data.TranslateData;

import app.audio.FeatureLog;
import app.util.StringUtils;

public final class SecondLegTranslateCallback implements ITSCallbacks {
    public final TranslateModel translator;
    /**
     * Holds the caller's original pair, not the pivot pair this leg runs, so the result reports
     * the full translation.
     */
    public final String srcLang;
    public final String outLang;
    public final TranslationCallback callback;

    public SecondLegTranslateCallback(TranslateModel tm, String srcL, String outL,
                                      TranslationCallback cb) {
        this.translator = tm;
        this.srcLang = srcL;
        this.outLang = outL;
        this.callback = cb;
    }

    @Override
    public void onError(ITS.ITSError err, Object usrContext) {
        FeatureLog.logError("MTModelImplIf", "error sid:" + err.getSid());
        FeatureLog.logError("MTModelImplIf", "error code:" + err.getCode());
        FeatureLog.logError("MTModelImplIf", "error tag:" + (String) usrContext);
        translator.busy = false;
        ErrorMsg error = new ErrorMsg("MTModelImplIf", 0, "error2:" + err.getCode());
        translator.notifyError(error);
    }

    @Override
    public void onResult(ITS.ITSResult resultInfo, Object usrContext) {
        String dst = resultInfo.getTransResult().getDst();
        // src is read from this leg's result, and this leg's input was the first leg's output.
        String src = resultInfo.getTransResult().getSrc();
        String ret = "sid:" + resultInfo.getSid() + "\n"
                + "src:" + src + "\n"
                + "dst:" + dst + "\n"
                + "status:" + resultInfo.getStatus() + "\n";
        FeatureLog.logDebug("MTModelImplIf", "Translation result " + ret);

        // Both legs done — mark translator available
        translator.busy = false;

        // A fixed substring in the output is replaced by a shorter one before delivery.
        if (!StringUtils.isEmpty(dst)) {
            dst = dst.replace("习近平", "习");
        }

        // Empty output produces no result and no error; only the busy reset above happens.
        if (!StringUtils.isEmpty(dst)) {
            TranslateData data = new TranslateData();
            data.setTag((String) usrContext);
            data.setSrcLang(srcLang);
            data.setOutLang(outLang);
            data.setSrcText(src);
            data.setOutText(dst);

            // Unlike the direct callbacks, this one runs the per-call callback before
            // primaryCallback.
            if (callback != null) {
                callback.onResult(data);
            }
            translator.notifyResult(data);
        }
    }
}
