package http;

import java.io.IOException;

/**
 * OkHttp's Callback with the call and response wrapped: onFailure gets a transport failure,
 * onResponse any response, whatever its status.
 */
public interface HttpCallback extends okhttp3.Callback {

    void onFailure(HttpCall call, IOException exception);

    void onResponse(HttpCall call, HttpResponse response) throws IOException;

    @Override
    default void onFailure(okhttp3.Call call, IOException exception) {
        onFailure(new HttpCall(call), exception);
    }

    @Override
    default void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
        onResponse(new HttpCall(call), new HttpResponse(response));
    }
}
