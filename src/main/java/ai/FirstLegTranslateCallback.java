/*
 * Callback for the first leg of a domestic two-leg translation, from the source language into
 * Chinese. A non-empty result goes straight into the second-leg engine, and that engine's own
 * callback delivers the final text. Busy stays set across the hand-off. It is cleared here only on
 * an error, an empty output or a failed second-leg start.
 */
package ai;

import com.iflytek.sparkchain.core.its.ITS;
import com.iflytek.sparkchain.core.its.ITSCallbacks;
import com.selviro.ai.data.ErrorMsg;

import app.audio.FeatureLog;
import app.tasks.AsrLog;
import app.util.StringUtils;

public final class FirstLegTranslateCallback implements ITSCallbacks {
    public final TranslateModel translator;
    public final ITS nextLeg;

    public FirstLegTranslateCallback(TranslateModel tm, ITS leg2) {
        this.translator = tm;
        this.nextLeg = leg2;
    }

    @Override
    public void onError(ITS.ITSError err, Object usrContext) {
        FeatureLog.logError("MTModelImplIf", "error sid:" + err.getSid());
        FeatureLog.logError("MTModelImplIf", "error code:" + err.getCode());
        FeatureLog.logError("MTModelImplIf", "error tag:" + (String) usrContext);
        // Errors from this leg go to errorCallback with the "error1:" prefix, and no result is
        // delivered.
        translator.busy = false;
        ErrorMsg error = new ErrorMsg("MTModelImplIf", 0, "error1:" + err.getCode());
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
        FeatureLog.logDebug("MTModelImplIf", "Translation result " + ret);

        // Empty output clears busy and returns silently, with neither a result nor an error.
        if (StringUtils.isEmpty(dst)) {
            translator.busy = false;
            return;
        }
        // Leg 2 is started with the fixed log string as its context argument, not with the
        // caller's tag.
        int code = nextLeg.arun(dst, "MTModelImplIf");
        AsrLog.logCode("its.arun ret2:", code, "MTModelImplIf");
        // A non-zero start code clears busy and reports the code to errorCallback.
        if (code != 0) {
            translator.busy = false;
            ErrorMsg error = new ErrorMsg("MTModelImplIf", 0, android.support.v4.media.c_2.h("run error2:", code));
            translator.notifyError(error);
        }
    }
}
