// Stand-in for StarrySky's playback service (com.lzx.starrysky, not served by any registry): only the
// binder field that playback2.HeadsetReceiver reads. The binder is made when the service is created
// and handed to clients that bind.
package com.lzx.starrysky.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import playback2.PlaybackBinder;

public class MusicService extends Service {
    public PlaybackBinder a;

    @Override
    public void onCreate() {
        super.onCreate();
        this.a = new PlaybackBinder(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return this.a;
    }
}
