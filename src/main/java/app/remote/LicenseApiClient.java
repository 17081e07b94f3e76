/*
 * Lazily builds the service for license checks and supplies a two-letter language code. Unlike the
 * other clients, it adds RetryInterceptor and turns off OkHttp's own reconnect attempts and
 * connection reuse.
 */
package app.remote;

import android.os.Handler;
import android.os.Looper;
import android.os.LocaleList;
import android.text.TextUtils;
import app.device.AppContext;
import app.manager.AppConfigHolder;
import app.network.RequestInterceptor;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import okhttp3.ConnectionPool;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import logger.HttpLogger;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public abstract class LicenseApiClient {

    public static LicenseService api;

    public static final OkHttpClient.Builder httpClient;

    static {
        httpClient = new OkHttpClient.Builder();
        httpClient.addInterceptor(new RequestInterceptor(3));
    }

    public static LicenseService getApi() {

        if (api == null) {

            HttpLoggingInterceptor logging = new HttpLoggingInterceptor(new HttpLogger(21));
            logging.setLevel(HttpLoggingInterceptor.Level.BODY);

            TimeUnit unit = TimeUnit.SECONDS;
            httpClient.connectTimeout(15L, unit);
            httpClient.readTimeout(15L, unit);
            httpClient.writeTimeout(15L, unit);
            // This is added before the logging interceptor, so every retry passes through logging
            // again and each attempt is logged. retryOnConnectionFailure(false) stops OkHttp from
            // retrying on top of this.
            httpClient.addInterceptor(new RetryInterceptor());
            httpClient.retryOnConnectionFailure(false);
            // No idle connections are kept, so each request and each retry opens a new connection.
            httpClient.connectionPool(new ConnectionPool(0, 1L, unit));
            httpClient.addInterceptor(logging);

            Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
            retrofitBuilder.client(httpClient.build());
            retrofitBuilder.baseUrl(AppConfigHolder.config.licenseBaseUrl);
            // Replies update views: deliver them on the main thread, as Retrofit does on Android.
            retrofitBuilder.callbackExecutor(new Handler(Looper.getMainLooper())::post);
            retrofitBuilder.addConverterFactory(GsonConverterFactory.create());
            retrofitBuilder.addCallAdapterFactory(ServiceCallAdapterFactory.INSTANCE);
            api = retrofitBuilder.build().create(LicenseService.class);
        }

        return api;
    }

    /**
     * Falls back to the first system locale when the app locale has no language. Any Chinese
     * locale, such as zh_TW, gives "zh", and every other language, such as fr, gives "en".
     */
    public static String getLanguage() {
        Locale language = AppContext.getCurrentLocale();
        if (TextUtils.isEmpty(language.getLanguage())) language = LocaleList.getDefault().get(0);

        if (Locale.CHINESE.getLanguage().equals(language.getLanguage())) {
            return "zh";

        } else {
            return "en";
        }
    }
}
