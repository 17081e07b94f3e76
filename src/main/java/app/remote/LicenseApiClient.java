package app.remote;

import android.os.LocaleList;
import android.text.TextUtils;
import app.AppContext;
import app.listeners.n_2;
import app.network.RequestInterceptor;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import le.a0_2;
import le.z_2;
import logger.HttpLogger;
import app.tasks.g2_2;

public abstract class LicenseApiClient {

    public static LicenseService api;

    public static final z_2 httpClient;

    static {
        httpClient = new z_2(new a0_2());
        httpClient.c.add(new RequestInterceptor(3));
    }

    public static LicenseService getApi() {

        if (api == null) {

            xe.b_2 logging = new xe.b_2(new HttpLogger(21));
            logging.c = 2;

            TimeUnit unit = TimeUnit.SECONDS;
            httpClient.x = me.b_2.b(15L, unit);
            httpClient.y = me.b_2.b(15L, unit);
            httpClient.z = me.b_2.b(15L, unit);
            httpClient.c.add(new RetryInterceptor());
            httpClient.f = false;
            httpClient.b = new n_2(0, 1L, unit);
            httpClient.c.add(logging);

            g2_2 retrofitBuilder = new g2_2();
            retrofitBuilder.d = new a0_2(httpClient);
            retrofitBuilder.b("https://license-api.example");
            retrofitBuilder.a(bf.a_2.c());
            api = (LicenseService) retrofitBuilder.c().f(LicenseService.class);
        }

        return api;
    }

    public static String getLanguage() {
        Locale language = AppContext.getAppLocale();
        if (TextUtils.isEmpty(language.getLanguage())) language = LocaleList.getDefault().get(0);

        if (Locale.CHINESE.getLanguage().equals(language.getLanguage())) {
            return "zh";

        } else {
            return "en";
        }
    }
}
