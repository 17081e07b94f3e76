/*
 * Retrofit offers each service method's return type to this factory. Only ServiceCall<T> is
 * accepted, and for it the factory builds an adapter that wraps every Retrofit call twice, once
 * per callback kind. Both wrappers get the same executor, and only the first also gets the body
 * converter.
 */
package app.remote;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.concurrent.Executor;

import mapping.ExecutorConfig;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Lets a service method return ServiceCall; both of its callback kinds report on Retrofit's
 * callback executor.
 */
public final class ServiceCallAdapterFactory extends CallAdapter.Factory {
    public static final ServiceCallAdapterFactory INSTANCE = new ServiceCallAdapterFactory();

    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        // Returning null lets Retrofit try its other adapter factories.
        if (getRawType(returnType) != ServiceCall.class) {
            return null;
        }
        if (!(returnType instanceof ParameterizedType)) {
            throw new IllegalArgumentException("ServiceCall return type must be parameterized as ServiceCall<Foo>");
        }
        // For ServiceCall<LicenseResponse> this gives LicenseResponse, and for a wildcard it takes
        // the upper bound.
        final Type responseType = getParameterUpperBound(0, (ParameterizedType) returnType);
        // The converter is looked up once per service method, so a missing converter fails when
        // the method is first set up, not on each call.
        final Converter<ResponseBody, Object> converter = retrofit.responseBodyConverter(responseType, annotations);
        Executor callbackExecutor = retrofit.callbackExecutor();
        // With no callback executor, callbacks run directly on the thread that delivers the
        // result.
        final Executor executor = callbackExecutor != null ? callbackExecutor : Runnable::run;
        return new CallAdapter<Object, ServiceCall<Object>>() {
            @Override
            public Type responseType() {
                return responseType;
            }

            @Override
            public ServiceCall<Object> adapt(Call<Object> call) {
                // Both wrappers hold the same underlying call, so only one enqueue sends it.
                return new ServiceCall<>(new af.n_2<>(executor, new af.a0_2<>(call, converter)),
                        new ExecutorConfig<>(executor, call));
            }
        };
    }
}
