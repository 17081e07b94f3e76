/*
 * Service methods declared as f_2<X> or HttpCall<X> get their calls from here. get resolves X's
 * body converter and the callback executor once per method. Each adapted Retrofit Call then
 * becomes an a0_2 wrapped in an n_2, so results come back through that executor.
 */
package af;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.concurrent.Executor;

import mapping.HttpCall;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Lets a Retrofit service declare f_2 or mapping.HttpCall as its return type: add it with
 * Retrofit.Builder.addCallAdapterFactory. The calls report on Retrofit's callback executor, to
 * either kind of callback.
 */
public final class CallAdapterFactory extends CallAdapter.Factory {

    public static final CallAdapterFactory INSTANCE = new CallAdapterFactory();

    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        Class<?> rawType = getRawType(returnType);
        if (rawType != f_2.class && rawType != HttpCall.class) {
            // Returning null leaves this return type to the next call adapter factory registered
            // with Retrofit.
            return null;
        }
        if (!(returnType instanceof ParameterizedType)) {
            throw new IllegalArgumentException(rawType.getSimpleName() + " return type must be parameterized");
        }
        // For f_2<User> this is User; a wildcard such as ? extends User resolves to its bound,
        // User.
        final Type responseType = getParameterUpperBound(0, (ParameterizedType) returnType);
        final Converter<ResponseBody, Object> converter = retrofit.responseBodyConverter(responseType, annotations);
        Executor callbackExecutor = retrofit.callbackExecutor();
        // With no callback executor, Runnable::run runs each callback on the thread that delivered
        // the result.
        final Executor executor = callbackExecutor != null ? callbackExecutor : Runnable::run;
        return new CallAdapter<Object, f_2<Object>>() {
            @Override
            public Type responseType() {
                return responseType;
            }

            @Override
            public f_2<Object> adapt(Call<Object> call) {
                // The same f_2 wrapper serves both declared types, since f_2 extends HttpCall.
                return new n_2<>(executor, new a0_2<>(call, converter));
            }
        };
    }
}
