/*
 * Runnable for RtasrManager with two variants. Variant 0 stops recording: it shuts down the timer,
 * zeroes elapsed and reports it, clears state.recording, stops the RTASR engine if present and
 * clears running. Any other variant is a clock tick that adds the time since owner.startTime to
 * elapsed, moves startTime to now and reports the total.
 */
package ai;

import com.iflytek.sparkchain.core.rtasr.RTASR;

public final class RtasrTimerTask implements Runnable {
    public final int type;
    public final RtasrManager owner;

    public RtasrTimerTask(RtasrManager rtasrManager, int type) {
        this.type = type;
        this.owner = rtasrManager;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0: {
                owner.shutdownTimer();
                owner.elapsed = 0L;
                // elapsed is zeroed before this call, so listeners see 0 once recording stops.
                owner.notifyTime();
                owner.state.recording = false;
                RTASR rtasr = owner.rtasr;
                if (rtasr != null) {
                    rtasr.stop();
                }
                owner.running = false;
                break;
            }
            default: {
                // Accumulate elapsed time since the last tick
                long timeCurrentTimeMillis = System.currentTimeMillis();
                long timeStartTime = owner.elapsed;
                // Example: elapsed 3000, startTime 10000 and now 11000 give elapsed 4000 and
                // startTime 11000. Ticks at uneven delays still add up to the wall time between
                // them.
                owner.elapsed = timeCurrentTimeMillis - owner.startTime + timeStartTime;
                owner.startTime = timeCurrentTimeMillis;
                owner.notifyTime();
            }
        }
    }
}
