package app.network;

import app.remote.AzureGptClient;
import app.remote.LicenseApiClient;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds the headers one server expects to every request of its client: 2 Azure GPT (api key),
 * 3 licence and 5 account (reply language), 4 iFlytek summary (JSON replies; the signed headers
 * come with each call).
 */
public final class RequestInterceptor implements Interceptor {
    public final int kind;

    public RequestInterceptor(int kind) {
        this.kind = kind;
    }

    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        switch (kind) {
            case 2:
                builder.header("api-key", AzureGptClient.apiKey);
                break;
            case 4:
                builder.header("Accept", "application/json");
                break;
            default:
                builder.header("lang", LicenseApiClient.getLanguage());
                break;
        }
        return chain.proceed(builder.build());
    }
}
