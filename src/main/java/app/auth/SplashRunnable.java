/*
 * Runs the splash screen's timed steps. Action 0 posts TaskRunnable code 12 to the UI thread
 * unless the activity is destroyed, and any other code jumps to the home page.
 */
package app.auth;

import com.dallavio.audio.ui.SplashActivity;
import tasks.TaskRunnable;

public final class SplashRunnable implements Runnable {
    public final int action;
    public final SplashActivity activity;
    public SplashRunnable(SplashActivity activity, int action) { this.action=action; this.activity=activity; }

    @Override public final void run() {
        switch(action) {
            case 0: {
                final SplashActivity s=activity;
                final int i=SplashActivity.DEFAULT;
                // This check keeps a late timer from reaching an activity that is already
                // destroyed.
                if (!s.isDestroyed()){
                    s.runOnUiThread(new TaskRunnable(12, s));
                }
            } break;
            default: {
                final SplashActivity s=activity;
                final int i=SplashActivity.DEFAULT;
                s.jumpHomePage();
            } break;
        }
    }
}
