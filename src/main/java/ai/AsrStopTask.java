/*
 * A Runnable that acts on a FreeTalkModelImpl. Mode 0 shuts down its timer, clears the recording
 * flag, calls stop(true) on the ASR if one exists, and clears running last. Any other mode only
 * reads the clock and changes no state.
 */
package ai;

import com.iflytek.sparkchain.core.asr.ASR;

public final class AsrStopTask implements Runnable {

    public final FreeTalkModelImpl freeTalkModelImpl;
    public final int mode;

    public AsrStopTask(FreeTalkModelImpl freeTalkModelImpl, int mode) {
        this.mode = mode;
        this.freeTalkModelImpl = freeTalkModelImpl;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0:
                freeTalkModelImpl.shutdownTimer();

                freeTalkModelImpl.statsHolder.recording = false;
                ASR asr = freeTalkModelImpl.asr;
                // asr may still be null if no recognizer was created; the flags are cleared either
                // way.
                if (asr != null) {
                    asr.stop(true);
                }

                freeTalkModelImpl.running = false;
                break;
            default:
                System.currentTimeMillis();
                break;
        }
    }
}
