/*
 * A Runnable that RtasrManager uses in mode 0. Mode 0 ends a session: it shuts down the timer,
 * reports zero elapsed time, clears the recording and running flags, and stops the RTASR. Any
 * other mode is the once-a-second timer tick that adds to the elapsed time.
 */
package ai;

import com.iflytek.sparkchain.core.rtasr.RTASR;

public final class RecordTimerTask implements Runnable {

    public final RtasrManager manager;
    public final int mode;

    public RecordTimerTask(RtasrManager manager, int mode) {
        this.mode = mode;
        this.manager = manager;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0: {
                manager.shutdownTimer();
                // Elapsed time is reset and reported before stopping, so the time listener ends at
                // zero.
                manager.elapsed = 0L;
                manager.notifyTime();
                manager.state.recording = false;
                manager.running = false;
                RTASR rtasr = manager.rtasr;
                if (rtasr != null) {
                    rtasr.stop();
                }
                break;
            }
            default: {
                long currentTimeMillis = System.currentTimeMillis();
                // Only the time since the previous tick is added. For example, with elapsed 3000,
                // startTime 10000 and now 11000, elapsed becomes 4000 and startTime 11000.
                manager.elapsed = currentTimeMillis - manager.startTime + manager.elapsed;
                manager.startTime = currentTimeMillis;
                manager.notifyTime();
                break;
            }
        }
    }
}
