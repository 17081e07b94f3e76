/*
 * Lazily builds the UserService for the account endpoints on the first getApi call, bound to the
 * configured account base URL. The singleton instance holds no state, and getApi is static.
 */
package app.remote;

import android.os.Handler;
import android.os.Looper;
import app.manager.AppConfigHolder;
import app.network.RequestInterceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import logger.HttpLogger;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class OriginalSoundClient {

    public static final OriginalSoundClient INSTANCE = new OriginalSoundClient();

    public static UserService api;

    public static final OkHttpClient.Builder httpClient;

    static {
        httpClient = new OkHttpClient.Builder();
        httpClient.addInterceptor(new RequestInterceptor(5));
    }

    public static OriginalSoundClient getInstance() {
        return INSTANCE;
    }

    public static UserService getApi() {

        if (api == null) {

            HttpLoggingInterceptor logging = new HttpLoggingInterceptor(new HttpLogger(23));
            logging.setLevel(HttpLoggingInterceptor.Level.BODY);

            // No timeouts are set here, so OkHttp's defaults of ten seconds each for connect, read
            // and write apply.
            httpClient.addInterceptor(logging);

            Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
            retrofitBuilder.client(httpClient.build());
            // Every UserService path begins with a slash, so only the scheme, host and port of
            // this URL are used.
            retrofitBuilder.baseUrl(AppConfigHolder.config.accountBaseUrl);
            // Replies update views: deliver them on the main thread, as Retrofit does on Android.
            retrofitBuilder.callbackExecutor(new Handler(Looper.getMainLooper())::post);
            retrofitBuilder.addConverterFactory(GsonConverterFactory.create());
            retrofitBuilder.addCallAdapterFactory(ServiceCallAdapterFactory.INSTANCE);
            api = retrofitBuilder.build().create(UserService.class);
        }

        return api;
    }
}
