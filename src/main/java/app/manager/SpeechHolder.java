package app.manager;

import audio2.AudioSourceManager;

/**
 * Holds one AudioSourceManager, built with argument 1; instance and INSTANCE refer to the same
 * object.
 */
public abstract class SpeechHolder {
   public static final AudioSourceManager instance = new AudioSourceManager(1);
   public static final AudioSourceManager INSTANCE = instance;
}
