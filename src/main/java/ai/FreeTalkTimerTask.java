/*
 * Runnable for FreeTalkModelImpl with two variants. Variant 0 stops a session: it shuts down the
 * timer, clears statsHolder.recording, calls asr.stop(true) when an engine exists and clears
 * running. Any other variant only reads the current time.
 */
package ai;

import com.iflytek.sparkchain.core.asr.ASR;

public final class FreeTalkTimerTask implements Runnable {
    public final int mode;
    public final FreeTalkModelImpl owner;

    public FreeTalkTimerTask(FreeTalkModelImpl freeTalkModel, int mode) {
        this.mode = mode;
        this.owner = freeTalkModel;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                owner.shutdownTimer();
                owner.statsHolder.recording = false;
                ASR asr = owner.asr;
                if (asr != null) {
                    asr.stop(true);
                }
                // Cleared last, so startSession keeps refusing new sessions until the engine stop
                // has returned.
                owner.running = false;
                break;
            }
            default: {
                System.currentTimeMillis();
            }
        }
    }
}
