/*
 * Posts recognizer results into AIDrawViewModel's LiveData, with kind choosing the target field.
 * It uses postValue, so results may come from any thread.
 */
package app.chat;

import com.selviro.ai.data.ASRData;

import java.util.List;

import ai.ResultCallback;

/**
 * Kind 0 publishes a list, any other kind publishes an ASRData.
 */
public final class AsrResultCallback implements ResultCallback {


    public final AIDrawViewModel owner;
    public final int kind;

    public AsrResultCallback(AIDrawViewModel owner, int kind) {
        super();
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onResult(Object item) {
        AIDrawViewModel owner = this.owner;
        switch (kind) {
            case 0: {
                List list = (List) item;
                // The callback does not create listLiveData or dataLiveData; the owner must have
                // set them, or the post throws NullPointerException.
                owner.listLiveData.postValue(list);
                return;
            }
            default: {
                ASRData data = (ASRData) item;
                owner.dataLiveData.postValue(data);
            }
        }
    }
}
