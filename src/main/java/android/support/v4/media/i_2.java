package android.support.v4.media;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import ai.AiChatCallModel;
import ai.AiChatCallModelImpl;

import app.dispatch.CallbackAdapter;

import audio.AudioCallback;
import audio.RecordServiceBinder;

import com.selviro.ai.service.AudioRecordService;

/**
 * The AI voice call's connection to AudioRecordService; b is the call model. Kind 3 serves
 * AiChatCallModelImpl, whose recorder audio reaches it through a CallbackAdapter; kind 2 serves
 * AiChatCallModel and itself passes the recorder audio to the model's recognizer while it listens.
 */
public final class i_2 implements ServiceConnection, AudioCallback {

    public final int a;

    public final Object b;

    public i_2(int kind, Object model) {
        this.a = kind;
        this.b = model;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        AudioRecordService service = ((RecordServiceBinder) binder).service;
        if (this.a == 3) {
            AiChatCallModelImpl model = (AiChatCallModelImpl) this.b;
            model.recordService = service;
            model.serviceBound = true;
            service.listener = new CallbackAdapter(3, this);
        } else {
            AiChatCallModel model = (AiChatCallModel) this.b;
            model.audioService = service;
            model.serviceBound = true;
            service.listener = this;
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        if (this.a == 3) {
            AiChatCallModelImpl model = (AiChatCallModelImpl) this.b;
            model.serviceBound = false;
            model.recordService = null;
        } else {
            AiChatCallModel model = (AiChatCallModel) this.b;
            model.serviceBound = false;
            model.audioService = null;
        }
    }

    @Override
    public void onData(byte[] data) {
        AiChatCallModel model = (AiChatCallModel) this.b;
        if (model.isListening && model.rtasr != null) {
            model.rtasr.write(data);
        }
    }

    @Override
    public void onState(boolean recording, boolean muted) {
        // The mute state goes to the screen, also when the notification's button changed it.
        // Once the recorder stops, no more audio is fed to the recognizer.
        AiChatCallModel model = (AiChatCallModel) this.b;
        if (model.muteListener != null) {
            model.muteListener.onResult(muted);
        }
        if (!recording) {
            model.isListening = false;
        }
    }

    @Override
    public void onVolume(double volume) {
        // The voice call shows no input level.
    }
}
