/*
 * Lazily builds the service for the text-summary endpoints and produces the signed parameters
 * those requests carry. createSignedParams gathers a timestamp, a random UUID and the app and
 * access keys chosen by the domestic-server flag. It signs them with sign and returns them
 * together with the signature. sign sorts and URL-encodes the pairs into a query string and
 * returns its Base64-encoded HMAC-SHA1.
 */
package app.remote;

import static java.util.Map.entry;

import android.os.Handler;
import android.os.Looper;
import com.selviro.ai.constant.Key;
import app.manager.AppConfigHolder;
import app.network.RequestInterceptor;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.TimeUnit;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import app.audio.FeatureLog;
import logger.HttpLogger;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import app.util.StringUtils;

public abstract class IflyAiSolClient {

    public static IflyAiSolService api;

    public static final OkHttpClient.Builder httpClient;

    static {
        httpClient = new OkHttpClient.Builder();
        httpClient.addInterceptor(new RequestInterceptor(4));
    }

    public static IflyAiSolService getApi() {

        if (api == null) {

            HttpLoggingInterceptor logging = new HttpLoggingInterceptor(new HttpLogger(22));
            logging.setLevel(HttpLoggingInterceptor.Level.BODY);

            TimeUnit unit = TimeUnit.SECONDS;
            // These 100-second timeouts are set once, just before the first client is built.
            httpClient.connectTimeout(100L, unit);
            httpClient.readTimeout(100L, unit);
            httpClient.writeTimeout(100L, unit);
            httpClient.addInterceptor(logging);

            Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
            retrofitBuilder.client(httpClient.build());
            retrofitBuilder.baseUrl(AppConfigHolder.config.iflyAiSolBaseUrl);
            // Replies update views: deliver them on the main thread, as Retrofit does on Android.
            retrofitBuilder.callbackExecutor(new Handler(Looper.getMainLooper())::post);
            retrofitBuilder.addConverterFactory(GsonConverterFactory.create());
            retrofitBuilder.addCallAdapterFactory(ServiceCallAdapterFactory.INSTANCE);
            api = retrofitBuilder.build().create(IflyAiSolService.class);
        }

        return api;
    }

    public static Map<String, String> createSignedParams() {
        String utc = StringUtils.formatDate(System.currentTimeMillis(), "yyyy-MM-dd'T'HH:mm:ssZ");
        String uuid = UUID.randomUUID().toString();

        // TreeMap keeps its keys sorted, so sign sees them as accessKeyId, appId, utc, uuid,
        // whatever the insertion order.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("utc", utc);
        params.put("accessKeyId", Key.getIflyAiSolAccessKey(AppConfigHolder.config.useDomesticServer));
        params.put("appId", Key.getIflyAiSolAppId(AppConfigHolder.config.useDomesticServer));
        params.put("uuid", uuid);

        String signature;

        try {

            signature = sign(Key.getIflyAiSolAccessSecret(AppConfigHolder.config.useDomesticServer), params);

        } catch (Exception e) {

            // If signing fails, the map still gets all five entries, with an empty signature.
            FeatureLog.logError("IflyAiSolApi", "signature ERROR " + e.getMessage());
            signature = "";
        }

        // The returned map holds the same utc and uuid values that were signed, so the signature
        // covers exactly the sent fields. Map.ofEntries gives an unmodifiable map and rejects null
        // values.
        return Map.ofEntries(
                entry("appId", Key.getIflyAiSolAppId(AppConfigHolder.config.useDomesticServer)),
                entry("accessKeyId", Key.getIflyAiSolAccessKey(AppConfigHolder.config.useDomesticServer)),
                entry("utc", utc),
                entry("uuid", uuid),
                entry("signature", signature)
        );
    }

    public static String sign(String secret, TreeMap<String, String> params) throws UnsupportedEncodingException, InvalidKeyException, NoSuchAlgorithmException {
        // Works on a copy, so the caller's map is untouched, and drops any signature entry so that
        // an earlier signature never feeds into the new one.
        TreeMap<String, String> treeMap = new TreeMap<>(params);
        treeMap.remove("signature");

        StringBuilder stringBuilder = new StringBuilder();
        for (Map.Entry<String, String> entry : treeMap.entrySet()) {

            // A null or empty value is left out of the string entirely, key included.
            if (entry.getValue() != null && !entry.getValue().isEmpty()) {

                // Form encoding applies here: in the timestamp each colon becomes %3A and a plus
                // sign in the offset becomes %2B.
                String encodedValue = URLEncoder.encode(entry.getValue(), StandardCharsets.UTF_8.name());

                stringBuilder
                        .append(entry.getKey())
                        .append("=")
                        .append(encodedValue)
                        .append("&");
            }
        }

        // Removes the trailing ampersand, so entries a=1 and b=2 give a=1&b=2. With no non-empty
        // values the string stays empty.
        if (stringBuilder.length() > 0) {
            stringBuilder.deleteCharAt(stringBuilder.length() - 1);
        }

        String paramStr = stringBuilder.toString();
        Mac mac = Mac.getInstance("HmacSHA1");
        SecretKeySpec secretKeySpec = new SecretKeySpec(
                secret.getBytes(StandardCharsets.UTF_8),
                StandardCharsets.UTF_8.name()
        );

        mac.init(secretKeySpec);

        byte[] rawHmac = mac.doFinal(paramStr.getBytes(StandardCharsets.UTF_8));

        // HMAC-SHA1 yields 20 bytes, which Base64 encodes as 28 characters ending in one '=' pad.
        return Base64.getEncoder().encodeToString(rawHmac);
    }
}
