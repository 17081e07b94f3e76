package http;

/**
 * An OkHttp call as HttpCallback receives it.
 */
public final class HttpCall {

    public final okhttp3.Call call;

    public HttpCall(okhttp3.Call call) {
        this.call = call;
    }
}
