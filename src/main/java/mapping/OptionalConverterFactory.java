/*
 * Supplies Retrofit response-body converters only for Optional return types, and hands
 * MultiModeCallback the converter that Retrofit resolves for the type inside the Optional.
 */
package mapping;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Optional;

import app.listeners.MultiModeCallback;

import okhttp3.ResponseBody;
import retrofit2.Retrofit;

import retrofit2.Converter;

public final class OptionalConverterFactory extends Converter.Factory {
    public static final OptionalConverterFactory INSTANCE = new OptionalConverterFactory();

    @Override
    public final Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit client) {
        // Returning null makes Retrofit move on to the next registered factory.
        if (getRawType(type) != Optional.class) {
            return null;
        }
        // For Optional<User>, parameter bound 0 is User, so Retrofit's lookup for User supplies
        // the inner converter.
        return new MultiModeCallback(19, client.responseBodyConverter(getParameterUpperBound(0, (ParameterizedType) type), annotations));
    }
}
