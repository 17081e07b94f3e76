/*
 * Runs audio recording as a foreground service with a silent, low-importance notification that has
 * a mute button and a finish button. onCreate creates the channel and the AudioRecorder, then
 * posts the notification. The muted flag changes through the notification's mute intent or through
 * muteRecording and unMuteRecording. Each change rebuilds the notification and sends the
 * recorder's recording flag and muted to the listener. The finish intent clears the recording flag
 * and stops the service.
 */
package com.selviro.ai.service;

import audio.AudioCallback;
import audio.RecordServiceBinder;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.dallavio.audio.R;
import com.selviro.ai.ui.AIChatCallActivity;

import app.audio.AudioRecorder;
import app.audio.FeatureLog;

import com.google.android.material.internal.b_2;

import androidx.core.app.NotificationCompat;

public class AudioRecordService extends Service {
    public final RecordServiceBinder binder = new RecordServiceBinder(this);
    public AudioRecorder recordingNotification;
    /**
     * Starts false for each new service instance; buildNotification reads it to pick the mute
     * button's label.
     */
    public boolean muted = false;
    public AudioCallback listener;

    @Override
    public final void onCreate() {
        super.onCreate();
        // 创建通知渠道
        NotificationChannel channel = new NotificationChannel(
                "AudioRecordChannel",
                getString(R.string.ai_chat),
                NotificationManager.IMPORTANCE_LOW
        );
        channel.setDescription(getString(R.string.ai_chat_notification));
        // 禁用声音
        channel.setSound(null, null);
        // getSystemService can return null; the channel is then not created, but startForeground
        // below still runs with the same channel id.
        NotificationManager manager = getSystemService(NotificationManager.class);
        if (manager != null) {
            manager.createNotificationChannel(channel);
        }

        recordingNotification = new AudioRecorder();
        recordingNotification.listener = new b_2(24, this);
        // Every startForeground call in this class uses notification id 1, so each rebuild
        // replaces this notification instead of adding a second one.
        startForeground(1, buildNotification());
    }

    @Override
    public final IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            String action = intent.getAction();
            // These action strings match the ones set on the intents in buildNotification; any
            // other action, or a null intent, changes nothing.
            if ("com.selviro.ai.service.ACTION_MUTE".equals(action)) {
                // The notification button toggles mute, while muteRecording and unMuteRecording
                // act only when the state changes. The notification is reposted so the button
                // label follows muted. The listener gets false for recording when there is no
                // recorder.
                muted = !muted;
                startForeground(1, buildNotification());
                if (listener != null) {
                    listener.onState(recordingNotification != null && recordingNotification.recording, muted);
                }
            } else if ("com.selviro.ai.service.ACTION_STOP".equals(action)) {
                // Clearing the flag is skipped when there is no recorder, but the service is
                // stopped either way.
                if ((recordingNotification != null) && recordingNotification.recording) {
                    recordingNotification.recording = false;
                }
                stopForeground(true);
                stopSelf();
            }
        }
        return START_NOT_STICKY;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Clears the recorder's flag again, so recording ends however the service is destroyed,
        // not only through ACTION_STOP.
        recordingNotification.recording = false;
        stopForeground(true);
    }

    /**
     * The notification reflects muted at build time, so it must be rebuilt after every mute
     * change.
     */
    public final Notification buildNotification() {
        // 点击通知返回 Activity
        Intent activityIntent = new Intent(this, AIChatCallActivity.class);
        activityIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        PendingIntent pendingActivityIntent = PendingIntent.getActivity(
                this,
                0,
                activityIntent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
        );

        Intent muteIntent = new Intent(this, AudioRecordService.class);
        muteIntent.setAction("com.selviro.ai.service.ACTION_MUTE");
        // All three PendingIntents use request code 0; the two service intents stay distinct
        // because their actions differ, and FLAG_UPDATE_CURRENT refreshes a matching existing one.
        PendingIntent mutePendingIntent = PendingIntent.getService(this, 0, muteIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        Intent stopIntent = new Intent(this, AudioRecordService.class);
        stopIntent.setAction("com.selviro.ai.service.ACTION_STOP");
        PendingIntent stopPendingIntent = PendingIntent.getService(this, 0, stopIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "AudioRecordChannel");
        builder.setContentTitle(getString(R.string.ai_chat));
        builder.setContentText(getString(R.string.recording_recognition));
        builder.setSmallIcon(R.drawable.ai_ic_record);
        builder.setOngoing(true);
        builder.setPriority(NotificationCompat.PRIORITY_LOW);
        // 显式禁用声音
        builder.setSilent(true);
        builder.setShowWhen(false);
        builder.setAutoCancel(false);
        builder.setContentIntent(pendingActivityIntent);
        // Example: with muted true the first action reads ai_cancel_mute, and with muted false it
        // reads ai_mute; both buttons use the record icon.
        builder.addAction(R.drawable.ai_ic_record, getString(muted ? R.string.ai_cancel_mute : R.string.ai_mute), mutePendingIntent);
        builder.addAction(R.drawable.ai_ic_record, getString(R.string.ai_finish), stopPendingIntent);
        return builder.build();
    }

    public final void muteRecording() {
        FeatureLog.logDebug("AudioRecordService", "muteRecording");
        // A second mute while already muted returns without reposting or notifying the listener;
        // unMuteRecording follows the same rule in reverse.
        if (!muted) {
            muted = true;
            startForeground(1, buildNotification());
            if (listener != null) {
                listener.onState(recordingNotification != null && recordingNotification.recording, muted);
            }
        }
    }

    public final void unMuteRecording() {
        FeatureLog.logDebug("AudioRecordService", "unMuteRecording");
        if (muted) {
            muted = false;
            // 恢复静音图标
            startForeground(1, buildNotification());
            if (listener != null) {
                listener.onState(recordingNotification != null && recordingNotification.recording, muted);
            }
        }
    }
}
