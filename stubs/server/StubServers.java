// Starts the stand-ins of the app's five servers on loopback and points the app's base-URL settings
// at them: the app server (audio_base_url, and web_base_url for its pages), the account server
// (account_base_url), the licence server (license_base_url, always refuses), Azure GPT (gpt_base_url)
// and iFlytek's summary service (ifly_ai_sol_base_url). Call it before the app reads the settings.
package server;

import java.io.IOException;
import java.io.UncheckedIOException;

public final class StubServers {
    private static boolean started;

    private StubServers() {
    }

    public static synchronized void start() {
        if (started) {
            return;
        }
        try {
            AccountServer accounts = new AccountServer();
            System.setProperty("account_base_url", accounts.start());
            String app = new AppApiServer(accounts).start();
            System.setProperty("audio_base_url", app);
            System.setProperty("web_base_url", app + "index.php/home/web/");
            System.setProperty("license_base_url", new LicenseServer().start());
            System.setProperty("gpt_base_url", new AzureGptServer().start());
            System.setProperty("ifly_ai_sol_base_url", new IflySummaryServer().start());
        } catch (IOException e) {
            throw new UncheckedIOException("the server stand-ins did not start", e);
        }
        started = true;
    }
}
