/*
 * Pauses the service's ExoPlayer, but only while it is playing, when audio is about to become
 * noisy or when a Bluetooth headset connection change leaves the headset disconnected. The
 * constructor builds an IntentFilter holding both actions for the owner to register. onReceive
 * reads the playing state once through service.a.player and then acts by action.
 */
package playback2;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

import com.lzx.starrysky.service.MusicService;

import com.google.android.exoplayer2.ExoPlayer;

import app.util.StringUtils;

import com.google.android.exoplayer2.Player;

public final class HeadsetReceiver extends BroadcastReceiver {
    public final MusicService service;
    public final Context context;
    /**
     * getDefaultAdapter returns null on devices without Bluetooth; state then stays -1 and the
     * Bluetooth branch never pauses.
     */
    public final BluetoothAdapter bluetoothAdapter;

    public boolean connected;
    public final IntentFilter intentFilter;

    public HeadsetReceiver(MusicService service, Context context) {
        super();
        StringUtils.checkNotNull(context, "context");
        this.service = service;
        this.context = context;

        this.bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        this.intentFilter = new IntentFilter();
        this.intentFilter.addAction("android.media.AUDIO_BECOMING_NOISY");   // 有线耳机
        this.intentFilter.addAction("android.bluetooth.headset.profile.action.CONNECTION_STATE_CHANGED");  // 蓝牙耳机
    }


    @Override
    public void onReceive(Context context, Intent intent) {
        PlaybackBinder a = this.service.a;
        Player playerHolder;
        Boolean isPlaying = null;
        if (a != null && (playerHolder = a.player) != null) {
            isPlaying = ((ExoPlayer) playerHolder).isPlaying();
        }
        // A missing binder or player counts as not playing, so neither branch pauses.
        boolean isPlayingValue = isPlaying != null ? isPlaying.booleanValue() : false;
        String action = intent != null ? intent.getAction() : null;
        if (action == null)
            return;
        // The switch on hashCode is followed by equals in each case, so a colliding string cannot
        // match the wrong action.
        switch (action.hashCode()) {
            case -549244379:
                if (action.equals("android.media.AUDIO_BECOMING_NOISY")) {
                    Application application = (Application) context.getApplicationContext();
                    Log.i("StarrySky", "有线耳机插拔状态改变");
                    if (isPlayingValue) {
                        PlaybackBinder binder = this.service.a;
                        if (binder != null) {
                            Player holder = binder.player;
                            if (holder != null) {
                                ((ExoPlayer) holder).pause();
                            }
                        }
                    }
                }
                break;
            case 545516589:
                if (action.equals("android.bluetooth.headset.profile.action.CONNECTION_STATE_CHANGED")) {
                    Application application = (Application) context.getApplicationContext();
                    Log.i("StarrySky", "蓝牙耳机插拔状态改变");
                    BluetoothAdapter adapter = this.bluetoothAdapter;
                    int state = -1;
                    if (adapter != null) {
                        // Profile 1 is BluetoothProfile.HEADSET, and 0 below is
                        // STATE_DISCONNECTED.
                        state = adapter.getProfileConnectionState(1);
                    }
                    // Connection events that leave the headset connected do not change playback.
                    if (state == 0 && isPlayingValue) {
                        PlaybackBinder binder = this.service.a;
                        if (binder != null) {
                            Player holder = binder.player;
                            if (holder != null) {
                                ((ExoPlayer) holder).pause();
                            }
                        }
                    }
                }
                break;
        }
        return;
    }
}
