package app.network2;

import android.os.Handler;
import android.os.Looper;

import com.blankj.utilcode.util.SPUtils;
import com.selviro.lib.util.LogUtil;
import com.selviro.lib.util.SecretUtil;

import java.io.IOException;
import java.util.UUID;

import app.network.ApiClient;
import listener.Listener;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import results.ListCallback;

/**
 * Signed requests to the app server: each carries the app id, a time stamp, a nonce and an
 * HMAC-SHA1 signature of them and the path, made with the app key (SPUtils "ysapp"). The answer is
 * collected into the ListCallback and reported to the Listener on the main thread.
 */
public final class CompositeHelper {
    public static CompositeHelper instance;

    /** The signature scheme version sent with each request. */
    public final int version;
    /** How many times a request that got no answer is sent again. */
    public final int retries;

    private final OkHttpClient client = new OkHttpClient();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public CompositeHelper(int version, int retries) {
        this.version = version;
        this.retries = retries;
    }

    public void postSignedRequest(String path, ListCallback result, Listener listener) {
        SPUtils prefs = SPUtils.getInstance("ysapp");
        String appId = prefs.getString("appId", "");
        String appKey = prefs.getString("appKey", "");
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000L);
        String nonce = UUID.randomUUID().toString().replace("-", "");
        String sign = SecretUtil.genHmacSha1(appId + "&" + timestamp + "&" + nonce + "&" + path, appKey);
        Request request = new Request.Builder()
                .url(ApiClient.baseUrl() + path)
                .post(new FormBody.Builder()
                        .add("appId", appId)
                        .add("timestamp", timestamp)
                        .add("nonce", nonce)
                        .add("version", String.valueOf(version))
                        .add("sign", sign)
                        .build())
                .build();
        send(request, result, listener, retries);
    }

    private void send(Request request, ListCallback result, Listener listener, int retriesLeft) {
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.error("CompositeHelper", request.url() + " failed: " + e.getMessage());
                if (retriesLeft > 0) {
                    send(request, result, listener, retriesLeft - 1);
                } else {
                    mainHandler.post(() -> listener.onFailure(-1));
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try (ResponseBody body = response.body()) {
                    int code = response.code();
                    boolean ok = response.isSuccessful() && body != null && result.collect(body.string());
                    mainHandler.post(() -> {
                        if (ok) {
                            listener.onCompleted();
                        } else {
                            listener.onFailure(code);
                        }
                    });
                }
            }
        });
    }
}
