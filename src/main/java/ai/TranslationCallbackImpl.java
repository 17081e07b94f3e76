/*
 * Completes a free-talk turn when its translation arrives. It casts the result to TranslateData,
 * marks the RTASRData from FreeTalkAsrResultHandlerAlt with data state 0 and translation state 2,
 * stores the output text and publishes the same object again through the handler's owner. Both
 * role indexes, 0 for side A and 1 for side B, take identical steps.
 */
package ai;

import com.selviro.ai.data.RTASRData;
import com.selviro.ai.data.TranslateData;

public final class TranslationCallbackImpl implements TranslationCallback {

    public final RTASRData data;

    public final FreeTalkAsrResultHandlerAlt owner;
    public final int mode;

    public TranslationCallbackImpl(FreeTalkAsrResultHandlerAlt freeTalkAsrResultHandler, RTASRData rTASRData, int roleIndex) {
        this.mode = roleIndex;
        this.owner = freeTalkAsrResultHandler;
        this.data = rTASRData;
    }

    @Override
    public final void onResult(Object obj) {
        int roleIndex = this.mode;
        RTASRData rTASRData = this.data;
        FreeTalkAsrResultHandlerAlt freeTalkAsrResultHandler = this.owner;
        switch (roleIndex) {
            case 0: {
                // Anything other than a TranslateData makes this cast throw ClassCastException.
                TranslateData translateData = (TranslateData) obj;
                rTASRData.setDataState(0);
                rTASRData.setTranState(2);
                rTASRData.setTransData(translateData.getOutText());
                // The object is the one already published with an empty translation, so a listener
                // that kept that reference sees the updated fields.
                freeTalkAsrResultHandler.owner.notifyRtasrData(rTASRData);
                break;
            }
            default: {
                TranslateData translateData = (TranslateData) obj;
                rTASRData.setDataState(0);
                rTASRData.setTranState(2);
                rTASRData.setTransData(translateData.getOutText());
                freeTalkAsrResultHandler.owner.notifyRtasrData(rTASRData);
                break;
            }
        }
    }
}
