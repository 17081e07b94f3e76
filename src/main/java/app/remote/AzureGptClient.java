/*
 * Lazily builds one shared Retrofit service for the chat and image endpoints on the first
 * getGptService call and returns that same service afterwards. The static OkHttp builder gets a
 * request interceptor when the class loads. The first call then adds 300-second timeouts and body
 * logging, builds the client and binds it to the configured GPT base URL.
 */
package app.remote;

import android.os.Handler;
import android.os.Looper;
import com.selviro.ai.constant.Key;
import app.manager.AppConfigHolder;
import app.network.RequestInterceptor;
import java.util.concurrent.TimeUnit;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import logger.HttpLogger;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public abstract class AzureGptClient {

    public static AzureGptService gptService;

    public static final String apiKey = Key.getChatGptAzureKey();

    public static final OkHttpClient.Builder httpClient;

    static {
        httpClient = new OkHttpClient.Builder();
        httpClient.addInterceptor(new RequestInterceptor(2));
    }

    public static AzureGptService getGptService() {

        // Only the first call configures the builder. Later calls return the cached service, so a
        // base URL changed in the config after that is not used.
        if (gptService == null) {

            HttpLoggingInterceptor logging = new HttpLoggingInterceptor(new HttpLogger(20));
            logging.setLevel(HttpLoggingInterceptor.Level.BODY);

            TimeUnit unit = TimeUnit.SECONDS;
            httpClient.connectTimeout(300L, unit);
            httpClient.readTimeout(300L, unit);
            httpClient.writeTimeout(300L, unit);
            httpClient.addInterceptor(logging);

            Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
            retrofitBuilder.client(httpClient.build());
            retrofitBuilder.baseUrl(AppConfigHolder.config.gptBaseUrl);
            // Replies update views: deliver them on the main thread, as Retrofit does on Android.
            retrofitBuilder.callbackExecutor(new Handler(Looper.getMainLooper())::post);
            retrofitBuilder.addConverterFactory(GsonConverterFactory.create());
            retrofitBuilder.addCallAdapterFactory(ServiceCallAdapterFactory.INSTANCE);
            gptService = retrofitBuilder.build().create(AzureGptService.class);
        }

        return gptService;
    }

}
