/*
 * Handles clicks on the splash screen. Both actions cancel the pending runnables and go to the
 * home page. Any action other than 0 also opens the ad's link when one is set.
 */
package app.auth;

import android.os.Handler;
import android.view.View;

import com.dallavio.audio.data.response.AdData;
import com.dallavio.audio.ui.SplashActivity;
import com.selviro.lib.util.StringUtil;
import app.util.StringUtils;

public final class SplashClickListener implements View.OnClickListener {
    public final int action;
    public final SplashActivity activity;
    public SplashClickListener(SplashActivity activity, int action) { this.action=action; this.activity=activity; }

    @Override public final void onClick(View v) {
        switch(action) {
            case 0: { final SplashActivity s=activity;
                Handler h = s.handler;
                // Both runnables are removed first, so neither can trigger a second home-page jump
                // after this click.
                h.removeCallbacks(s.jumpRunnable);
                h.removeCallbacks(s.skipRunnable);
                s.jumpHomePage();
            } break;
            default: { final SplashActivity s=activity;
                Handler h = s.handler;
                h.removeCallbacks(s.jumpRunnable);
                h.removeCallbacks(s.skipRunnable);
                s.jumpHomePage();
                AdData data = s.adData;
                if (data != null) {
                    String s2 = data.getUrl();
                    // With an ad URL, the web page opens and the splash finishes. With no ad or an
                    // empty URL, only the home-page jump happens.
                    if (!StringUtil.isNullOrEmpty(s2)) {
                        StringUtils.openWebPage(s, "", s2);
                        s.finish();
                    }
                }
            } break;
        }
    }
}
