package app.network;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The earbuds app's server client. The base URL is a setting: the system property
 * "audio_base_url" points a run at another server.
 */
public final class ApiClient {
    public static final String BASE_URL = "http://app.example/";

    private static volatile ApiService apiService;
    /** The base URL the service was built for; a changed setting builds it anew. */
    private static String builtFor;

    private ApiClient() {
    }

    /** The app server's base URL: the setting "audio_base_url", read at each use. */
    public static String baseUrl() {
        return System.getProperty("audio_base_url", BASE_URL);
    }

    public static ApiService getApiService() {
        String baseUrl = baseUrl();
        if (apiService == null || !baseUrl.equals(builtFor)) {
            synchronized (ApiClient.class) {
                if (apiService == null || !baseUrl.equals(builtFor)) {
                    OkHttpClient client = new OkHttpClient.Builder()
                            .addInterceptor(new RequestInterceptor(5))
                            .connectTimeout(15, TimeUnit.SECONDS)
                            .readTimeout(30, TimeUnit.SECONDS)
                            .build();
                    apiService = new Retrofit.Builder()
                            .baseUrl(baseUrl)
                            .client(client)
                            // Replies update views: deliver them on the main thread, as Retrofit does on Android.
                            .callbackExecutor(new android.os.Handler(android.os.Looper.getMainLooper())::post)
                            .addConverterFactory(GsonConverterFactory.create())
                            .addCallAdapterFactory(af.CallAdapterFactory.INSTANCE)
                            .build()
                            .create(ApiService.class);
                    builtFor = baseUrl;
                }
            }
        }
        return apiService;
    }
}
