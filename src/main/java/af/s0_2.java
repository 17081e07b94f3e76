package af;

import retrofit2.Response;

/**
 * Retrofit's Response under its shrunk name: a() tells whether the status was 2xx, a is the raw
 * HTTP response (c its message, d its status code), b the converted body (null for an error
 * response), c the error body.
 */
public final class s0_2<T> {

    public final Response<T> response;

    public final Raw a;

    public final T b;

    public final okhttp3.ResponseBody c;

    public s0_2(Response<T> response) {
        this.response = response;
        this.a = new Raw(response.raw());
        this.b = response.body();
        this.c = response.errorBody();
    }

    public final boolean a() {
        return this.response.isSuccessful();
    }

    /** The raw HTTP response: c is its status message, d its status code. */
    public static final class Raw {

        public final String c;

        public final int d;

        public final okhttp3.Response response;

        public Raw(okhttp3.Response response) {
            this.response = response;
            this.c = response.message();
            this.d = response.code();
        }

        @Override
        public String toString() {
            return this.response.toString();
        }
    }
}
