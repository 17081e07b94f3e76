package mapping;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Optional;

import app.listeners.MultiModeCallback;

import retrofit2.Retrofit;

import id.TypeUtils;

public final class OptionalConverterFactory extends ValueConverterFactory {
    public static final OptionalConverterFactory INSTANCE = new OptionalConverterFactory();

    @Override
    public final ValueConverter createResponseConverter(Type type, Annotation[] annotations, Retrofit client) {
        // Null signals that this factory does not handle the type.
        if (TypeUtils.rawType(type) != Optional.class) {
            return null;
        }
        // Delegates to the converter for the Optional's type argument. A raw Optional fails the
        // ParameterizedType cast.
        return new MultiModeCallback(19, client.responseBodyConverter(TypeUtils.parameterBound(0, (ParameterizedType) type), annotations));
    }
}
