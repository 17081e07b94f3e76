package app.chat;

import androidx.lifecycle.MutableLiveData;

import com.selviro.ai.data.ErrorMsg;

import ai.ChatMessageListener;
import ai.DataCallback;
import ai.ResultCallback2;
import ai.TranslationCallback;

/**
 * Forwards a result to the target live data: a Boolean for kind 0, an ErrorMsg for any other kind.
 */
public final class CallMuteObserver implements ChatMessageListener, DataCallback, ResultCallback2, TranslationCallback {


    public final MutableLiveData target;
    public final int kind;

    public CallMuteObserver(MutableLiveData target, int kind) {
        super();
        this.kind = kind;
        this.target = target;
    }

    /**
     * A value of the wrong type for this kind fails with ClassCastException. null passes through
     * to the target as is.
     */
    @Override
    public final void onResult(Object value) {
        Object replacement;
        switch (kind) {
            case 0:
                replacement = (Boolean) value;
                break;
            default:
                replacement = (ErrorMsg) value;
        }

        target.postValue(replacement);
    }

    /** The same forwarding for the model callbacks that report through onValue. */
    @Override
    public final void onValue(Object value) {
        onResult(value);
    }
}
