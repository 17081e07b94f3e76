/*
 * Speaks text through the OnlineTTS engine, one utterance at a time. speak and speakIfIdle pass
 * work to a single-thread executor. playTts starts the engine only when nothing is playing: it
 * requests audio focus, starts the AudioPlayer and registers a TtsResultCallback with the player's
 * buffer size. isPlaying guards against overlapping speech, and pendingQueue holds TtsRequest
 * items that playNext takes one at a time. Start and end events go to every global listener and to
 * the listener registered under the same tag.
 */
package app.manager;

import android.content.Context;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.text.TextUtils;

import app.audio.AudioPlayer;
import app.audio.FeatureLog;
import app.device.AudioFocusListener;
import app.worker.DispatchTask;

import com.iflytek.sparkchain.core.tts.OnlineTTS;

import app.language.LanguageUtils;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import app.util.StringUtils;

public final class TTSManager {
   /**
    * CopyOnWriteArraySet lets the notify loops run while listeners are added or removed.
    */
   public final CopyOnWriteArraySet listeners = new CopyOnWriteArraySet<>();
   /**
    * Maps a tag to its SpeechListener; it is called for its own tag, and on every end reported
    * with the tag "TTSManager".
    */
   public final ConcurrentHashMap tagListeners = new ConcurrentHashMap<>();
   /**
    * LinkedList is not synchronized, so playNext reads it under the manager's lock.
    */
   public final LinkedList pendingQueue = new LinkedList<>();
   public final AudioPlayer player = new AudioPlayer();
   /**
    * One thread, so submitted speech tasks run in the order they were submitted.
    */
   public final ScheduledExecutorService executor = Executors.newScheduledThreadPool(1);
   public OnlineTTS onlineTts;
   public AudioFocusRequest audioFocusRequest;
   /**
    * volatile so that reads outside the lock see the latest value.
    */
   public volatile boolean isPlaying;
   public AudioManager audioManager;

   public final synchronized void notifyPlayEnd(String tag) {
      FeatureLog.logDebug("TTSManager", "notifyPlayEnd tag = " + tag);
      Iterator iterator = this.listeners.iterator();

      while(iterator.hasNext()) {
         SpeechListener listener = (SpeechListener)iterator.next();
         // Global listeners hear the end before the tag's own listener does.
         listener.onComplete(tag);
      }

      SpeechListener tagListener = (SpeechListener)this.tagListeners.get(tag);
      if (tagListener != null) {
         tagListener.onComplete(tag);
      }

      // The manager's own tag ends playback for every tagged listener
      if ("TTSManager".equals(tag)) {
         Iterator entries = this.tagListeners.entrySet().iterator();

         while(entries.hasNext()) {
            Map.Entry entry = (Map.Entry)entries.next();
            SpeechListener entryListener = (SpeechListener)entry.getValue();
            entryListener.onComplete((String)entry.getKey());
         }
      }

   }

   public final synchronized void notifyPlayStart(String tag) {
      FeatureLog.logDebug("TTSManager", "notifyPlayStart tag = " + tag);
      Iterator iterator = this.listeners.iterator();

      while(iterator.hasNext()) {
         SpeechListener listener = (SpeechListener)iterator.next();
         listener.onPartial(tag);
      }

      SpeechListener tagListener = (SpeechListener)this.tagListeners.get(tag);
      if (tagListener != null) {
         tagListener.onPartial(tag);
      }

   }

   public final synchronized void playNext() {
      // Example: while isPlaying is true or the queue is empty, nothing is dequeued and an error
      // is logged.
      if (!this.isPlaying && !this.pendingQueue.isEmpty()) {
         // poll removes the head, and a null element is skipped.
         TtsRequest request = (TtsRequest)this.pendingQueue.poll();
         if (request != null) {
            String tag = request.tag;
            String text = request.text;
            String language = request.language;
            this.playTts(request.speed, tag, text, language);
         }

         return;
      }

      FeatureLog.logError("TTSManager", "is TTS");
   }

   public final synchronized void playTts(int speed, String tag, String text, String language) {
      String spokesman = LanguageUtils.getSpokesman(language);
      // Text is refused while playing or when it is empty; after that, a language with no
      // spokesman is refused too.
      if (this.isPlaying || TextUtils.isEmpty(text)) {
         FeatureLog.logError("TTSManager", "is TTS or text is null");
      } else if (TextUtils.isEmpty(spokesman)) {
         FeatureLog.logDebug("TTSManager", "languageSpokesman is null");
      } else {
         // Focus is requested before the player starts and before isPlaying is set.
         this.requestAudioFocus();
         FeatureLog.logDebug("TTSManager", "playTTS tranStr = " + text + " languageSpokesman = " + spokesman);
         this.player.start();
         // Set before aRun, so playTts and playNext refuse new work while this utterance runs.
         this.isPlaying = true;
         OnlineTTS tts = new OnlineTTS(spokesman);
         this.onlineTts = tts;
         FeatureLog.logInfo("TTSManager", "TTS = " + tts);
         int minBufferSize = this.player.minBufferSize;
         FeatureLog.logDebug("TTSManager", "AudioPlayer getMinBufferSize " + minBufferSize);
         this.notifyPlayStart(tag);
         // The callback is registered before aRun and gets the buffer size, the engine and the
         // tag.
         tts.registerCallbacks(new TtsResultCallback(this, minBufferSize, tts, tag));
         // Audio is requested as 16-bit linear PCM at 16000 Hz in raw encoding.
         tts.auf("audio/L16;rate=16000");
         tts.aue("raw");
         tts.pitch(50);
         tts.speed(speed);
         tts.bgs(0);
         FeatureLog.logDebug("TTSManager", "tts.arun start");
         int ret = tts.aRun(text, tag);
         FeatureLog.logDebug("TTSManager", "tts.arun ret:" + ret);
         // A non-zero return means the run did not start. The engine stops, focus is given back,
         // the end is reported, the player finishes and the flag clears. isPlaying must be false
         // before playNext runs, or playNext refuses the next request.
         if (ret != 0) {
            tts.stop();
            if (this.audioManager != null && this.audioFocusRequest != null) {
               this.audioManager.abandonAudioFocusRequest(this.audioFocusRequest);
            }
            this.notifyPlayEnd(tag);
            this.player.finish();
            this.isPlaying = false;
            this.playNext();
         }
      }

   }

   /**
    * Stops speech on the executor: the engine and player stop, the queue is dropped and focus is
    * given back; the callback, when given, runs last.
    */
   public final void stop(Runnable task) {
      DispatchTask dispatchTask = new DispatchTask(this, task, 27);
      this.executor.execute(dispatchTask);
   }

   public final synchronized void addListener(SpeechListener listener) {
      if (listener != null) {
         this.listeners.add(listener);
      }

   }

   public final synchronized void removeListener(SpeechListener listener) {
      if (listener != null) {
         this.listeners.remove(listener);
      }

   }

   public final synchronized void speak(String tag, String text, String language) {
      // The last argument, 0 here and 1 in speakIfIdle, picks the task's mode.
      executor.execute(new SpeechTaskRunnable(this, tag, text, language, 0));
   }

   public final synchronized void speakIfIdle(String tag, String text, String language) {
      // The check happens at submission time, so playback may start before the queued task runs.
      if (this.isPlaying) {
         return;
      }

      executor.execute(new SpeechTaskRunnable(this, tag, text, language, 1));
   }

   public final void requestAudioFocus() {
      Context context = StringUtils.appContext;
      // Without an app context no focus is requested, and playTts still goes on to play.
      if (context == null) {
         return;
      }

      if (this.audioManager == null) {
         this.audioManager = (AudioManager)context.getSystemService("audio");
      }

      // A new request with gain 1 is built on every call and replaces the stored one, so playTts
      // can abandon only the latest request.
      AudioFocusRequest request = this.audioFocusRequest = new AudioFocusRequest.Builder(1).setOnAudioFocusChangeListener(new AudioFocusListener(2)).build();
      // 1 is AUDIOFOCUS_REQUEST_GRANTED; any other result only skips the log.
      if (this.audioManager.requestAudioFocus(request) == 1) {
         FeatureLog.logDebug("TTSManager", "Audio focus granted");
      }

   }
}
