/*
 * Copies the status code and message out of an OkHttp response when it is built, wraps its body,
 * and keeps the response so that isSuccessful can ask it.
 */
package http;

/**
 * An OkHttp response: its status code and message and its body.
 */
public final class HttpResponse {

    public final int code;

    public final String message;

    public final ResponseBody body;

    public final okhttp3.Response response;

    public HttpResponse(okhttp3.Response response) {
        this.response = response;
        this.code = response.code();
        this.message = response.message();
        // body is null when OkHttp gives no body, so callers check it before reading.
        this.body = response.body() == null ? null : new ResponseBody(response.body());
    }

    public final boolean isSuccessful() {
        return this.response.isSuccessful();
    }
}
