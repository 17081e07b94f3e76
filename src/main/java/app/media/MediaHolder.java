/*
 * Receives the result of an EQ lookup and forwards band gains, paired with the static frequency
 * array from e_2, either to an EqModelImpl or to a CallbackDispatcher reached through an
 * RcspEventCallback. The mode field picks the route: 15 means data is an EqModelImpl, and any
 * other value means data is an RcspEventCallback. On failure, the static gain array from e_2 is
 * sent in place of the entity's gains. The size field is passed on unchanged as the EQ index.
 */
package app.media;

import com.dallavio.audio.data.CommonEqInfo;
import com.dallavio.audio.database.entity.EqInfoEntity;

import app.decode.queue.CallbackDispatcher;
import app.device2.EqInfoCallback;
import app.device2.EqModelImpl;
import app.device2.RcspEventCallback;

public final class MediaHolder implements EqInfoCallback {
    public int mode;
    public Object data;
    public int size;

    public MediaHolder(int size, int mode, Object data) {
        this.mode = mode;
        this.data = data;
        this.size = size;
    }

    @Override
    public final void onFail() {
        int[] iArr = com.bumptech.glide.e_2.d;
        float[] fArr = com.bumptech.glide.e_2.e;
        switch (this.mode) {
            case 15:
                ((EqModelImpl) this.data).applyEq(this.size, iArr, fArr);
                return;
            default:
                CommonEqInfo commonEqInfo = new CommonEqInfo();
                commonEqInfo.setIndex(this.size);
                commonEqInfo.setFreq(iArr);
                commonEqInfo.setGain(fArr);
                // The dispatcher is read from field c of the callback's target at call time; when
                // it is null, the EQ info is dropped silently.
                CallbackDispatcher listener = (CallbackDispatcher) ((android.support.v4.media.p_2) ((RcspEventCallback) this.data).target).c;
                if (listener == null) {
                    return;
                }
                listener.dispatch(commonEqInfo);
                return;
        }
    }

    @Override
    public final void onSuccess(EqInfoEntity eqInfoEntity) {
        int[] iArr = com.bumptech.glide.e_2.d;
        // This counter is shared by both branches, and only one branch runs, so each copy loop
        // starts from zero.
        int i = 0;
        switch (this.mode) {
            case 15:
                float[] fArr = new float[10];
                while (i < 10) {
                    // Exactly ten gains are copied, so the entity's gain list must hold at least
                    // ten entries; unboxing a null element throws.
                    fArr[i] = (Float) eqInfoEntity.getGain().get(i);
                    i++;
                }
                ((EqModelImpl) this.data).applyEq(this.size, iArr, fArr);
                return;
            default:
                CommonEqInfo commonEqInfo = new CommonEqInfo();
                commonEqInfo.setIndex(this.size);
                commonEqInfo.setFreq(iArr);
                float[] fArr2 = new float[10];
                while (i < 10) {
                    fArr2[i] = (Float) eqInfoEntity.getGain().get(i);
                    i++;
                }
                commonEqInfo.setGain(fArr2);
                CallbackDispatcher listener = (CallbackDispatcher) ((android.support.v4.media.p_2) ((RcspEventCallback) this.data).target).c;
                if (listener == null) {
                    return;
                }
                listener.dispatch(commonEqInfo);
                return;
        }
    }
}
