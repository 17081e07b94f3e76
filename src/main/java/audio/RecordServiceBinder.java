/*
 * Binder that gives bound clients direct access to the owning AudioRecordService instance.
 */
package audio;

import android.os.Binder;

import com.selviro.ai.service.AudioRecordService;

public final class RecordServiceBinder extends Binder {
    public final AudioRecordService service;

    public RecordServiceBinder(AudioRecordService service) {
        this.service = service;
    }
}
