package mapping;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.concurrent.Executor;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Retrofit;

/**
 * Lets a Retrofit service declare HttpCall as its return type: add it with
 * Retrofit.Builder.addCallAdapterFactory. The calls report on Retrofit's callback executor.
 */
public final class HttpCallAdapterFactory extends CallAdapter.Factory {

    public static final HttpCallAdapterFactory INSTANCE = new HttpCallAdapterFactory();

    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        if (getRawType(returnType) != HttpCall.class) {
            return null;
        }
        if (!(returnType instanceof ParameterizedType)) {
            throw new IllegalArgumentException("HttpCall return type must be parameterized as HttpCall<Foo>");
        }
        final Type responseType = getParameterUpperBound(0, (ParameterizedType) returnType);
        Executor callbackExecutor = retrofit.callbackExecutor();
        final Executor executor = callbackExecutor != null ? callbackExecutor : Runnable::run;
        return new CallAdapter<Object, HttpCall<Object>>() {
            @Override
            public Type responseType() {
                return responseType;
            }

            @Override
            public HttpCall<Object> adapt(Call<Object> call) {
                return new ExecutorConfig<>(executor, call);
            }
        };
    }
}
