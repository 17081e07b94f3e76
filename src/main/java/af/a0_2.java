package af;

import java.io.IOException;

import mapping.ApiResponse;
import mapping.ResponseCallback;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Converter;
import retrofit2.Response;

/**
 * The call made for one service method: it runs the Retrofit call and hands the callback this
 * call and the response. c turns a raw OkHttp response into the service's response type.
 */
public final class a0_2<T> implements f_2<T> {

    public final Call<T> call;

    public final Converter<ResponseBody, T> converter;

    public a0_2(Call<T> call, Converter<ResponseBody, T> converter) {
        this.call = call;
        this.converter = converter;
    }

    @Override
    public void enqueue(final i_2<T> callback) {
        this.call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> c, Response<T> response) {
                callback.g(a0_2.this, new s0_2<>(response));
            }

            @Override
            public void onFailure(Call<T> c, Throwable t) {
                callback.f(a0_2.this, t);
            }
        });
    }

    @Override
    public void enqueue(final ResponseCallback<T> callback) {
        this.call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> c, Response<T> response) {
                callback.onResponse(a0_2.this, new ApiResponse<>(response));
            }

            @Override
            public void onFailure(Call<T> c, Throwable t) {
                callback.onFailure(a0_2.this, t);
            }
        });
    }

    @Override
    public boolean k0() {
        return this.call.isCanceled();
    }

    @Override
    public void cancel() {
        this.call.cancel();
    }

    /**
     * A status outside 2xx gives an error response holding the body; 204 and 205 give no body;
     * any other body goes through the converter.
     */
    public final s0_2<T> c(okhttp3.Response rawResponse) throws IOException {
        ResponseBody body = rawResponse.body();
        int code = rawResponse.code();
        if (code < 200 || code >= 300) {
            try {
                ResponseBody buffered = ResponseBody.create(body.bytes(), body.contentType());
                return new s0_2<>(Response.error(buffered, rawResponse));
            } finally {
                body.close();
            }
        }
        if (code == 204 || code == 205) {
            body.close();
            return new s0_2<>(Response.success(null, rawResponse));
        }
        return new s0_2<>(Response.success(this.converter.convert(body), rawResponse));
    }
}
