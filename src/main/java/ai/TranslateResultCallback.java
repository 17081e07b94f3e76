/*
 * Receives translator output and folds it into the RTASRData this callback was built with. It sets
 * the data state to 0, the translation state to 2 and the output text as the translated data. It
 * then passes the record to the handler owner's notifyRtasrData. Both mode branches do the same
 * work.
 */
package ai;

import com.selviro.ai.data.RTASRData;
import com.selviro.ai.data.TranslateData;

public final class TranslateResultCallback implements TranslationCallback {

    public final int mode;
    public final FreeTalkAsrResultHandler owner;
    public final RTASRData data;

    public TranslateResultCallback(FreeTalkAsrResultHandler freeTalkAsrResultHandler, RTASRData rTASRData, int mode) {
        this.mode = mode;
        this.owner = freeTalkAsrResultHandler;
        this.data = rTASRData;
    }

    @Override
    public void onResult(Object rTASRData) {
        int mode = this.mode;
        RTASRData rTASRData2 = this.data;
        FreeTalkAsrResultHandler freeTalkAsrResultHandler = this.owner;
        switch (mode) {
            case 0:
                // The result must be a TranslateData; any other type throws ClassCastException.
                TranslateData translateData = (TranslateData) rTASRData;
                freeTalkAsrResultHandler.getClass();
                rTASRData2.setDataState(0);
                // Translation state 2 marks the record as translated, and the same record object
                // is changed and sent again.
                rTASRData2.setTranState(2);
                rTASRData2.setTransData(translateData.getOutText());
                freeTalkAsrResultHandler.owner.notifyRtasrData(rTASRData2);
                break;
            default:
                TranslateData translateData2 = (TranslateData) rTASRData;
                freeTalkAsrResultHandler.getClass();
                rTASRData2.setDataState(0);
                rTASRData2.setTranState(2);
                rTASRData2.setTransData(translateData2.getOutText());
                freeTalkAsrResultHandler.owner.notifyRtasrData(rTASRData2);
                break;
        }
    }
}
