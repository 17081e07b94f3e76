package mapping;

import okhttp3.ResponseBody;
import retrofit2.Response;

/**
 * A response to an HttpCall (Retrofit's Response). body (also data) is the converted body of a
 * 2xx response; errorBody the body of any other; rawResponse (also info) the HTTP status line.
 */
public final class ApiResponse<T> {

    public final Status rawResponse;

    public final Status info;

    public final T body;

    public final T data;

    public final ResponseBody errorBody;

    public final Response<T> response;

    public ApiResponse(Response<T> response) {
        this.response = response;
        this.rawResponse = new Status(response.raw());
        this.info = this.rawResponse;
        this.body = response.body();
        this.data = this.body;
        this.errorBody = response.errorBody();
    }

    public final boolean isSuccessful() {
        return this.response.isSuccessful();
    }

    public final boolean isSuccess() {
        return isSuccessful();
    }

    /** The status of the HTTP response and the response itself. */
    public static final class Status {

        public final int code;

        public final String message;

        public final okhttp3.Response response;

        public Status(okhttp3.Response response) {
            this.response = response;
            this.code = response.code();
            this.message = response.message();
        }

        @Override
        public String toString() {
            return this.response.toString();
        }
    }
}
